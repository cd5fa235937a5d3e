/* Stand-in for StompProtocolAndroid (ua.naiksoftware.stomp, served by no registry): a websocket carrying STOMP text. */
package ua.naiksoftware.stomp.provider;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import ua.naiksoftware.stomp.dto.LifecycleEvent;

public interface ConnectionProvider {
    /** Incoming text messages; subscribing opens the socket. */
    Flowable<String> messages();

    /** Sends one text message; fails when the socket is not open. */
    Completable send(String stompMessage);

    Flowable<LifecycleEvent> lifecycle();

    /** Closes the socket. */
    Completable disconnect();
}
