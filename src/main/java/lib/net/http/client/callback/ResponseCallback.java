/*
 * Base class that the app extends to receive one request's outcome. The parser is only stored for
 * subclasses, and the shown request layer always passes id 0 and the raw body string.
 */
package lib.net.http.client.callback;

import okhttp3.Call;

/**
 * Reply callback, run on the main thread: onError(call, e, id) on a transport error or a non-2xx
 * reply, onResponse(response, id) with the reply body.
 */
public abstract class ResponseCallback<T> {

    protected final ResponseParser parser;

    public ResponseCallback(ResponseParser parser) {
        this.parser = parser;
    }

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(T response, int id);
}
