/* Stand-in for StompProtocolAndroid (ua.naiksoftware.stomp, served by no registry): a frame belongs to the topic
 * whose subscription id its subscription header carries. */
package ua.naiksoftware.stomp.pathmatcher;

import ua.naiksoftware.stomp.StompClient;
import ua.naiksoftware.stomp.dto.StompMessage;

public class SubscriptionPathMatcher implements PathMatcher {
    private final StompClient stompClient;

    public SubscriptionPathMatcher(StompClient stompClient) {
        this.stompClient = stompClient;
    }

    @Override
    public boolean matches(String path, StompMessage msg) {
        String subscription = msg.findHeader("subscription");
        return subscription != null && subscription.equals(stompClient.getTopicId(path));
    }
}
