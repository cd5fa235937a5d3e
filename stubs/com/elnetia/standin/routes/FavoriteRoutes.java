/*
 * Stand-in (not the real back end): the favourite settings of the raffle part, kept per user until the JVM ends.
 *   GET  patron/favorite/oddsRange   {min, max} (max 2147483647: no upper limit), or no data while unset
 *   POST patron/favorite/oddsRange   {min, max}: saved when 1 <= min < max, else bizCode 4000
 *   GET  patron/favorite/stake       {defaultStake, quickAddStake1..3} in units of 1/10000, or no data while unset
 *   POST patron/favorite/stake       the same: saved when each given stake is above 0, else bizCode 4000
 *   GET  patron/favorite/sports      the ids of the user's favourite sports (none here)
 *   GET  patron/favorite/summary     {sports, tournaments, teams, markets (none here), oddsRange, stake (as saved)}
 * Its own player, 10030 (2348000000030 / standin1), has nothing saved until a test saves it.
 */
package com.elnetia.standin.routes;

import com.elnetia.standin.Server;
import com.elnetia.standin.State;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class FavoriteRoutes implements Server.Routes {
    private static final String[] STAKES = {"defaultStake", "quickAddStake1", "quickAddStake2", "quickAddStake3"};
    private final Map<String, Object> oddsRanges = new ConcurrentHashMap<>();
    private final Map<String, Object> stakes = new ConcurrentHashMap<>();

    private static Server.Reply signedOut() {
        return Server.Reply.fail(CommonRoutes.SIGNED_OUT, "Please log in");
    }

    @Override
    public void register(Server.Router router) {
        State.get().addUser(new State.User("10030", "Stand-in Favourites", "2348000000030", "favourites@standin.test",
                "standin1", new java.math.BigDecimal("0.00")));
        router.get("patron/favorite/oddsRange", call -> {
            State.User user = call.user();
            return user == null ? signedOut() : Server.Reply.ok(oddsRanges.get(user.id));
        });
        router.post("patron/favorite/oddsRange", call -> {
            State.User user = call.user();
            if (user == null) return signedOut();
            JsonObject range = call.json();
            if (!range.has("min") || !range.has("max")) return Server.Reply.fail(4000, "Invalid odds range");
            double min = range.get("min").getAsDouble(), max = range.get("max").getAsDouble();
            if (min < 1 || min >= max) return Server.Reply.fail(4000, "Invalid odds range");
            oddsRanges.put(user.id, range);
            return Server.Reply.ok(null);
        });
        router.get("patron/favorite/stake", call -> {
            State.User user = call.user();
            return user == null ? signedOut() : Server.Reply.ok(stakes.get(user.id));
        });
        router.post("patron/favorite/stake", call -> {
            State.User user = call.user();
            if (user == null) return signedOut();
            JsonObject stake = call.json();
            for (String name : STAKES) {
                JsonElement e = stake.get(name);
                if (e != null && !e.isJsonNull() && e.getAsDouble() <= 0) return Server.Reply.fail(4000, "Invalid stake");
            }
            stakes.put(user.id, stake);
            return Server.Reply.ok(null);
        });
        router.get("patron/favorite/summary", call -> {
            State.User user = call.user();
            if (user == null) return signedOut();
            Map<String, Object> summary = new java.util.LinkedHashMap<>();
            summary.put("sports", List.of());
            summary.put("tournaments", List.of());
            summary.put("teams", List.of());
            summary.put("markets", List.of());
            summary.put("oddsRange", oddsRanges.get(user.id));
            summary.put("stake", stakes.get(user.id));
            return Server.Reply.ok(summary);
        });
        router.get("patron/favorite/sports", call -> {
            State.User user = call.user();
            return user == null ? signedOut() : Server.Reply.ok(List.of());
        });
    }
}
