/*
 * Stand-in (not the real back end): the stand-in server's routes for an event's live video (the event page's
 * streaming widget, StreamingViewModel):
 *   GET  factsCenter/liveStream/{eventId}        the event's stream provider {payload: the provider's data as JSON text}:
 *                                                an event under way (SportsRoutes' status 1) streams from the stand-in's
 *                                                BETRADAR feed (its single-bit-rate URL, player ratio 9:16); any other
 *                                                event has none (bizCode 4404)
 *   GET  factsCenter/liveStream/{eventId}/url    a native player's stream URL for ?platform (signed in only, 19000
 *                                                otherwise): {url, player: {playerRatio}}; 4404 as above
 * The events and their status are SportsRoutes' state.
 */
package com.elnetia.standin.routes;

import com.elnetia.standin.Server;
import com.elnetia.standin.StandIn;
import java.util.LinkedHashMap;
import java.util.Map;

public class LiveStreamRoutes implements Server.Routes {
    static final double PLAYER_RATIO = 0.5625;

    @Override
    public void register(Server.Router router) {
        router.get("factsCenter/liveStream/{eventId}", call -> {
            String eventId = call.param("eventId");
            if (!live(eventId)) return Server.Reply.fail(4404, "No live stream for this event");
            Map<String, Object> provider = new LinkedHashMap<>();
            provider.put("provider", "BETRADAR");
            provider.put("streamSingleBitRate", streamUrl(eventId, "betradar"));
            provider.put("playerRatio", PLAYER_RATIO);
            return Server.Reply.ok(Map.of("payload", Server.GSON.toJson(provider)));
        });
        router.get("factsCenter/liveStream/{eventId}/url", call -> {
            if (call.user() == null) return Server.Reply.fail(19000, "Not signed in");
            String eventId = call.param("eventId");
            if (!live(eventId)) return Server.Reply.fail(4404, "No live stream for this event");
            String platform = call.param("platform") == null ? "img" : call.param("platform");
            return Server.Reply.ok(Map.of("url", streamUrl(eventId, platform), "player", Map.of("playerRatio", PLAYER_RATIO)));
        });
    }

    private static boolean live(String eventId) {
        Map<String, Object> event = SportsRoutes.EVENTS.get(eventId);
        return event != null && Integer.valueOf(1).equals(event.get("status"));
    }

    private static String streamUrl(String eventId, String platform) {
        return StandIn.baseUrl() + "standin/stream/" + platform + "/" + eventId.replace(':', '-') + ".mp4";
    }
}
