package b.d.a.a.a;

import java.util.LinkedHashMap;
import java.util.Map;

import b.d.a.a.c.h_2;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.Request;

/**
 * Form POST builder: b(map) merges form fields, b(key, value) adds one. Null values are left out.
 */
public class c_2 extends b_2<c_2> {

    private final Map<String, String> params = new LinkedHashMap<>();

    public c_2 b(Map<String, String> params) {
        this.params.putAll(params);
        return this;
    }

    public c_2 b(String key, String value) {
        params.put(key, value);
        return this;
    }

    @Override
    public h_2 a() {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            if (param.getValue() != null) form.add(param.getKey(), param.getValue());
        }
        Headers.Builder head = new Headers.Builder();
        for (Map.Entry<String, String> header : headers.entrySet()) {
            if (header.getValue() != null) head.add(header.getKey(), header.getValue());
        }
        return new h_2(new Request.Builder().url(b.d.a.a.d_2.map(url)).headers(head.build()).post(form.build()).build());
    }
}
