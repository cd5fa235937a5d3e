/*
 * Stand-in (not the real back end): the stand-in server's routes for the sports pre-match and outright sections
 * and the bet slip's one-cut setting:
 *   GET  factsCenter/outrights/{sportId}                    a sport's outright events grouped by tournament: one per
 *                                                           tournament of SportsRoutes' events, its "Winner" market
 *                                                           with an outcome per team of the tournament's matches, each
 *                                                           at the same odds (the number of teams)
 *   GET  factsCenter/outrights/{sportId}/tournaments/{ids}  the same, for the tournaments of ids (comma-separated)
 *   GET  factsCenter/outright/{eventId}                     one of those outright events (bizCode 4000 when unknown)
 *   GET  orders/oneCut/config                               the bet slip's one-cut setting (ObreNorViewModel): mode 1,
 *                                                           the slider from 2 to 10
 *   GET  orders/flexibet/config                             the bet slip's flexi setting (DalraRixViewModel): odds key
 *                                                           0.75 (0.625 for three selections), status 1, min odds 1.20
 *   POST factsCenter/sectionEvents                          the pre-match sections' events (PreMatchSectionViewModel):
 *                                                           of sportId, eventStatus (1 live, 3 pre-match), the first
 *                                                           list of tournamentIds, startTime..endTime, within dayFilter
 *                                                           days, with odds of marketId within oddsFilter; sortBy 1 by
 *                                                           start time; a page (page, perPage, or after oddsFilter's
 *                                                           lastIndex), as tournaments (each run of one tournament)
 *   GET  factsCenter/categories                             the categories (with their tournaments) of sportId's events
 *                                                           of productId (1 live, 3 pre-match)
 *   GET  factsCenter/popularAndSportList                    the sports of productId 1 (live) with their live event
 *                                                           counts, [{"id", "eventSize"}] (the home live panel's tabs)
 *   GET  factsCenter/liveEvents                             sportId's live events with all their markets and odds
 *   push socket ws/push, topic liveOdds^sportCount          on subscribing: each sport's live event count, [{"id",
 *                                                           "eventSize"}] (the pre-match live section's sport counts)
 * Answers are computed from SportsRoutes' events.
 */
package com.elnetia.standin.routes;

import com.elnetia.standin.Broker;
import com.elnetia.standin.Server;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings("unchecked")
public class PreMatchRoutes implements Server.Routes {

