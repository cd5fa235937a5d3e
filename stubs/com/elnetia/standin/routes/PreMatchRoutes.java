/*
 * Stand-in (not the real back end): the stand-in server's routes for the sports pre-match and outright sections
 * (part live), and the bet slip's one-cut setting:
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
 * Answers are computed from SportsRoutes' events.
 */
package com.elnetia.standin.routes;

import com.elnetia.standin.Server;
import java.util.ArrayList;
import java.util.Arrays;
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
