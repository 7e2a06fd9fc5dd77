/*
 * Collects form fields in insertion order. build() turns them, together with the inherited
 * headers, into an OkHttp POST whose URL has gone through HttpClient.map, and wraps that request
 * in a RequestCall. Entries with a null value are skipped in both maps, so a later addParams(key,
 * null) hides an earlier value for that key instead of sending an empty field.
 */
package lib.net.http.client.builder;

import java.util.LinkedHashMap;
import java.util.Map;

import lib.net.http.client.HttpClient;
import lib.net.http.client.request.RequestCall;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.Request;

/**
 * Form POST builder: params(map) merges form fields, addParams(key, value) adds one. Null values
 * are left out.
 */
public class PostRequestBuilder extends RequestBuilder<PostRequestBuilder> {

    private final Map<String, String> params = new LinkedHashMap<>();

    public PostRequestBuilder params(Map<String, String> params) {
        // putAll overwrites keys that are already present, so the last value given for a field
        // wins.
        this.params.putAll(params);
        return this;
    }

    public PostRequestBuilder addParams(String key, String value) {
        params.put(key, value);
        return this;
    }

    @Override
    public RequestCall build() {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            if (param.getValue() != null) form.add(param.getKey(), param.getValue());
        }
        Headers.Builder head = new Headers.Builder();
        for (Map.Entry<String, String> header : headers.entrySet()) {
            if (header.getValue() != null) head.add(header.getKey(), header.getValue());
        }
        // url() must be called before build(), because map parses it here. The finished Request no
        // longer depends on this builder.
        return new RequestCall(new Request.Builder().url(HttpClient.map(url)).headers(head.build()).post(form.build()).build());
    }
}
