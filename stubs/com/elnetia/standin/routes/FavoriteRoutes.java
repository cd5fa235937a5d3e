/*
 * Stand-in (not the real back end): the favourite settings, kept per user until the JVM ends.
 *   GET  patron/favorite/oddsRange   {min, max} (max 2147483647: no upper limit), or no data while unset
 *   POST patron/favorite/oddsRange   {min, max}: saved when 1 <= min < max, else bizCode 4000
 *   GET  patron/favorite/stake       {defaultStake, quickAddStake1..3} in units of 1/10000, or no data while unset
 *   POST patron/favorite/stake       the same: saved when each given stake is above 0, else bizCode 4000
 *   GET  patron/favorite/sports      the ids of the user's favourite sports
 *   POST patron/favorite/sports      [sport ids]: saved when each is a sport of the list below, else bizCode 4000
 *   POST patron/favorite/tournaments [tournament ids]: saved when each is a league of the list below, else bizCode 4000
 *   POST patron/favorite/markets     [{sportId, marketIds}]: saved when each is a market of that sport, else bizCode 4000
 *   GET  patron/favorite/sportList   the sports to pick from (MeRoutes' quick panel's sports), each picked by league
 *   POST patron/favorite/leagueList  {sportIds}: the leagues of those sports (SportsRoutes' events' tournaments)
 *   GET  patron/favorite/marketList  ?sportId: the markets of that sport's events (SportsRoutes' events)
 *   POST patron/favorite/teamSearch  {searchTerm}: the teams of SportsRoutes' events whose name holds it (any case)
 *   GET  patron/favorite/teamList    ?tournamentId: the teams of that league's events
 *   POST patron/favorite/teams       [{tournamentId, competitorIds}]: saved when each is a team of those events,
 *                                    else bizCode 4000
 *   GET  patron/favorite/summary     {sports (each with its saved leagues), tournaments (each with its saved teams as
 *                                    competitors), teams, markets, oddsRange, stake (as saved)}
 * Its own player, 10030 (2348000000030 / standin1), has nothing saved until a test saves it.
 */
package com.elnetia.standin.routes;

