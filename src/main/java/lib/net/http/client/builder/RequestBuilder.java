/*
 * Base of the fluent builders. The self-type parameter T lets url, headers and addHeader return
 * the concrete subclass, so its own methods can follow in the same chain.
 */
package lib.net.http.client.builder;

import java.util.LinkedHashMap;
import java.util.Map;

import lib.net.http.client.request.RequestCall;

/**
 * Request builder: url(url) sets the URL, headers(map) the headers, addHeader(name, value) adds
 * one, build() builds the call. A header with a null value is left out.
 */
public abstract class RequestBuilder<T extends RequestBuilder<T>> {

    protected String url;
    protected Map<String, String> headers = new LinkedHashMap<>();

    @SuppressWarnings("unchecked")
    public T url(String url) {
        this.url = url;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T headers(Map<String, String> headers) {
        // Copies the map and replaces any headers added earlier. Later changes to the caller's map
        // never reach the request, and addHeader never writes into the caller's map.
        this.headers = new LinkedHashMap<>(headers);
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T addHeader(String name, String value) {
        headers.put(name, value);
        return (T) this;
    }

    public abstract RequestCall build();
}
