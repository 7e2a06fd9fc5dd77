package b.d.a.a.c;

import android.os.Handler;
import android.os.Looper;

import b.d.a.a.b.c_2;
import b.d.a.a.d_2;
import okhttp3.Request;

/**
 * A built request: b(callback) sends it and hands the outcome to the callback on the main thread.
 */
public class h_2 {

    private final Request request;

    public h_2(Request request) {
        this.request = request;
    }

    public <T> void b(final c_2<T> callback) {
        d_2.client().newCall(request).enqueue(new ReplyCallback<T>(callback, new Handler(Looper.getMainLooper())));
    }
}
