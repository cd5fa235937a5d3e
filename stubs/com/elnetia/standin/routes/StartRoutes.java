/*
 * Stand-in (not the real back end): the stand-in server's routes for the start (splash and main screen):
 *   GET geo/v1/country                  the caller's country for the splash geo check (State.country)
 *   GET config/v1/configs?ids=[...]     back-office configs (ConfigApiService.fetchConfigs / fetchConfigsV2,
 *   GET config/v2/configs?ids=[...]       the main screen's configs): one value per requested param, in order
 *   GET ads/v1/spots?traceId=...        ad spots (AdsApiService.getAllAds): {adSpots: [{spotId, ads}]}
 */
package com.elnetia.standin.routes;

import com.elnetia.standin.Server;
import com.elnetia.standin.State;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class StartRoutes implements Server.Routes {
    @Override
    public void register(Server.Router router) {
        router.get("geo/v1/country", call -> {
            Map<String, Object> geo = new LinkedHashMap<>();
            geo.put("countryCode", State.get().country);
            geo.put("ip", "127.0.0.1");
            return Server.Reply.ok(geo);
        });
        Server.Handler configs = call -> {
            String ids = call.param("ids");
            if (ids == null) return Server.Reply.fail(400, "ids missing");
            List<String> values = new ArrayList<>();
            for (JsonElement param : JsonParser.parseString(ids).getAsJsonArray()) {
                String key = param.isJsonObject()
                        ? field(param, "key", field(param, "configKey", ""))
                        : param.getAsString();
                values.add(State.get().config(key));
            }
            return Server.Reply.ok(values);
        };
        router.get("config/v1/configs", configs);
        router.get("config/v2/configs", configs);
        router.get("ads/v1/spots", call -> {
            String trace = String.valueOf(call.param("traceId"));
            List<Map<String, Object>> spots = new ArrayList<>();
            for (Map.Entry<String, List<Map<String, Object>>> e : State.get().ads.entrySet()) {
                if (!trace.contains(e.getKey())) continue;
                Map<String, Object> spot = new LinkedHashMap<>();
                spot.put("spotId", e.getKey());
                spot.put("ads", e.getValue());
                spots.add(spot);
            }
            return Server.Reply.ok(Map.of("adSpots", spots));
        });
    }

    private static String field(JsonElement o, String name, String fallback) {
        JsonElement v = o.getAsJsonObject().get(name);
        return v == null || v.isJsonNull() ? fallback : v.getAsString();
    }
}
