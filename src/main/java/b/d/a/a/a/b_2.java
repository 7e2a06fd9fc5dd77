package b.d.a.a.a;

import java.util.LinkedHashMap;
import java.util.Map;

import b.d.a.a.c.h_2;

/**
 * Request builder: a(url) sets the URL, a(map) the headers, a(name, value) adds a header, a()
 * builds the call. A header with a null value is left out.
 */
public abstract class b_2<T extends b_2<T>> {

    protected String url;
    protected Map<String, String> headers = new LinkedHashMap<>();

    @SuppressWarnings("unchecked")
    public T a(String url) {
        this.url = url;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T a(Map<String, String> headers) {
        this.headers = new LinkedHashMap<>(headers);
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T a(String name, String value) {
        headers.put(name, value);
        return (T) this;
    }

    public abstract h_2 a();
}
