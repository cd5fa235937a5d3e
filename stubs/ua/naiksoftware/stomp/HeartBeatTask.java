/* Stand-in for StompProtocolAndroid (ua.naiksoftware.stomp, served by no registry): STOMP heart-beats. After the
 * CONNECTED frame agrees the intervals ("heart-beat: sx,sy" against ours), it sends a ping every max(client, sy) ms and
 * reports a failure when the server stays silent for three of its max(sx, server) intervals. */
package ua.naiksoftware.stomp;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import java.util.concurrent.TimeUnit;
import ua.naiksoftware.stomp.dto.StompMessage;

public class HeartBeatTask {
    public interface SendCallback {
        void sendClientHeartBeat(String pingMessage);
    }

    public interface FailedListener {
        void onServerHeartBeatFailed();
    }

    private final SendCallback sendCallback;
    private final FailedListener failedListener;
    private int serverHeartbeat;
    private int clientHeartbeat;
    private int serverInterval;
    private Disposable pingTask;
    private Disposable serverCheckTask;

    public HeartBeatTask(SendCallback sendCallback, FailedListener failedListener) {
        this.sendCallback = sendCallback;
        this.failedListener = failedListener;
    }

    public int getServerHeartbeat() { return serverHeartbeat; }

    public void setServerHeartbeat(int serverHeartbeat) { this.serverHeartbeat = serverHeartbeat; }

    public int getClientHeartbeat() { return clientHeartbeat; }

    public void setClientHeartbeat(int clientHeartbeat) { this.clientHeartbeat = clientHeartbeat; }

    /** Looks at every incoming frame: false for a heart-beat (it carries nothing), true for a real frame. */
    public boolean consumeHeartBeat(StompMessage message) {
        String command = message.getStompCommand();
        if ("CONNECTED".equals(command)) handshake(message.findHeader("heart-beat"));
        restartServerCheck();
        return !command.isEmpty();
    }

    /** Stops sending and checking. */
    public synchronized void shutdown() {
        if (pingTask != null) pingTask.dispose();
        if (serverCheckTask != null) serverCheckTask.dispose();
        pingTask = null;
        serverCheckTask = null;
        serverInterval = 0;
    }

    private synchronized void handshake(String header) {
        int sx = 0, sy = 0;
        if (header != null && header.contains(",")) {
            String[] parts = header.split(",");
            sx = Integer.parseInt(parts[0].trim());
            sy = Integer.parseInt(parts[1].trim());
        }
        if (clientHeartbeat > 0 && sy > 0) {
            int every = Math.max(clientHeartbeat, sy);
            if (pingTask != null) pingTask.dispose();
            pingTask = Flowable.interval(every, every, TimeUnit.MILLISECONDS, Schedulers.io())
                    .subscribe(tick -> sendCallback.sendClientHeartBeat("\r\n"));
        }
        serverInterval = serverHeartbeat > 0 && sx > 0 ? Math.max(serverHeartbeat, sx) : 0;
    }

    private synchronized void restartServerCheck() {
        if (serverCheckTask != null) serverCheckTask.dispose();
        serverCheckTask = null;
        if (serverInterval > 0 && failedListener != null) {
            serverCheckTask = Completable.timer(3L * serverInterval, TimeUnit.MILLISECONDS, Schedulers.io())
                    .subscribe(failedListener::onServerHeartBeatFailed);
        }
    }
}
