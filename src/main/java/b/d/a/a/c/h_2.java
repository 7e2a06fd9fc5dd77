package b.d.a.a.c;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

import b.d.a.a.b.c_2;
import b.d.a.a.d_2;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

/**
 * A built request: b(callback) sends it and hands the outcome to the callback on the main thread.
 */
public class h_2 {

    private final Request request;

    public h_2(Request request) {
        this.request = request;
    }

    @SuppressWarnings("unchecked")
    public <T> void b(final c_2<T> callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        d_2.client().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                main.post(() -> callback.a(call, e, 0));
            }

            @Override
            public void onResponse(final Call call, Response response) {
                try {
                    final String body = response.body().string();
                    if (response.isSuccessful()) {
                        main.post(() -> callback.a((T) body, 0));
                    } else {
                        final IOException e = new IOException("HTTP " + response.code());
                        main.post(() -> callback.a(call, e, 0));
                    }
                } catch (IOException e) {
                    onFailure(call, e);
                } finally {
                    response.close();
                }
            }
        });
    }
}
