/*
 * Runs on the main-thread Handler and passes the reply body to onResponse as T, always with id 0.
 */
package lib.net.http.client.request;

import lib.net.http.client.callback.ResponseCallback;

/** Hands a reply's body to the app's callback. */
class BodyRunnable<T> implements Runnable {
    final ResponseCallback<T> callback;
    final String body;

    BodyRunnable(ResponseCallback<T> callback, String body) {
        this.callback = callback;
        this.body = body;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void run() {
        // T is erased, so this cast checks nothing at run time: the callback always receives the
        // body String, whatever T is declared as.
        callback.onResponse((T) body, 0);
    }
}
