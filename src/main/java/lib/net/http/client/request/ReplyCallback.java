/*
 * Receives OkHttp's result on OkHttp's background thread and posts exactly one runnable per
 * request to the main Handler. That runnable carries the body for a 2xx status, or else an
 * IOException naming the status code, or the error from reading the body.
 */
package lib.net.http.client.request;

import android.os.Handler;

import java.io.IOException;

import lib.net.http.client.callback.ResponseCallback;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * OkHttp's outcome of one request, posted to the app's callback on the main thread: the body of a
 * 2xx reply, else the error.
 */
class ReplyCallback<T> implements Callback {
    final ResponseCallback<T> callback;
    final Handler main;

    ReplyCallback(ResponseCallback<T> callback, Handler main) {
        this.callback = callback;
        this.main = main;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        main.post(new FailureRunnable<T>(callback, call, e));
    }

    @Override
    public void onResponse(Call call, Response response) {
        try {
            // The body is read before the status is checked, so a failed read on any reply ends up
            // in onFailure.
            String body = response.body().string();
            if (response.isSuccessful()) {
                main.post(new BodyRunnable<T>(callback, body));
            } else {
                // For example, a 404 reply reaches onError as an IOException with the message
                // "HTTP 404".
                onFailure(call, new IOException("HTTP " + response.code()));
            }
        } catch (IOException e) {
            onFailure(call, e);
        } finally {
            // Closing in finally releases the response whichever branch ran, including after an
            // error while reading.
            response.close();
        }
    }
}
