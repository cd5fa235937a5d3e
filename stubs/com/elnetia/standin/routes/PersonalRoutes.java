/*
 * Stand-in (not the real back end): the personal page of the raffle part, kept until the JVM ends.
 *   POST patron/personal/profile  {nickname}: sets the user's nickname and creates their personal page; a nickname
 *                                 of 3 to 16 letters, digits or '_' (else bizCode 4000), not another user's (4001)
 *   GET  patron/personal/follow/list?username=&type=following|followers&keyword= (signed in): {users: [{userId,
 *                                 nickname}]}, the page's follows in the stand-in's fixed follow graph, by keyword
 *   GET  patron/personal/code/detail?country=&code=: [{eventId, eventName, market, outcome, odds}], a booking code's
 *                                 selections (CODES); another code gets bizCode 4004
 *   GET  patron/personal/code/match?matchId=&phaseId=: the outcomes of the match that the codes pick
 *   POST patron/personal/code  {shareCode, maxTotalOdds, remark} (signed in): puts the code on the user's personal
 *                                 page (PERSONAL_CODES); {link}, the page's link to it; no code: bizCode 4000
 */
package com.elnetia.standin.routes;

import com.elnetia.standin.Server;
import com.elnetia.standin.State;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class PersonalRoutes implements Server.Routes {
    /** User id -> the nickname of their personal page (tests read it). */
    public static final Map<String, String> NICKNAMES = new ConcurrentHashMap<>();

    /** User id -> the booking codes put on their personal page, in order (tests read it). */
    public static final Map<String, List<String>> PERSONAL_CODES = new ConcurrentHashMap<>();

    /** Nickname -> the nicknames that page follows (its followers are the pages that list it). */
    private static final Map<String, List<String>> FOLLOWING = new LinkedHashMap<>();
    static {
        FOLLOWING.put("raffle_fan", List.of("goal_getter", "lucky_seven"));
        FOLLOWING.put("lucky_seven", List.of("raffle_fan", "goal_getter"));
        FOLLOWING.put("odds_master", List.of("raffle_fan"));
        FOLLOWING.put("top_tipster", List.of("raffle_fan", "lucky_seven"));
        FOLLOWING.put("goal_getter", List.of());
    }

    /** Booking code -> its selections (event id, match, market, pick, odds). */
    private static final Map<String, List<List<String>>> CODES = new LinkedHashMap<>();
    static {
        CODES.put("PC1001", List.of(
                List.of("sr:match:1", "Lagos FC - Abuja United", "1X2", "Home", "1.85"),
                List.of("sr:match:2", "Kano Stars - Enugu City", "Over/Under 2.5", "Over", "2.10")));
        CODES.put("PC1002", List.of(
                List.of("sr:match:1", "Lagos FC - Abuja United", "Both teams to score", "Yes", "1.70")));
    }

    @Override
    public void register(Server.Router router) {
        router.post("patron/personal/code", call -> {
            State.User user = call.user();
            if (user == null) return Server.Reply.fail(CommonRoutes.SIGNED_OUT, "Please log in");
            String shareCode = call.param("shareCode");
            if (shareCode == null || shareCode.isEmpty()) return Server.Reply.fail(4000, "No booking code to share");
            PERSONAL_CODES.computeIfAbsent(user.id, id -> new java.util.concurrent.CopyOnWriteArrayList<>()).add(shareCode);
            return Server.Reply.ok(Map.of("link",
                    com.elnetia.standin.StandIn.baseUrl() + "m/personal/" + user.id + "/code/" + shareCode));
        });
        router.get("patron/personal/code/detail", call -> {
            List<List<String>> code = CODES.get(String.valueOf(call.param("code")));
            if (code == null) return Server.Reply.fail(4004, "This booking code is not available");
            List<Map<String, Object>> selections = new ArrayList<>();
            for (List<String> s : code) {
                selections.add(Map.of("eventId", s.get(0), "eventName", s.get(1), "market", s.get(2), "outcome", s.get(3),
                        "odds", s.get(4)));
            }
            return Server.Reply.ok(selections);
        });
        router.get("patron/personal/code/match", call -> {
            List<String> outcomes = new ArrayList<>();
            for (List<List<String>> code : CODES.values()) {
                for (List<String> s : code) {
                    if (s.get(0).equals(call.param("matchId")) && !outcomes.contains(s.get(3))) outcomes.add(s.get(3));
                }
            }
            return Server.Reply.ok(outcomes);
        });
        router.get("patron/personal/follow/list", call -> {
            if (call.user() == null) return Server.Reply.fail(CommonRoutes.SIGNED_OUT, "Please log in");
            String username = String.valueOf(call.param("username"));
            String keyword = call.param("keyword") == null ? "" : call.param("keyword").toLowerCase(Locale.ROOT);
            List<String> names = new ArrayList<>();
            if ("followers".equals(call.param("type"))) {
                FOLLOWING.forEach((name, follows) -> { if (follows.contains(username)) names.add(name); });
            } else {
                names.addAll(FOLLOWING.getOrDefault(username, List.of()));
            }
            List<Map<String, Object>> users = new ArrayList<>();
            for (String name : names) {
                if (!name.toLowerCase(Locale.ROOT).contains(keyword)) continue;
                users.add(Map.of("userId", "page-" + name, "nickname", name));
            }
            return Server.Reply.ok(Map.of("users", users));
        });
        router.post("patron/personal/profile", call -> {
            State.User user = call.user();
            if (user == null) return Server.Reply.fail(CommonRoutes.SIGNED_OUT, "Please log in");
            String nickname = call.param("nickname");
            if (nickname == null || !nickname.matches("[A-Za-z0-9_]{3,16}")) {
                return Server.Reply.fail(4000, "A nickname has 3 to 16 letters, digits or underscores");
            }
            synchronized (NICKNAMES) {
                for (Map.Entry<String, String> e : NICKNAMES.entrySet()) {
                    if (!e.getKey().equals(user.id) && e.getValue().equalsIgnoreCase(nickname)) {
                        return Server.Reply.fail(4001, "This nickname is taken");
                    }
                }
                NICKNAMES.put(user.id, nickname);
            }
            return Server.Reply.ok(null);
        });
    }
}