    @Override
    public void register(Server.Router router) {
        router.get("factsCenter/outrights/{sportId}", call -> Server.Reply.ok(outrights(call.param("sportId"), null)));
        router.get("factsCenter/outrights/{sportId}/tournaments/{ids}", call ->
                Server.Reply.ok(outrights(call.param("sportId"), Arrays.asList(call.param("ids").split(",")))));
        router.get("factsCenter/outright/{eventId}", call -> {
            String eventId = call.param("eventId");
            for (Map<String, Object> e : SportsRoutes.EVENTS.values()) {
                for (Map<String, Object> t : outrights((String) e.get("sportId"), null)) {
                    Map<String, Object> outright = ((List<Map<String, Object>>) t.get("events")).get(0);
                    if (outright.get("eventId").equals(eventId)) return Server.Reply.ok(outright);
                }
            }
            return Server.Reply.fail(4000, "Unknown event");
        });
        router.get("orders/oneCut/config", call -> Server.Reply.ok(Map.of("modeType", 1, "lowerLimit", 2, "upperLimit", 10)));
        router.get("orders/flexibet/config", call -> Server.Reply.ok(Map.of("oddsKey", 0.75, "status", 1,
                "flexibleMinOdds", "1.20", "oddsKeys", Map.of("3", 0.625))));
        router.post("factsCenter/sectionEvents", call -> Server.Reply.ok(sectionEvents(call.json())));
        router.get("factsCenter/categories", call -> {
            int status = "1".equals(call.param("productId")) ? 1 : 0;
            Map<String, Map<String, Object>> categories = new LinkedHashMap<>();
            for (Map<String, Object> e : SportsRoutes.EVENTS.values()) {
                if (!e.get("sportId").equals(call.param("sportId")) || !Integer.valueOf(status).equals(e.get("status"))) continue;
                String[] category = CATEGORIES.get((String) e.get("tournamentId"));
                Map<String, Object> c = categories.computeIfAbsent(category[0], id -> new LinkedHashMap<>(Map.of(
                        "id", id, "name", category[1], "tournaments", new ArrayList<Map<String, Object>>())));
                List<Map<String, Object>> tournaments = (List<Map<String, Object>>) c.get("tournaments");
                String tournamentId = (String) e.get("tournamentId");
                if (tournaments.stream().noneMatch(t -> t.get("id").equals(tournamentId))) {
                    tournaments.add(Map.of("id", tournamentId, "name", SportsRoutes.TOURNAMENTS.get(tournamentId)));
                }
            }
            return Server.Reply.ok(new ArrayList<>(categories.values()));
        });
        router.get("factsCenter/popularAndSportList", call ->
                "1".equals(call.param("productId")) ? Server.Reply.ok(liveSportCounts()) : Server.Reply.fail(4000, "productId unknown"));
        router.get("factsCenter/liveEvents", call -> {
            List<Map<String, Object>> events = new ArrayList<>();
            for (Map<String, Object> e : SportsRoutes.EVENTS.values()) {
                if (e.get("sportId").equals(call.param("sportId")) && Integer.valueOf(1).equals(e.get("status"))) events.add(e);
            }
            return Server.Reply.ok(events);
        });
        router.socket("ws/push", new Broker.SocketHandler() {
            @Override
            public void subscribed(Broker.Session session, String destination) {
                if (SPORT_COUNT.equals(destination)) session.deliver(destination, Server.GSON.toJson(liveSportCounts()));
            }
        });
    }

    static final String SPORT_COUNT = "liveOdds^sportCount";
    /** Each tournament's category: id, name. */
    static final Map<String, String[]> CATEGORIES = Map.of("sr:tournament:17", new String[] {"sr:category:1", "England"},
            "sr:tournament:234", new String[] {"sr:category:103", "Nigeria"});

    static List<Map<String, Object>> sectionEvents(JsonObject q) {
        String sportId = q.get("sportId").getAsString();
        int status = q.has("eventStatus") && q.get("eventStatus").getAsInt() == 1 ? 1 : 0;
        List<String> tournamentIds = new ArrayList<>();
        if (q.has("tournamentIds") && q.getAsJsonArray("tournamentIds").size() > 0) {
            q.getAsJsonArray("tournamentIds").get(0).getAsJsonArray().forEach(t -> tournamentIds.add(t.getAsString()));
        }
        long start = q.has("startTime") ? q.get("startTime").getAsLong() : 0;
        long end = q.has("endTime") ? q.get("endTime").getAsLong() : Long.MAX_VALUE;
        if (q.has("dayFilter")) end = Math.min(end, System.currentTimeMillis() + q.get("dayFilter").getAsLong() * 86_400_000L);
        JsonObject odds = q.has("oddsFilter") ? q.getAsJsonObject("oddsFilter") : null;
        List<Map<String, Object>> events = new ArrayList<>();
        for (Map<String, Object> e : SportsRoutes.EVENTS.values()) {
            long time = (Long) e.get("estimateStartTime");
            if (!sportId.equals(e.get("sportId")) || !Integer.valueOf(status).equals(e.get("status"))) continue;
            if (!tournamentIds.isEmpty() && !tournamentIds.contains(e.get("tournamentId"))) continue;
            if (time < start || time > end) continue;
            if (odds != null && !hasOdds(e, q.get("marketId").getAsString(), odds.get("minOdds").getAsDouble(), odds.get("maxOdds").getAsDouble())) continue;
            events.add(e);
        }
        if (q.has("sortBy") && q.get("sortBy").getAsInt() == 1) events.sort(Comparator.comparingLong(e -> (Long) e.get("estimateStartTime")));
        int perPage = q.has("perPage") ? q.get("perPage").getAsInt() : Integer.MAX_VALUE;
        int skip = odds != null && odds.has("lastIndex") ? odds.get("lastIndex").getAsInt()
                : q.has("page") && q.has("perPage") ? (q.get("page").getAsInt() - 1) * perPage : 0;
        List<Map<String, Object>> tournaments = new ArrayList<>();
        for (Map<String, Object> e : events.subList(Math.min(skip, events.size()), (int) Math.min((long) skip + perPage, events.size()))) {
            Map<String, Object> last = tournaments.isEmpty() ? null : tournaments.get(tournaments.size() - 1);
            if (last == null || !last.get("id").equals(e.get("tournamentId"))) {
                last = new LinkedHashMap<>(Map.of("id", e.get("tournamentId"), "name", SportsRoutes.TOURNAMENTS.get((String) e.get("tournamentId")),
                        "events", new ArrayList<Map<String, Object>>()));
                tournaments.add(last);
            }
            ((List<Map<String, Object>>) last.get("events")).add(e);
        }
        return tournaments;
    }

