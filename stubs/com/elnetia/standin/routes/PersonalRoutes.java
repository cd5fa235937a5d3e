/*
 * Stand-in (not the real back end): the personal page, kept until the JVM ends.
 *   POST patron/personal/profile  {nickname}: sets the user's nickname and creates their personal page; a nickname
 *                                 of 3 to 16 letters, digits or '_' (else bizCode 4000), not another user's (4001)
 *   GET  patron/personal/follow/list?username=&type=following|followers&keyword= (signed in): {users: [{userId,
 *                                 nickname}]}, the page's follows in the stand-in's fixed follow graph, by keyword
 *   GET  patron/personal/code/detail?country=&code=: [{eventId, eventName, market, outcome, odds}], a booking code's
 *                                 selections (CODES); another code gets bizCode 4004
 *   GET  patron/personal/code/match?matchId=&phaseId=: the outcomes of the match that the codes pick
 *   POST patron/personal/code  {shareCode, maxTotalOdds, remark} (signed in): puts the code on the user's personal
 *                                 page (PERSONAL_CODES); {link}, the page's link to it; no code: bizCode 4000
 *   GET  patron/personal/page?link= : the profile {userId, nickname, avatarUrl, personalPageEnabled, shareCode} of the
 *                                 page a link (.../m/personal/<shareCode>) names: a user's page (its share code is the
 *                                 user id) or one of the fixed pages (page-<nickname>); another link: bizCode 4004
 *   GET  patron/personal/code/list?shareCode=&userId=&page=&drafts= : {codes: [...], hasMore}, 10 a page, the codes
 *                                 of the page (by share code, else by user id); drafts=true (the owner signed in):
 *                                 the codes the owner hid
 *   POST patron/personal/code/hidden, .../public {shareCodes} (signed in): hides or shows again the owner's codes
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

    /** User id -> the codes of their page that they hid. */
    private static final Map<String, java.util.Set<String>> HIDDEN = new ConcurrentHashMap<>();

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

    /** The user id and nickname of the page a share code names (a user with a nickname, or a fixed page), or null. */
    private static String[] page(String shareCode) {
        if (shareCode == null) return null;
        if (shareCode.startsWith("page-") && FOLLOWING.containsKey(shareCode.substring(5))) {
            return new String[] {shareCode, shareCode.substring(5)};
        }
        State.User user = State.get().user(shareCode);
        if (user == null) return null;
        return new String[] {user.id, NICKNAMES.getOrDefault(user.id, user.nickname)};
    }

    /** The codes on a page: what its owner put there; the fixed pages show the stand-in's codes. */
    private static List<String> codesOf(String userId) {
        List<String> codes = PERSONAL_CODES.get(userId);
        if (codes != null) return codes;
        return userId.startsWith("page-") ? new ArrayList<>(CODES.keySet()) : List.of();
    }

    /** One code of a page as the list shows it: its odds (the picks' product), picks, first match, link. */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> item(String userId, String nickname, String code) {
        double odds = 1;
        int picks = 0;
        String next = "";
        if (CODES.containsKey(code)) {
            for (List<String> s : CODES.get(code)) {
                odds *= Double.parseDouble(s.get(4));
                picks++;
                if (next.isEmpty()) next = s.get(1);
            }
        } else if (SportsRoutes.SHARED.containsKey(code)) {
            for (Map<String, Object> e : (List<Map<String, Object>>) SportsRoutes.SHARED.get(code).get("selections")) {
                Map<String, Object> m = ((List<Map<String, Object>>) e.get("markets")).get(0);
                odds *= Double.parseDouble((String) ((List<Map<String, Object>>) m.get("outcomes")).get(0).get("odds"));
                picks++;
                if (next.isEmpty()) next = e.get("homeTeamName") + " - " + e.get("awayTeamName");
            }
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("username", nickname);
        m.put("userId", userId);
        m.put("shareCode", code);
        m.put("personalCode", code);
        m.put("personalCodeLink", com.elnetia.standin.StandIn.baseUrl() + "m/personal/" + userId + "/code/" + code);
        m.put("country", "ng");
        m.put("status", 1);
        m.put("odds", String.format(Locale.ROOT, "%.2f", odds));
        m.put("tags", List.of());
        m.put("orderInfo", Map.of("orderId", "", "wonRate", ""));
        m.put("selections", picks);
        m.put("nextMatch", next);
        m.put("expired", "");
        return m;
    }

    @Override
    public void register(Server.Router router) {
        router.get("patron/personal/page", call -> {
            String link = String.valueOf(call.param("link"));
            int at = link.lastIndexOf("m/personal/");
            String[] page = at < 0 ? null : page(link.substring(at + "m/personal/".length()));
            if (page == null) return Server.Reply.fail(4004, "This personal page is not available");
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("userId", page[0]);
            m.put("nickname", page[1]);
            m.put("avatarUrl", com.elnetia.standin.StandIn.baseUrl() + "standin/image/avatar-" + page[0]);
            m.put("personalPageEnabled", true);
            m.put("shareCode", page[0]);
            return Server.Reply.ok(m);
        });
        router.get("patron/personal/code/list", call -> {
            String[] page = page(call.param("shareCode") != null ? call.param("shareCode") : call.param("userId"));
            if (page == null) return Server.Reply.fail(4004, "This personal page is not available");
            boolean drafts = "true".equals(call.param("drafts"));
            if (drafts && (call.user() == null || !call.user().id.equals(page[0]))) {
                return Server.Reply.fail(CommonRoutes.SIGNED_OUT, "Please log in");
            }
            java.util.Set<String> hidden = HIDDEN.getOrDefault(page[0], java.util.Set.of());
            List<Map<String, Object>> codes = new ArrayList<>();
            for (String code : codesOf(page[0])) {
                if (hidden.contains(code) == drafts) codes.add(item(page[0], page[1], code));
            }
            int number = call.param("page") == null ? 1 : Integer.parseInt(call.param("page"));
            int from = Math.min((number - 1) * 10, codes.size()), to = Math.min(from + 10, codes.size());
            return Server.Reply.ok(Map.of("codes", new ArrayList<>(codes.subList(from, to)), "hasMore", to < codes.size()));
        });
        for (String action : List.of("hidden", "public")) {
            router.post("patron/personal/code/" + action, call -> {
                State.User user = call.user();
                if (user == null) return Server.Reply.fail(CommonRoutes.SIGNED_OUT, "Please log in");
                java.util.Set<String> hidden = HIDDEN.computeIfAbsent(user.id, id -> ConcurrentHashMap.newKeySet());
                for (com.google.gson.JsonElement code : call.json().getAsJsonArray("shareCodes")) {
                    if (!codesOf(user.id).contains(code.getAsString())) {
                        return Server.Reply.fail(4004, "This booking code is not on your page");
                    }
                    if (action.equals("hidden")) hidden.add(code.getAsString());
                    else hidden.remove(code.getAsString());
                }
                return Server.Reply.ok(null);
            });
        }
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
