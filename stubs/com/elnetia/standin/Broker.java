/*
 * Stand-in (not the real back end): the stand-in server's STOMP broker over websockets. It answers CONNECT with
 * CONNECTED, keeps each session's SUBSCRIBEs, and passes a SEND to every subscriber of its destination unless the
 * socket's handler (Server.Router.socket) takes it. Routes publish to a topic with Broker.get().publish(...).
 */
package com.elnetia.standin;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Runs the STOMP side of each websocket connection that Server upgrades. open answers the
 * handshake, adds a Session to the shared list, then reads frames until close or end of stream,
 * joining fragments and passing each whole text message to onText. onText stores CONNECT headers,
 * keeps each SUBSCRIBE id with its destination and hands SEND frames to the path's SocketHandler,
 * whose default calls publish. publish and subscribers walk every open session; a Session
 * serialises its own writes, and a failed write or the end of open drops it from the list.
 */
public final class Broker {
    private static final Broker INSTANCE = new Broker();
    private final CopyOnWriteArrayList<Session> sessions = new CopyOnWriteArrayList<>();
    private final AtomicLong messageIds = new AtomicLong();

    public static Broker get() {
        return INSTANCE;
    }

    /** What one websocket endpoint does with its frames; the defaults are the plain broker. */
    public interface SocketHandler {
        /** The body of the CONNECTED frame (empty by default). */
        default String connected(Session session) { return ""; }

        /** A client subscribed to a destination (a game may answer its current state here). */
        default void subscribed(Session session, String destination) {}

        /** A client sent a frame to a destination; by default every subscriber of it gets the body. */
        default void send(Session session, Frame frame) {
            INSTANCE.publish(frame.header("destination"), frame.body);
        }
    }

    /** One STOMP frame. */
    public static final class Frame {
        public final String command;
        public final Map<String, String> headers;
        public final String body;

        Frame(String command, Map<String, String> headers, String body) {
            this.command = command;
            this.headers = headers;
            this.body = body;
        }

        public String header(String name) { return headers.get(name); }

        /**
         * Header values are kept as sent, without the STOMP 1.2 decoding of backslash escapes, and
         * the body always ends at the first NUL even when a content-length header is sent; a STOMP
         * 1.2 broker decodes the escapes and reads content-length bytes, so a body holding a NUL
         * is cut here but not there.
         */
        static Frame parse(String text) {
            int end = text.indexOf('\0');
            if (end >= 0) text = text.substring(0, end);
            int split = text.indexOf("\n\n");
            String head = split < 0 ? text : text.substring(0, split);
            String[] lines = head.split("\n");
            Map<String, String> headers = new LinkedHashMap<>();
            for (int i = 1; i < lines.length; i++) {
                int c = lines[i].indexOf(':');
                if (c > 0) headers.putIfAbsent(lines[i].substring(0, c).trim(), lines[i].substring(c + 1).trim());
            }
            return new Frame(lines[0].trim(), headers, split < 0 ? "" : text.substring(split + 2));
        }
    }

    /** One websocket connection: its endpoint path, query, HTTP headers, CONNECT headers and subscriptions. */
    public static final class Session {
        public final String path;
        public final Map<String, String> query;
        public final Map<String, String> httpHeaders;
        public final Map<String, String> connectHeaders = new ConcurrentHashMap<>();
        /** subscription id -> destination */
        final Map<String, String> subscriptions = new ConcurrentHashMap<>();
        private final OutputStream out;

        Session(String path, Map<String, String> query, Map<String, String> httpHeaders, OutputStream out) {
            this.path = path;
            this.query = query;
            this.httpHeaders = httpHeaders;
            this.out = out;
        }

        /** Sends a MESSAGE frame to this session's subscriptions of the destination. */
        public void deliver(String destination, String body) {
            for (Map.Entry<String, String> s : subscriptions.entrySet()) {
                if (s.getValue().equals(destination)) {
                    frame("MESSAGE\ndestination:" + destination + "\nsubscription:" + s.getKey() + "\nmessage-id:"
                            + INSTANCE.messageIds.incrementAndGet() + "\ncontent-type:application/json\n\n" + body);
                }
            }
        }

        public boolean subscribedTo(String destination) {
            return subscriptions.containsValue(destination);
        }

        void frame(String text) {
            writeText(text + "\0");
        }

