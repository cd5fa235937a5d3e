/* Stand-in for StompProtocolAndroid (ua.naiksoftware.stomp, served by no registry): one STOMP frame header. */
package ua.naiksoftware.stomp.dto;

public class StompHeader {
    private final String key;
    private final String value;

    public StompHeader(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() { return key; }

    public String getValue() { return value; }

    @Override
    public String toString() { return key + ":" + value; }
}
