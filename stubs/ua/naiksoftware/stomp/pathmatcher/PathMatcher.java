/* Stand-in for StompProtocolAndroid (ua.naiksoftware.stomp, served by no registry): decides which topic a MESSAGE
 * frame belongs to. */
package ua.naiksoftware.stomp.pathmatcher;

import ua.naiksoftware.stomp.dto.StompMessage;

public interface PathMatcher {
    boolean matches(String path, StompMessage msg);
}
