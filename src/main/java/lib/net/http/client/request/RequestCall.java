/*
 * Holds a finished Request. execute enqueues it on the shared client and returns at once; the
 * callback runs later on the main looper.
 */
package lib.net.http.client.request;

import android.os.Handler;
import android.os.Looper;

import lib.net.http.client.HttpClient;
import lib.net.http.client.callback.ResponseCallback;
import okhttp3.Request;

/**
 * A built request: execute(callback) sends it and hands the outcome to the callback on the main
 * thread.
 */
public class RequestCall {

    private final Request request;

    public RequestCall(Request request) {
        this.request = request;
    }

    public <T> void execute(final ResponseCallback<T> callback) {
        // A new Handler bound to the main looper on each call sends ReplyCallback's posts to the
        // UI thread, whichever thread called execute.
        HttpClient.client().newCall(request).enqueue(new ReplyCallback<T>(callback, new Handler(Looper.getMainLooper())));
    }
}
