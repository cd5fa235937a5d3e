/* Stand-in for StompProtocolAndroid (ua.naiksoftware.stomp, served by no registry): the streams shared by the
 * websocket providers; a subclass opens, writes and closes the socket itself. */
package ua.naiksoftware.stomp.provider;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.subjects.PublishSubject;
import ua.naiksoftware.stomp.dto.LifecycleEvent;

public abstract class AbstractConnectionProvider implements ConnectionProvider {
    private final PublishSubject<LifecycleEvent> lifecycleStream = PublishSubject.create();
    private final PublishSubject<String> messagesStream = PublishSubject.create();

    /** The socket's frames; the socket opens once the subscriber listens to them (merged in after it, not in
     *  doOnSubscribe, which runs before the subject takes the subscriber: a server's quick first frame, CONNECTED,
     *  was lost there on a slow machine, and the client waited for it for ever). */
    @Override
    public Flowable<String> messages() {
        return messagesStream.toFlowable(BackpressureStrategy.BUFFER)
                .mergeWith(Completable.fromAction(this::createWebSocketConnection));
    }

    @Override
    public Completable send(String stompMessage) {
        return Completable.fromCallable(() -> {
            if (getSocket() == null) throw new IllegalStateException("Not connected");
            rawSend(stompMessage);
            return true;
        });
    }

    @Override
    public Flowable<LifecycleEvent> lifecycle() {
        return lifecycleStream.toFlowable(BackpressureStrategy.BUFFER);
    }

    @Override
    public Completable disconnect() {
        return Completable.fromAction(this::rawDisconnect);
    }

    protected abstract void createWebSocketConnection();

    protected abstract void rawSend(String stompMessage);

    protected abstract void rawDisconnect();

    /** The open socket, or null. */
    protected abstract Object getSocket();

    protected void emitLifecycleEvent(LifecycleEvent event) {
        lifecycleStream.onNext(event);
    }

    protected void emitMessage(String stompMessage) {
        messagesStream.onNext(stompMessage);
    }
}
