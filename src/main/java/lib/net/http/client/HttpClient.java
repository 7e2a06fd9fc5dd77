/*
 * Keeps one lazily created OkHttpClient that every request shares, hands out form POST builders,
 * and resolves request URLs. When the mitevia.server property is set, a URL whose host ends in
 * .example keeps its path and query but takes that server's scheme, host and port. Any other URL
 * is used unchanged.
 */
package lib.net.http.client;

import lib.net.http.client.builder.PostRequestBuilder;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

/**
 * Entry of the HTTP client: post() starts a form POST. The system property "mitevia.server" (for
 * example http://127.0.0.1:18085) sends every request for a *.example host to that server instead.
 */
public class HttpClient {

    private static OkHttpClient client;

    public static PostRequestBuilder post() {
        return new PostRequestBuilder();
    }

    /**
     * The method is synchronized so that two threads making their first request at the same time
     * still create only one client.
     */
    public static synchronized OkHttpClient client() {
        if (client == null) {
            client = new OkHttpClient();
        }
        return client;
    }

    /** The url with its *.example host mapped by the "mitevia.server" setting, if set. */
    public static HttpUrl map(String url) {
        HttpUrl httpUrl = HttpUrl.get(url);
        String server = System.getProperty("mitevia.server");
        if (server == null || !httpUrl.host().endsWith(".example")) {
            return httpUrl;
        }
        HttpUrl to = HttpUrl.get(server);
        // A server given without a port gets its scheme's default port from HttpUrl, so the
        // rewritten URL uses that port too.
        return httpUrl.newBuilder().scheme(to.scheme()).host(to.host()).port(to.port()).build();
    }
}
