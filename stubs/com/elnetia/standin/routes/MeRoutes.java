/*
 * Stand-in (not the real back end): the stand-in server's routes for part "me" (loyalty, tiers, settings, background work):
 *   POST analytics/v1/events   {events: [...]}: takes the device's analytics events; answers how many it holds now
 */
package com.elnetia.standin.routes;

import com.elnetia.standin.Server;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class MeRoutes implements Server.Routes {
    /** The analytics events received so far. */
    public static final List<String> EVENTS = new CopyOnWriteArrayList<>();

    @Override
    public void register(Server.Router router) {
        router.post("analytics/v1/events", call -> {
            JsonElement events = call.json().get("events");
            if (events == null || !events.isJsonArray()) return Server.Reply.fail(400, "events missing");
            JsonArray list = events.getAsJsonArray();
            for (JsonElement e : list) EVENTS.add(e.toString());
            return Server.Reply.ok(Map.of("received", list.size(), "total", EVENTS.size()));
        });
    }
}
