package lib.net.http.client.callback;

/**
 * Turns a reply body into an object of the given type.
 */
public interface ResponseParser {
    <T> T parse(String body, Class<T> type);
}
