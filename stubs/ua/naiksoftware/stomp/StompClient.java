/* Stand-in for StompProtocolAndroid (ua.naiksoftware.stomp, served by no registry): a STOMP 1.2 client over a
 * ConnectionProvider. connect() opens the socket and sends CONNECT once it is open; topic() subscribes when its
 * Flowable is subscribed and unsubscribes when the last subscriber leaves; frames wait for CONNECTED. */
package ua.naiksoftware.stomp;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import ua.naiksoftware.stomp.dto.LifecycleEvent;
import ua.naiksoftware.stomp.dto.StompHeader;
import ua.naiksoftware.stomp.dto.StompMessage;
import ua.naiksoftware.stomp.pathmatcher.PathMatcher;
import ua.naiksoftware.stomp.pathmatcher.SimplePathMatcher;
import ua.naiksoftware.stomp.provider.ConnectionProvider;

public class StompClient {
    private static final String SUPPORTED_VERSIONS = "1.1,1.2";
    private static final String DEFAULT_ACK = "auto";

    private final ConnectionProvider connectionProvider;
    private final ConcurrentHashMap<String, String> topics = new ConcurrentHashMap<>();
    private final ConcurrentHashMap<String, Flowable<StompMessage>> streamMap = new ConcurrentHashMap<>();
    private final PublishSubject<LifecycleEvent> lifecyclePublishSubject = PublishSubject.create();
    private final HeartBeatTask heartBeatTask;
    private PublishSubject<StompMessage> messageStream;
    private BehaviorSubject<Boolean> connectionStream;
    private PathMatcher pathMatcher = new SimplePathMatcher();
    private boolean legacyWhitespace;
    private List<StompHeader> headers;
    private Disposable lifecycleDisposable;
    private Disposable messagesDisposable;

    public StompClient(ConnectionProvider connectionProvider) {
        this.connectionProvider = connectionProvider;
        this.heartBeatTask = new HeartBeatTask(this::sendHeartBeat,
                () -> lifecyclePublishSubject.onNext(new LifecycleEvent(LifecycleEvent.Type.FAILED_SERVER_HEARTBEAT)));
    }

    public StompClient withClientHeartbeat(int ms) {
        heartBeatTask.setClientHeartbeat(ms);
        return this;
    }

    public StompClient withServerHeartbeat(int ms) {
        heartBeatTask.setServerHeartbeat(ms);
        return this;
    }

    public PathMatcher getPathMatcher() { return pathMatcher; }

    public void setPathMatcher(PathMatcher pathMatcher) { this.pathMatcher = pathMatcher; }

    public void setLegacyWhitespace(boolean legacyWhitespace) { this.legacyWhitespace = legacyWhitespace; }

    public Flowable<LifecycleEvent> lifecycle() {
        return lifecyclePublishSubject.toFlowable(BackpressureStrategy.BUFFER);
    }

    public void connect() {
        connect(null);
    }

    /** Opens the socket; once open, sends CONNECT with accept-version, heart-beat and these headers. */
    public void connect(List<StompHeader> connectHeaders) {
        this.headers = connectHeaders;
        if (isConnected()) return;
        getMessageStream();
        lifecycleDisposable = connectionProvider.lifecycle().subscribe(event -> {
            switch (event.getType()) {
                case OPENED:
                    List<StompHeader> frameHeaders = new ArrayList<>();
                    frameHeaders.add(new StompHeader("accept-version", SUPPORTED_VERSIONS));
                    frameHeaders.add(new StompHeader("heart-beat",
                            heartBeatTask.getClientHeartbeat() + "," + heartBeatTask.getServerHeartbeat()));
                    if (connectHeaders != null) frameHeaders.addAll(connectHeaders);
                    connectionProvider.send(new StompMessage("CONNECT", null, frameHeaders).compile(legacyWhitespace))
                            .subscribe(() -> lifecyclePublishSubject.onNext(event), e -> { });
                    break;
                case CLOSED:
                    disconnect();
                    break;
                case ERROR:
                    lifecyclePublishSubject.onNext(event);
                    break;
                default:
                    break;
            }
        });
        messagesDisposable = connectionProvider.messages()
                .map(StompMessage::from)
                .filter(heartBeatTask::consumeHeartBeat)
                .doOnNext(msg -> getMessageStream().onNext(msg))
                .filter(msg -> "CONNECTED".equals(msg.getStompCommand()))
                .subscribe(msg -> getConnectionStream().onNext(true), e -> { });
    }