    /** Whether the event's market has an outcome at odds from min to max (0: no upper bound). */
    static boolean hasOdds(Map<String, Object> event, String marketId, double min, double max) {
        for (Map<String, Object> m : (List<Map<String, Object>>) event.get("markets")) {
            if (!m.get("id").equals(marketId)) continue;
            for (Map<String, Object> o : (List<Map<String, Object>>) m.get("outcomes")) {
                double v = Double.parseDouble((String) o.get("odds"));
                if (v >= min && (max <= 0 || v <= max)) return true;
            }
        }
        return false;
    }

    /** Each sport with live events (status 1) and their number. */
    static List<Map<String, Object>> liveSportCounts() {
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (Map<String, Object> e : SportsRoutes.EVENTS.values()) {
            if (Integer.valueOf(1).equals(e.get("status"))) counts.merge((String) e.get("sportId"), 1, Integer::sum);
        }
        List<Map<String, Object>> list = new ArrayList<>();
        counts.forEach((id, n) -> list.add(Map.of("id", id, "eventSize", n)));
        return list;
    }

    /** The sport's tournaments (only those of tournamentIds, when given), each with its one outright event. */
    static List<Map<String, Object>> outrights(String sportId, List<String> tournamentIds) {
        Map<String, Set<String>> teams = new LinkedHashMap<>();
        for (Map<String, Object> e : SportsRoutes.EVENTS.values()) {
            String tournamentId = (String) e.get("tournamentId");
            if (!e.get("sportId").equals(sportId) || (tournamentIds != null && !tournamentIds.contains(tournamentId))) continue;
            Set<String> names = teams.computeIfAbsent(tournamentId, k -> new LinkedHashSet<>());
            names.add((String) e.get("homeTeamName"));
            names.add((String) e.get("awayTeamName"));
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map.Entry<String, Set<String>> t : teams.entrySet()) {
            String name = SportsRoutes.TOURNAMENTS.get(t.getKey());
            List<Map<String, Object>> outcomes = new ArrayList<>();
            int i = 0;
            for (String team : t.getValue()) {
                outcomes.add(Map.of("id", String.valueOf(++i), "desc", team, "odds", t.getValue().size() + ".00", "isActive", 1));
            }
            Map<String, Object> event = new LinkedHashMap<>();
            event.put("eventId", "sr:outright:" + t.getKey().substring(t.getKey().lastIndexOf(':') + 1));
            event.put("sportId", sportId);
            event.put("tournamentId", t.getKey());
            event.put("status", 0);
            event.put("markets", List.of(Map.of("id", "1", "specifier", "", "desc", "Winner", "status", 0, "outcomes", outcomes)));
            Map<String, Object> tournament = new LinkedHashMap<>();
            tournament.put("id", t.getKey());
            tournament.put("name", name);
            tournament.put("events", List.of(event));
            list.add(tournament);
        }
        return list;
    }
}
