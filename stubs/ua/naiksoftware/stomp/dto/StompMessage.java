/* Stand-in for StompProtocolAndroid (ua.naiksoftware.stomp, served by no registry): one STOMP frame, parsed from and
 * compiled to the wire text (COMMAND, header lines, blank line, body, NUL). */
package ua.naiksoftware.stomp.dto;

import java.util.ArrayList;
import java.util.List;

public class StompMessage {
    private final String stompCommand;
    private final String payload;
    private final List<StompHeader> stompHeaders;

    public StompMessage(String stompCommand, String payload, List<StompHeader> stompHeaders) {
        this.stompCommand = stompCommand;
        this.payload = payload;
        this.stompHeaders = stompHeaders == null ? new ArrayList<>() : stompHeaders;
    }

    public String getStompCommand() { return stompCommand; }

    /** The body ("" when the frame has none). */
    public String getPayload() { return payload == null ? "" : payload; }

    public List<StompHeader> getStompHeaders() { return stompHeaders; }

    /** The value of the first header with this key, or null. */
    public String findHeader(String key) {
        for (StompHeader h : stompHeaders) if (h.getKey().equals(key)) return h.getValue();
        return null;
    }

    public String compile() {
        return compile(false);
    }

    /** The frame's wire text; legacyWhitespace puts a blank line after the body's NUL, as old brokers want. */
    public String compile(boolean legacyWhitespace) {
        StringBuilder b = new StringBuilder(stompCommand).append('\n');
        for (StompHeader h : stompHeaders) b.append(h.getKey()).append(':').append(h.getValue()).append('\n');
        b.append('\n');
        if (payload != null) b.append(payload);
        b.append('\u0000');
        if (legacyWhitespace) b.append("\n\n");
        return b.toString();
    }

    /** Parses a frame; a heart-beat (an empty line) gives a frame with the command "" and no headers. */
    public static StompMessage from(String data) {
        if (data == null || data.trim().isEmpty()) return new StompMessage("", null, null);
        String text = data;
        int nul = text.indexOf('\u0000');
        if (nul >= 0) text = text.substring(0, nul);
        while (text.startsWith("\n") || text.startsWith("\r")) text = text.substring(1);
        text = text.replace("\r\n", "\n");
        int split = text.indexOf("\n\n");
        String head = split < 0 ? text : text.substring(0, split);
        String[] lines = head.split("\n");
        List<StompHeader> headers = new ArrayList<>();
        for (int i = 1; i < lines.length; i++) {
            int c = lines[i].indexOf(':');
            if (c > 0) headers.add(new StompHeader(lines[i].substring(0, c), lines[i].substring(c + 1)));
        }
        return new StompMessage(lines[0].trim(), split < 0 ? null : text.substring(split + 2), headers);
    }

    @Override
    public String toString() {
        return "StompMessage{command='" + stompCommand + "', headers=" + stompHeaders + ", payload='" + payload + "'}";
    }
}
