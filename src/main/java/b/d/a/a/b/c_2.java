package b.d.a.a.b;

import okhttp3.Call;

/**
 * Reply callback, run on the main thread: a(call, e, id) on a transport error or a non-2xx reply,
 * a(response, id) with the reply body.
 */
public abstract class c_2<T> {

    protected final d_2 parser;

    public c_2(d_2 parser) {
        this.parser = parser;
    }

    public abstract void a(Call call, Exception e, int id);

    public abstract void a(T response, int id);
}
