/* Stand-in for StompProtocolAndroid (ua.naiksoftware.stomp, served by no registry): the websocket through OkHttp. */
package ua.naiksoftware.stomp.provider;

import java.util.Map;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okio.ByteString;
import ua.naiksoftware.stomp.dto.LifecycleEvent;

public class OkHttpConnectionProvider extends AbstractConnectionProvider {
    private final String uri;
    private final Map<String, String> connectHttpHeaders;
    private final OkHttpClient okHttpClient;
    private volatile WebSocket openSocket;

    public OkHttpConnectionProvider(String uri, Map<String, String> connectHttpHeaders, OkHttpClient okHttpClient) {
        this.uri = uri;
        this.connectHttpHeaders = connectHttpHeaders;
        this.okHttpClient = okHttpClient;
    }

    @Override
    protected void createWebSocketConnection() {
        Request.Builder request = new Request.Builder().url(uri);
        if (connectHttpHeaders != null) {
            for (Map.Entry<String, String> h : connectHttpHeaders.entrySet()) request.addHeader(h.getKey(), h.getValue());
        }
        okHttpClient.newWebSocket(request.build(), new WebSocketListener() {
            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                openSocket = webSocket;
                // OPENED carries no handshake response headers in this stub, unlike the library,
                // which attaches the headers of the handshake response to the OPENED event.
                emitLifecycleEvent(new LifecycleEvent(LifecycleEvent.Type.OPENED));
            }

            @Override
            public void onMessage(WebSocket webSocket, String text) {
                emitMessage(text);
            }

            @Override
            public void onMessage(WebSocket webSocket, ByteString bytes) {
                emitMessage(bytes.utf8());
            }

            @Override
            public void onClosing(WebSocket webSocket, int code, String reason) {
                webSocket.close(code, reason);
            }

            @Override
            public void onClosed(WebSocket webSocket, int code, String reason) {
                openSocket = null;
                emitLifecycleEvent(new LifecycleEvent(LifecycleEvent.Type.CLOSED));
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                openSocket = null;
                emitLifecycleEvent(new LifecycleEvent(LifecycleEvent.Type.ERROR, new Exception(t)));
                emitLifecycleEvent(new LifecycleEvent(LifecycleEvent.Type.CLOSED));
            }
        });
    }

    @Override
    protected void rawSend(String stompMessage) {
        openSocket.send(stompMessage);
    }

    @Override
    protected void rawDisconnect() {
        WebSocket socket = openSocket;
        if (socket != null) socket.close(1000, "");
    }

    @Override
    protected Object getSocket() {
        return openSocket;
    }
}
