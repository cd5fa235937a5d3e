/* Stand-in for StompProtocolAndroid (ua.naiksoftware.stomp, served by no registry): makes a STOMP client over an
 * OkHttp websocket. */
package ua.naiksoftware.stomp;

import java.util.Map;
import okhttp3.OkHttpClient;
import ua.naiksoftware.stomp.provider.OkHttpConnectionProvider;

public class Stomp {
    public enum ConnectionProvider { OKHTTP }

    public static StompClient over(ConnectionProvider connectionProvider, String uri) {
        return over(connectionProvider, uri, null, null);
    }

    public static StompClient over(ConnectionProvider connectionProvider, String uri, Map<String, String> connectHttpHeaders) {
        return over(connectionProvider, uri, connectHttpHeaders, null);
    }

    /** A client for the websocket at uri (http(s):// or ws(s)://), opened with these HTTP headers. */
    public static StompClient over(ConnectionProvider connectionProvider, String uri, Map<String, String> connectHttpHeaders,
                                   OkHttpClient okHttpClient) {
        return new StompClient(new OkHttpConnectionProvider(uri, connectHttpHeaders,
                okHttpClient != null ? okHttpClient : new OkHttpClient()));
    }
}