import com.elnetia.standin.Server;
import com.elnetia.standin.State;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class FavoriteRoutes implements Server.Routes {
    private static final String[] STAKES = {"defaultStake", "quickAddStake1", "quickAddStake2", "quickAddStake3"};
    private final Map<String, Object> oddsRanges = new ConcurrentHashMap<>();
    private final Map<String, Object> stakes = new ConcurrentHashMap<>();
    private final Map<String, List<String>> sports = new ConcurrentHashMap<>();
    private final Map<String, List<String>> tournaments = new ConcurrentHashMap<>();
    private final Map<String, List<Map<String, Object>>> markets = new ConcurrentHashMap<>();
    private final Map<String, String> teams = new ConcurrentHashMap<>();

    /** The sports to pick from: {id, name, leagueSettingType}. */
    private static List<Map<String, Object>> sportList() {
        List<Map<String, Object>> list = new ArrayList<>();
        for (String[] sport : MeRoutes.QP_SPORTS) {
            list.add(Map.of("id", sport[0], "name", sport[1], "leagueSettingType", "LEAGUE"));
        }
        return list;
    }

    /** The leagues of the events, once each: {sportId, tournamentId, tournamentName, categoryName}. */
    private static Map<String, Map<String, Object>> leagues() {
        Map<String, Map<String, Object>> leagues = new LinkedHashMap<>();
        for (Map<String, Object> e : SportsRoutes.EVENTS.values()) {
            String id = (String) e.get("tournamentId");
            leagues.computeIfAbsent(id, k -> Map.of("sportId", e.get("sportId"), "tournamentId", id,
                    "tournamentName", SportsRoutes.TOURNAMENTS.get(id), "categoryName", ""));
        }
        return leagues;
    }

    /** The markets of a sport's events, once each: {id, sportId, marketId, marketName}. */
    private static Map<String, Map<String, Object>> marketList(String sportId) {
        Map<String, Map<String, Object>> list = new LinkedHashMap<>();
        for (Map<String, Object> e : SportsRoutes.EVENTS.values()) {
            if (!e.get("sportId").equals(sportId)) continue;
            for (Object o : (List<?>) e.get("markets")) {
                Map<?, ?> m = (Map<?, ?>) o;
                String marketId = (String) m.get("id");
                list.computeIfAbsent(marketId, k -> Map.of("id", sportId + "_" + marketId, "sportId", sportId,
                        "marketId", marketId, "marketName", m.get("desc")));
            }
        }
        return list;
    }

    /** The teams of the events, once each, by id: {tournamentId, competitorId, competitorName}. */
    private static Map<String, Map<String, Object>> teamList() {
        Map<String, Map<String, Object>> list = new LinkedHashMap<>();
        for (Map<String, Object> e : SportsRoutes.EVENTS.values()) {
            for (String side : new String[] {"homeTeamName", "awayTeamName"}) {
                String name = (String) e.get(side);
                String id = "team:" + name.toLowerCase(java.util.Locale.ROOT).replace(' ', '-');
                list.computeIfAbsent(id, k -> Map.of("tournamentId", e.get("tournamentId"), "competitorId", id,
                        "competitorName", name));
            }
        }
        return list;
    }

    /** The user's saved teams: {competitorId, tournamentId, name}. */
    private List<Map<String, Object>> savedTeams(String userId) {
        List<Map<String, Object>> saved = new ArrayList<>();
        String body = teams.get(userId);
        if (body == null) return saved;
        Map<String, Map<String, Object>> known = teamList();
        for (JsonElement e : JsonParser.parseString(body).getAsJsonArray()) {
            for (JsonElement id : e.getAsJsonObject().getAsJsonArray("competitorIds")) {
                Map<String, Object> team = known.get(id.getAsString());
                saved.add(Map.of("competitorId", id.getAsString(), "tournamentId", team.get("tournamentId"),
                        "name", team.get("competitorName")));
            }
        }
        return saved;
    }

    private static List<String> ids(Server.Call call) {
        List<String> ids = new ArrayList<>();
        for (JsonElement e : JsonParser.parseString(call.body()).getAsJsonArray()) ids.add(e.getAsString());
        return ids;
    }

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
        router.get("patron/favorite/sportList", call -> call.user() == null ? signedOut() : Server.Reply.ok(sportList()));
        router.post("patron/favorite/leagueList", call -> {
            if (call.user() == null) return signedOut();
            List<String> sportIds = new ArrayList<>();
            call.json().getAsJsonArray("sportIds").forEach(e -> sportIds.add(e.getAsString()));
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> league : leagues().values()) {
                if (sportIds.contains(league.get("sportId"))) list.add(league);
            }
            return Server.Reply.ok(list);
        });
        router.get("patron/favorite/marketList", call -> call.user() == null ? signedOut()
                : Server.Reply.ok(new ArrayList<>(marketList(call.query("sportId")).values())));
        router.post("patron/favorite/teamSearch", call -> {
            if (call.user() == null) return signedOut();
            JsonElement term = call.json().get("searchTerm");
            String key = term == null || term.isJsonNull() ? "" : term.getAsString().toLowerCase(java.util.Locale.ROOT);
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map<String, Object> team : teamList().values()) {
                if (((String) team.get("competitorName")).toLowerCase(java.util.Locale.ROOT).contains(key)) found.add(team);
            }
            return Server.Reply.ok(found);
        });
        router.get("patron/favorite/teamList", call -> {
            if (call.user() == null) return signedOut();
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> team : teamList().values()) {
                if (team.get("tournamentId").equals(call.query("tournamentId"))) list.add(team);
            }
            return Server.Reply.ok(list);
        });
        router.post("patron/favorite/teams", call -> {
            State.User user = call.user();
            if (user == null) return signedOut();
            Map<String, Map<String, Object>> known = teamList();
            for (JsonElement e : JsonParser.parseString(call.body()).getAsJsonArray()) {
                for (JsonElement id : e.getAsJsonObject().getAsJsonArray("competitorIds")) {
                    if (!known.containsKey(id.getAsString())) return Server.Reply.fail(4000, "Unknown team");
                }
            }
            teams.put(user.id, call.body());
            return Server.Reply.ok(null);
        });
        router.post("patron/favorite/sports", call -> {
            State.User user = call.user();
            if (user == null) return signedOut();
            List<String> ids = ids(call);
            for (String id : ids) {
                if (sportList().stream().noneMatch(s -> s.get("id").equals(id))) return Server.Reply.fail(4000, "Unknown sport");
            }
            sports.put(user.id, ids);
            return Server.Reply.ok(null);
        });
        router.post("patron/favorite/tournaments", call -> {
            State.User user = call.user();
            if (user == null) return signedOut();
            List<String> ids = ids(call);
            if (!leagues().keySet().containsAll(ids)) return Server.Reply.fail(4000, "Unknown league");
            tournaments.put(user.id, ids);
            return Server.Reply.ok(null);
        });
        router.post("patron/favorite/markets", call -> {
            State.User user = call.user();
            if (user == null) return signedOut();
            List<Map<String, Object>> saved = new ArrayList<>();
            for (JsonElement e : JsonParser.parseString(call.body()).getAsJsonArray()) {
                JsonObject entry = e.getAsJsonObject();
                String sportId = entry.get("sportId").getAsString();
                Map<String, Map<String, Object>> known = marketList(sportId);
                List<Map<String, Object>> items = new ArrayList<>();
                for (JsonElement id : entry.getAsJsonArray("marketIds")) {
                    Map<String, Object> market = known.get(id.getAsString());
                    if (market == null) return Server.Reply.fail(4000, "Unknown market");
                    items.add(Map.of("id", id.getAsString(), "name", market.get("marketName")));
                }
                saved.add(Map.of("sportId", sportId, "markets", items));
            }
            markets.put(user.id, saved);
            return Server.Reply.ok(null);
        });
        router.get("patron/favorite/summary", call -> {
            State.User user = call.user();
            if (user == null) return signedOut();
            Map<String, Map<String, Object>> leagues = leagues();
            List<Map<String, Object>> savedTeams = savedTeams(user.id);
            List<Map<String, Object>> savedLeagues = new ArrayList<>();
            for (String id : tournaments.getOrDefault(user.id, List.of())) {
                Map<String, Object> league = leagues.get(id);
                savedLeagues.add(Map.of("tournamentId", id, "sportId", league.get("sportId"), "leagueName", league.get("tournamentName"),
                        "categoryName", league.get("categoryName"),
                        "competitors", savedTeams.stream().filter(t -> t.get("tournamentId").equals(id)).toList()));
            }
            List<Map<String, Object>> savedSports = new ArrayList<>();
            for (String id : sports.getOrDefault(user.id, List.of())) {
                savedSports.add(Map.of("id", id, "tournaments", savedLeagues.stream().filter(l -> l.get("sportId").equals(id)).toList()));
            }
            Map<String, Object> summary = new java.util.LinkedHashMap<>();
            summary.put("sports", savedSports);
            summary.put("tournaments", savedLeagues);
            summary.put("teams", savedTeams);
            summary.put("markets", markets.getOrDefault(user.id, List.of()));
            summary.put("oddsRange", oddsRanges.get(user.id));
            summary.put("stake", stakes.get(user.id));
            return Server.Reply.ok(summary);
        });
        router.get("patron/favorite/sports", call -> {
            State.User user = call.user();
            return user == null ? signedOut() : Server.Reply.ok(sports.getOrDefault(user.id, List.of()));
        });
    }
}
