/* Stand-in for StompProtocolAndroid (ua.naiksoftware.stomp, served by no registry): a frame belongs to the topic
 * named by its destination header. */
package ua.naiksoftware.stomp.pathmatcher;

import ua.naiksoftware.stomp.dto.StompMessage;

public class SimplePathMatcher implements PathMatcher {
    @Override
    public boolean matches(String path, StompMessage msg) {
        String dest = msg.findHeader("destination");
        return dest != null && path.equals(dest);
    }
}
