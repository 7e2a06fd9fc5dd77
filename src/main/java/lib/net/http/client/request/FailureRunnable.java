/*
 * Carries a failed call and its exception onto the main thread and reports them through onError,
 * always with id 0. Both transport errors and non-2xx replies arrive here.
 */
package lib.net.http.client.request;

import lib.net.http.client.callback.ResponseCallback;
import okhttp3.Call;

/** Hands a failed request's error to the app's callback. */
class FailureRunnable<T> implements Runnable {
    final ResponseCallback<T> callback;
    final Call call;
    final Exception e;

    FailureRunnable(ResponseCallback<T> callback, Call call, Exception e) {
        this.callback = callback;
        this.call = call;
        this.e = e;
    }

    @Override
    public void run() {
        callback.onError(call, e, 0);
    }
}
