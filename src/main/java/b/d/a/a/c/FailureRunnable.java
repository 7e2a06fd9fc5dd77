package b.d.a.a.c;

import b.d.a.a.b.c_2;
import okhttp3.Call;

/** Hands a failed request's error to the app's callback. */
class FailureRunnable<T> implements Runnable {
    final c_2<T> callback;
    final Call call;
    final Exception e;

    FailureRunnable(c_2<T> callback, Call call, Exception e) {
        this.callback = callback;
        this.call = call;
        this.e = e;
    }

    @Override
    public void run() {
        callback.a(call, e, 0);
    }
}
