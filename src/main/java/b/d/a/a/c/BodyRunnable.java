package b.d.a.a.c;

import b.d.a.a.b.c_2;

/** Hands a reply's body to the app's callback. */
class BodyRunnable<T> implements Runnable {
    final c_2<T> callback;
    final String body;

    BodyRunnable(c_2<T> callback, String body) {
        this.callback = callback;
        this.body = body;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void run() {
        callback.a((T) body, 0);
    }
}