    public boolean isConnected() {
        Boolean value = getConnectionStream().getValue();
        return value != null && value;
    }

    public void reconnect() {
        disconnectCompletable().subscribe(() -> connect(headers), e -> { });
    }

    public void disconnect() {
        disconnectCompletable().subscribe(() -> { }, e -> { });
    }

    /** Stops heart-beats and closes the socket; then the streams end and CLOSED is published. */
    public Completable disconnectCompletable() {
        heartBeatTask.shutdown();
        if (lifecycleDisposable != null) lifecycleDisposable.dispose();
        if (messagesDisposable != null) messagesDisposable.dispose();
        return connectionProvider.disconnect().doFinally(() -> {
            getConnectionStream().onComplete();
            getMessageStream().onComplete();
            lifecyclePublishSubject.onNext(new LifecycleEvent(LifecycleEvent.Type.CLOSED));
        });
    }

    public Completable send(String destinationPath) {
        return send(destinationPath, null);
    }

    public Completable send(String destinationPath, String data) {
        return send(new StompMessage("SEND", data,
                Collections.singletonList(new StompHeader("destination", destinationPath))));
    }

    /** Sends the frame once the server has answered CONNECTED. */
    public Completable send(StompMessage stompMessage) {
        return connectionProvider.send(stompMessage.compile(legacyWhitespace))
                .startWith(getConnectionStream().filter(connected -> connected).firstElement().ignoreElement());
    }

    public Flowable<StompMessage> topic(String destinationPath) {
        return topic(destinationPath, null);
    }

    /** The frames of a destination; one SUBSCRIBE per destination, shared by all its subscribers. */
    public Flowable<StompMessage> topic(String destPath, List<StompHeader> headerList) {
        if (destPath == null) return Flowable.error(new IllegalArgumentException("Topic path cannot be null"));
        if (!streamMap.containsKey(destPath)) {
            // listens before SUBSCRIBE goes out, so a frame the server answers at once is not missed
            streamMap.put(destPath, getMessageStream()
                    .filter(msg -> pathMatcher.matches(destPath, msg))
                    .toFlowable(BackpressureStrategy.BUFFER)
                    .mergeWith(Completable.defer(() -> subscribePath(destPath, headerList)))
                    .doFinally(() -> unsubscribePath(destPath).subscribe())
                    .share());
        }
        return streamMap.get(destPath);
    }

    /** The subscription id of a destination, or null. */
    public String getTopicId(String dest) {
        return topics.get(dest);
    }

    private Completable subscribePath(String destinationPath, List<StompHeader> headerList) {
        if (topics.containsKey(destinationPath)) return Completable.complete();
        String topicId = UUID.randomUUID().toString();
        topics.put(destinationPath, topicId);
        List<StompHeader> frameHeaders = new ArrayList<>();
        frameHeaders.add(new StompHeader("id", topicId));
        frameHeaders.add(new StompHeader("destination", destinationPath));
        frameHeaders.add(new StompHeader("ack", DEFAULT_ACK));
        if (headerList != null) frameHeaders.addAll(headerList);
        return send(new StompMessage("SUBSCRIBE", null, frameHeaders))
                .doOnError(e -> unsubscribePath(destinationPath).subscribe());
    }

    private Completable unsubscribePath(String dest) {
        streamMap.remove(dest);
        String topicId = topics.remove(dest);
        if (topicId == null) return Completable.complete();
        return send(new StompMessage("UNSUBSCRIBE", null,
                Collections.singletonList(new StompHeader("id", topicId)))).onErrorComplete();
    }

    private void sendHeartBeat(String pingMessage) {
        connectionProvider.send(pingMessage)
                .startWith(getConnectionStream().filter(connected -> connected).firstElement().ignoreElement())
                .onErrorComplete()
                .subscribe();
    }

    private synchronized BehaviorSubject<Boolean> getConnectionStream() {
        if (connectionStream == null || connectionStream.hasComplete()) connectionStream = BehaviorSubject.createDefault(false);
        return connectionStream;
    }

    private synchronized PublishSubject<StompMessage> getMessageStream() {
        if (messageStream == null || messageStream.hasComplete()) messageStream = PublishSubject.create();
        return messageStream;
    }
}
