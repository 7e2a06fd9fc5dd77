package b.d.a.a.b;

/**
 * Turns a reply body into an object of the given type.
 */
public interface d_2 {
    <T> T a(String body, Class<T> type);
}