        synchronized void writeText(String text) {
            try {
                byte[] payload = text.getBytes(StandardCharsets.UTF_8);
                writeFrame(0x1, payload);
            } catch (IOException e) {
                INSTANCE.sessions.remove(this);
            }
        }

        synchronized void writeFrame(int opcode, byte[] payload) throws IOException {
            ByteArrayOutputStream f = new ByteArrayOutputStream();
            f.write(0x80 | opcode);
            if (payload.length < 126) {
                f.write(payload.length);
            } else if (payload.length < 65536) {
                f.write(126);
                f.write(payload.length >> 8);
                f.write(payload.length & 0xff);
            } else {
                f.write(127);
                for (int i = 7; i >= 0; i--) f.write(i >= 4 ? 0 : (payload.length >>> (8 * i)) & 0xff);
            }
            f.write(payload);
            out.write(f.toByteArray());
            out.flush();
        }
    }

    /** Sends the body to every subscriber of the destination, on every socket; answers how many got it. */
    public int publish(String destination, String body) {
        int n = 0;
        for (Session s : sessions) {
            if (s.subscribedTo(destination)) {
                s.deliver(destination, body);
                n++;
            }
        }
        return n;
    }

    /** How many sockets subscribe to the destination now. */
    public int subscribers(String destination) {
        int n = 0;
        for (Session s : sessions) if (s.subscribedTo(destination)) n++;
        return n;
    }

    void open(Socket socket, InputStream in, OutputStream out, String path, Map<String, String> query,
              Map<String, String> headers, SocketHandler handler) throws IOException {
        String accept;
        try {
            accept = Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-1").digest(
                    (headers.get("sec-websocket-key") + "258EAFA5-E914-47DA-95CA-C5AB0DC85B11").getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IOException(e);
        }
        out.write(("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\nSec-WebSocket-Accept: "
                + accept + "\r\n\r\n").getBytes(StandardCharsets.UTF_8));
        out.flush();
        Session session = new Session(path, query, headers, out);
        sessions.add(session);
        try {
            ByteArrayOutputStream message = new ByteArrayOutputStream();
            while (true) {
                int b0 = in.read(), b1 = in.read();
                if (b0 < 0 || b1 < 0) return;
                int opcode = b0 & 0x0f;
                long len = b1 & 0x7f;
                if (len == 126) len = ((in.read() & 0xff) << 8) | (in.read() & 0xff);
                else if (len == 127) {
                    len = 0;
                    for (int i = 0; i < 8; i++) len = (len << 8) | (in.read() & 0xff);
                }
                byte[] mask = (b1 & 0x80) != 0 ? Server.readExactly(in, 4) : null;
                byte[] payload = Server.readExactly(in, (int) len);
                if (mask != null) for (int i = 0; i < payload.length; i++) payload[i] ^= mask[i % 4];
                if (opcode == 0x8) {
                    session.writeFrame(0x8, payload);
                    return;
                }
                if (opcode == 0x9) {
                    session.writeFrame(0xA, payload);
                    continue;
                }
                if (opcode != 0x0 && opcode != 0x1 && opcode != 0x2) continue;
                message.write(payload);
                if ((b0 & 0x80) == 0) continue;
                String text = message.toString("UTF-8");
                message.reset();
                onText(session, text, handler);
            }
        } finally {
            sessions.remove(session);
            socket.close();
        }
    }

    private void onText(Session session, String text, SocketHandler handler) {
        if (text.trim().isEmpty()) return; // a heart-beat
        Frame f = Frame.parse(text);
        switch (f.command) {
            case "CONNECT":
            case "STOMP":
                session.connectHeaders.putAll(f.headers);
                // no heart-beats from this server, and none expected from the client
                session.frame("CONNECTED\nversion:1.2\nheart-beat:0,0\nserver:stand-in\n\n" + handler.connected(session));
                break;
            case "SUBSCRIBE":
                session.subscriptions.put(String.valueOf(f.header("id")), String.valueOf(f.header("destination")));
                handler.subscribed(session, f.header("destination"));
                break;
            case "UNSUBSCRIBE":
                session.subscriptions.remove(String.valueOf(f.header("id")));
                break;
            case "SEND":
                handler.send(session, f);
                break;
            case "DISCONNECT":
                session.subscriptions.clear();
                break;
            default:
                break;
        }
        if (f.header("receipt") != null) session.frame("RECEIPT\nreceipt-id:" + f.header("receipt") + "\n\n");
    }
}
