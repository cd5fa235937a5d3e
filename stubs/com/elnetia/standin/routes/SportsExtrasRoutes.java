/*
 * Stand-in (not the real back end): the stand-in server's routes for further sports view models
 * (the home page's broadcasts, a live event's gift grab):
 *   GET  factsCenter/broadcasts              the home page's broadcast groups [{groupType, infos: [{id, text}]}]: config
 *                                            broadcast.{groupType} (a JSON list of infos) sets a group; by default
 *                                            groups 1 and 2 carry a notice each, group 5 one too (the app shows 1, 2, 20)
 *   GET  promotion/v1/giftGrab/state?tournamentId=&eventId=  an event's gift grab {grabAvailable, hasUpdatePercentage,
 *                                            percentage, jalnoRexActivityEnded}: a pool of config giftGrab.gifts (3) gifts,
 *                                            open while some are left; percentage = the share grabbed; config
 *                                            giftGrab.ended.{eventId} true ends it
 *   GET  promotion/v1/giftGrab/user?...      {grabAvailable}: whether the signed-in player may still grab (once per event)
 *   POST promotion/v1/giftGrab/grab?...      grabs a gift: {amount} (config giftGrab.amount, 500, in the wallet's minor
 *                                            units, paid to the wallet); 78006 grabbed already, 78002 none left or
 *                                            ended; each grab publishes the new state on topic giftGrab^{eventId}
 */
package com.elnetia.standin.routes;

import com.elnetia.standin.Broker;
import com.elnetia.standin.Server;
import com.elnetia.standin.State;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class SportsExtrasRoutes implements Server.Routes {

    /** Event id -> the players who grabbed one of its gifts. */
    private static final Map<String, Set<String>> GRABBED = new ConcurrentHashMap<>();

    @Override
    public void register(Server.Router router) {
        router.get("factsCenter/broadcasts", call -> {
            List<Map<String, Object>> groups = new ArrayList<>();
            for (int type : new int[] {1, 2, 5, 20}) {
                String set = State.get().config("broadcast." + type);
                JsonElement infos = set != null && !set.isEmpty() ? JsonParser.parseString(set) : defaultInfos(type);
                if (infos != null) {
                    Map<String, Object> group = new LinkedHashMap<>();
                    group.put("groupType", type);
                    group.put("infos", infos);
                    groups.add(group);
                }
            }
            return Server.Reply.ok(groups);
        });
        router.get("promotion/v1/giftGrab/state", call -> Server.Reply.ok(state(call.query("eventId"))));
        router.get("promotion/v1/giftGrab/user", call -> {
            State.User user = call.user();
            if (user == null) return CommonRoutes.signedOut();
            return Server.Reply.ok(Map.of("grabAvailable", !grabbed(call.query("eventId")).contains(user.id)));
        });
        router.post("promotion/v1/giftGrab/grab", call -> {
            State.User user = call.user();
            if (user == null) return CommonRoutes.signedOut();
            String eventId = call.param("eventId");
            Set<String> grabbed = grabbed(eventId);
            BigDecimal amount = new BigDecimal(configOr("giftGrab.amount", "500"));
            synchronized (grabbed) {
                if (grabbed.contains(user.id)) return Server.Reply.fail(78006, "You have grabbed this gift already");
                if (!open(eventId)) return Server.Reply.fail(78002, "No gift left to grab");
                grabbed.add(user.id);
            }
            user.win(amount.movePointLeft(2));
            Broker.get().publish("giftGrab^" + eventId, Server.GSON.toJson(state(eventId)));
            return Server.Reply.ok(Map.of("amount", amount.longValue()));
        });
    }

    private static JsonElement defaultInfos(int type) {
        if (type == 20) return null;
        return JsonParser.parseString("[{\"id\":\"b" + type + "\",\"text\":\"Notice of group " + type + "\"}]");
    }

    private static Set<String> grabbed(String eventId) {
        return GRABBED.computeIfAbsent(String.valueOf(eventId), k -> ConcurrentHashMap.newKeySet());
    }

    private static int gifts() {
        return Integer.parseInt(configOr("giftGrab.gifts", "3"));
    }

    private static boolean ended(String eventId) {
        return "true".equals(State.get().config("giftGrab.ended." + eventId));
    }

    private static boolean open(String eventId) {
        return !ended(eventId) && grabbed(eventId).size() < gifts();
    }

    private static Map<String, Object> state(String eventId) {
        Map<String, Object> state = new LinkedHashMap<>();
        state.put("grabAvailable", open(eventId));
        state.put("hasUpdatePercentage", true);
        state.put("percentage", Math.min(100, grabbed(eventId).size() * 100 / gifts()));
        state.put("jalnoRexActivityEnded", ended(eventId));
        return state;
    }

    private static String configOr(String key, String fallback) {
        String v = State.get().config(key);
        return v == null || v.isEmpty() ? fallback : v;
    }
}
