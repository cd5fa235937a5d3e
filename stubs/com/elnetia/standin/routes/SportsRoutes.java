/*
 * Stand-in (not the real back end): the stand-in server's routes for sports (bet slip, history, radio):
 *   GET  factsCenter/events                     the sports events with their markets and odds (?sportId, ?keyword)
 *   GET  factsCenter/event/{eventId}            one event
 *   GET  factsCenter/quickMarkets               a list's quick markets for a sport (?spot block code, ?sportId)
 *   GET  factsCenter/marketGroups               the quick menu's market groups of a sport (?request the sport id,
 *                                               ?productType 1 live adds the live group); each dict's isDisplay
 *                                               true, false or absent
 *   GET  factsCenter/tournamentEvents           a list's events grouped by tournament (?option: a JSON array of one
 *                                               query {sportId, marketId "1,18", tournamentId [], productId 1 live /
 *                                               3 pre-match}): each event with only the markets asked for
 *   GET  factsCenter/search/hotKeywords         the search page's keyword tags (the home teams)
 *   GET  factsCenter/search/first               the live and pre-match events whose teams hold ?keyword (3 characters
 *                                               at least, else bizCode 4000)
 *   POST factsCenter/search                     the events of one product ({keyword, sport, prodId}: 1 live, 3
 *                                               pre-match), in one sport when sport is given
 *   GET  promotion/v1/oddsBoost                 the signed-in player's odds boost (usable now; the live match)
 *   GET  factsCenter/radio/{eventId}            an event's radio stream: SPOTLIGHT with its URL, or UNAVAILABLE
 *   POST orders/order                           place a bet (ticket.selections, each id the outcome's or the slip's
 *                                               <event>_<market>_<specifier>_<outcome>; ticket.bets[].stake.value scaled
 *                                               by 10000, each combination's: a system bet's selectedSystems [k]
 *                                               has n choose k): the stake leaves the wallet, the order and a statement
 *                                               are kept; refused with a business code when signed out (19000),
 *                                               a selection is unknown (4100), its odds moved (4510, with the
 *                                               event's current odds in data.fcOutcomes), or the balance is short
 *                                               (4200); a gift of the user's (favor.favorInfo[0].giftId)
 *                                               takes its value off the charge and is used
 *                                               (refused 4000 when it cannot be)
 *   GET  orders/order/v2/realbetlist            the signed-in user's orders, newest first (?pageSize; ?isSettled 1
 *                                               settled, 0 unsettled, else all; ?startTime/?endTime in ms; ?lastId);
 *                                               the player 10001's history starts with three fixed bets (SEEDED)
 *   POST orders/order/delete | undoDelete       remove tickets from the history ({orderIds}), bring one back ({orderId})
 *   GET  orders/share/{shareCode}               a placed ticket by its booking code
 *   GET  orders/share/{shareCode}/selections    load a booking code: its events, each with only the booked outcome
 *                                               (bizCode 4300 when unknown)
 *   POST orders/sim/ticket                      a simulated bet (selections[].eventId/id): scores drawn at once;
 *                                               answers {ticketId, roundId} (HTTP 401/400 with the reason)
 *   GET  orders/sim/mygames | sim/result/{roundId} | sim/ticket/{ticketId}   the simulated games, results, tickets
 *   GET  patron/tax/config | tax/configs | orders/twoUp/config   the sports tax setting, both tax settings (sports
 *                                               and instant virtuals), the 2-up setting
 *   GET  luckywheel/v1/tickets/list             the user's lucky-wheel tickets of a ?status (0 unused, 1 used), one entry
 *                                               each (the gift list's tickets; the counts are MeRoutes' wheel's)
 *   GET  pocket/v1/statements                   the user's statements of a category (type 0 all, 1 deposits,
 *                                               2 withdrawals, 3 bets, 4 winnings, 5 refunds), after ?lastId
 *   GET  /m/help/how-to-play/{section}/{page}   a help page of the site (the web container's): a small HTML page named
 *                                               by its path, which calls the page's AFJsApi when its link is tapped
 * Events, odds and orders come from this file's state; the wallet is State's.
 */
package com.elnetia.standin.routes;

import com.elnetia.standin.Server;
import com.elnetia.standin.State;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

public class SportsRoutes implements Server.Routes {
    /** Amounts travel scaled by this (the bet slip's fromScaledAmount). */
    static final BigDecimal SCALE = new BigDecimal(10000);

    static final Map<String, Map<String, Object>> EVENTS = new LinkedHashMap<>();
    /** The tournaments' names, by id. */
    static final Map<String, String> TOURNAMENTS = Map.of("sr:tournament:17", "England Premier League",
            "sr:tournament:234", "Nigeria Basketball League");
    static final Map<String, List<Map<String, Object>>> ORDERS = new ConcurrentHashMap<>();
    static final Map<String, Map<String, Object>> SHARED = new ConcurrentHashMap<>();
    static final Map<String, List<Map<String, Object>>> STATEMENTS = new ConcurrentHashMap<>();
    static final AtomicLong IDS = new AtomicLong(700000);
    static final Map<String, List<Map<String, Object>>> SIM_GAMES = new ConcurrentHashMap<>();
    static final Map<String, Map<String, Object>> SIM_ROUNDS = new ConcurrentHashMap<>();

    /** The fixed bets the player 10001's history starts with: days ago, outcome, stake, winningStatus, winnings. */
    static final Object[][] SEEDED = {
            {1, "sr:match:1002", "1", "50.00", 0, "0"},
            {2, "sr:match:1001", "1", "100.00", 20, "185.00"},
            {40, "sr:match:1003", "3", "20.00", 30, "0"},
    };

    static {
        String[][] games = {
                {"sr:match:1001", "Arsenal", "Chelsea", "1.85", "3.40", "4.20"},
                {"sr:match:1002", "Real Madrid", "Sevilla", "1.50", "4.00", "6.50"},
                {"sr:match:1003", "Enyimba", "Rangers", "2.10", "3.10", "3.30"},
                {"sr:match:1004", "Arsenal Ladies", "Everton Ladies", "1.60", "3.80", "5.00"},
                {"sr:match:1005", "Rivers Hoopers", "Kwara Falcons", "1.70", "12.00", "2.30", "sr:sport:2", "sr:tournament:234"},
        };
        long start = System.currentTimeMillis() + 3_600_000L;
        for (String[] g : games) {
            Map<String, Object> e = new LinkedHashMap<>();
            e.put("eventId", g[0]);
            // football of the England Premier League unless the game names its sport and tournament
            e.put("sportId", g.length > 6 ? g[6] : "sr:sport:1");
            e.put("tournamentId", g.length > 6 ? g[7] : "sr:tournament:17");
            e.put("homeTeamName", g[1]);
            e.put("awayTeamName", g[2]);
            // the last two (a football and a basketball game) are under way (live, status 1, started half an hour
            // ago); the others start in the hours ahead (pre-match, status 0)
            boolean live = g[0].compareTo("sr:match:1004") >= 0;
            e.put("estimateStartTime", live ? System.currentTimeMillis() - 1_800_000L : start);
            e.put("status", live ? 1 : 0);
            List<Map<String, Object>> markets = new ArrayList<>();
            markets.add(market("1", "", "1X2", new String[][] {{"1", "Home", g[3]}, {"2", "Draw", g[4]}, {"3", "Away", g[5]}}));
            markets.add(market("18", "total=2.5", "Over/Under", new String[][] {{"12", "Over 2.5", "1.90"}, {"13", "Under 2.5", "1.90"}}));
            e.put("markets", markets);
            EVENTS.put(g[0], e);
            start += 3_600_000L;
        }
        List<Map<String, Object>> seeded = new CopyOnWriteArrayList<>();
        for (Object[] b : SEEDED) {
            String orderId = String.valueOf(IDS.incrementAndGet());
            Map<String, Object> order = new LinkedHashMap<>();
            order.put("orderId", orderId);
            order.put("shareCode", Long.toString(Long.parseLong(orderId) * 7919L, 36).toUpperCase(Locale.ROOT));
            order.put("createTime", System.currentTimeMillis() - (int) b[0] * 86_400_000L);
            order.put("totalStake", new BigDecimal((String) b[3]).multiply(SCALE).longValue());
            order.put("winningStatus", b[4]);
            order.put("totalWinnings", new BigDecimal((String) b[5]).multiply(SCALE).longValue());
            order.put("selections", List.of(booked((String) b[1], (String) b[2])));
            seeded.add(order);
            SHARED.put((String) order.get("shareCode"), order);
        }
        ORDERS.put("10001", seeded);
    }

    /** The events of a product (1 live: under way; 3 pre-match: not started) whose teams hold the keyword. */
    static List<Map<String, Object>> search(String keyword, String sportId, int prodId) {
        String k = keyword.trim().toLowerCase(Locale.ROOT);
        int status = prodId == 1 ? 1 : 0;
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> e : EVENTS.values()) {
            String teams = (e.get("homeTeamName") + " " + e.get("awayTeamName")).toLowerCase(Locale.ROOT);
            if (!teams.contains(k) || !Integer.valueOf(status).equals(e.get("status"))) continue;
            if (sportId != null && !sportId.isEmpty() && !sportId.equals(e.get("sportId"))) continue;
            list.add(e);
        }
        return list;
    }

    private static Map<String, Object> market(String id, String specifier, String desc, String[][] outcomes) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", id);
        m.put("specifier", specifier);
        m.put("desc", desc);
        m.put("status", 0);
        List<Map<String, Object>> list = new ArrayList<>();
        for (String[] o : outcomes) {
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("id", o[0]);
            out.put("desc", o[1]);
            out.put("odds", o[2]);
            out.put("isActive", 1);
            list.add(out);
        }
        m.put("outcomes", list);
        return m;
    }

    @Override
    public void register(Server.Router router) {
        router.get("/m/help/how-to-play/{section}/{page}", call -> Server.Reply.text(200, "text/html",
                "<html><head><title>" + call.param("page") + "</title></head><body><h1>" + call.param("section") + " / "
                        + call.param("page") + "</h1><a href=\"#\" onclick=\"AFJsApi.common.close()\">Close</a></body></html>"));
        router.get("factsCenter/events", call -> {
            String keyword = call.param("keyword");
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> e : EVENTS.values()) {
                String teams = (e.get("homeTeamName") + " " + e.get("awayTeamName")).toLowerCase(Locale.ROOT);
                if (keyword == null || teams.contains(keyword.toLowerCase(Locale.ROOT))) list.add(e);
            }
            return Server.Reply.ok(list);
        });
        router.get("factsCenter/event/{eventId}", call -> {
            Map<String, Object> e = EVENTS.get(call.param("eventId"));
            return e == null ? Server.Reply.fail(4000, "Event not found") : Server.Reply.ok(e);
        });
        router.get("factsCenter/quickMarkets", call -> {
            String sportId = call.param("sportId");
            if (sportId == null || sportId.isEmpty()) return Server.Reply.fail(4000, "sportId missing");
            List<Map<String, Object>> items = new ArrayList<>();
            items.add(Map.of("i", "1", "n", "1X2", "t", "1,X,2", "h", false));
            items.add(Map.of("i", "18", "n", "O/U", "t", "Over,Under", "h", true, "s", "total=2.5"));
            if ("livePageLiveEvents".equals(call.param("spot"))) {
                items.add(Map.of("i", "10", "n", "Double Chance", "t", "1X,12,X2", "h", false));
            }
            return Server.Reply.ok(Map.of("s", sportId, "m", items));
        });
        router.get("factsCenter/marketGroups", call -> {
            String sportId = call.param("request");
            if (sportId == null || sportId.isEmpty()) return Server.Reply.fail(4000, "request missing");
            List<Map<String, Object>> main = new ArrayList<>();
            main.add(Map.of("id", sportId + "-1", "name", "1X2", "marketIds", List.of("1"), "isDisplay", true));
            main.add(Map.of("id", sportId + "-18", "name", "O/U", "marketIds", List.of("18"), "isDisplay", true));
            main.add(Map.of("id", sportId + "-16", "name", "Handicap", "marketIds", List.of("16"), "isDisplay", false));
            main.add(Map.of("id", sportId + "-29", "name", "GG/NG", "marketIds", List.of("29")));
            List<Map<String, Object>> groups = new ArrayList<>();
            groups.add(Map.of("marketGroupDicts", main));
            if ("1".equals(call.param("productType"))) {
                groups.add(Map.of("marketGroupDicts", List.of(
                        Map.of("id", sportId + "-8", "name", "Next Goal", "marketIds", List.of("8"), "isDisplay", true))));
            }
            return Server.Reply.ok(groups);
        });
        router.get("factsCenter/tournamentEvents", call -> {
            String option = call.param("option");
            if (option == null || option.isEmpty()) return Server.Reply.fail(4000, "option missing");
            JsonObject query = Server.GSON.fromJson(option, com.google.gson.JsonArray.class).get(0).getAsJsonObject();
            String sportId = query.has("sportId") ? query.get("sportId").getAsString() : "";
            // the quick markets' ids, "1" or "18|total=2.5": the market id is before the '|'
            List<String> marketIds = new ArrayList<>();
            if (query.has("marketId")) for (String id : query.get("marketId").getAsString().split(",")) marketIds.add(id.split("\\|")[0]);
            List<String> tournamentIds = new ArrayList<>();
            if (query.has("tournamentId")) query.getAsJsonArray("tournamentId").forEach(t -> tournamentIds.add(t.getAsString()));
            int status = query.has("productId") && query.get("productId").getAsInt() == 1 ? 1 : 0;
            Map<String, Map<String, Object>> tournaments = new LinkedHashMap<>();
            for (Map<String, Object> e : EVENTS.values()) {
                String tournamentId = (String) e.get("tournamentId");
                if (!sportId.equals(e.get("sportId")) || !Integer.valueOf(status).equals(e.get("status"))) continue;
                if (!tournamentIds.isEmpty() && !tournamentIds.contains(tournamentId)) continue;
                Map<String, Object> event = new LinkedHashMap<>(e);
                List<Map<String, Object>> markets = new ArrayList<>();
                for (Map<String, Object> m : (List<Map<String, Object>>) e.get("markets")) {
                    if (marketIds.contains((String) m.get("id"))) markets.add(m);
                }
                event.put("markets", markets);
                Map<String, Object> t = tournaments.computeIfAbsent(tournamentId, id -> {
                    Map<String, Object> created = new LinkedHashMap<>();
                    created.put("id", id);
                    created.put("name", TOURNAMENTS.getOrDefault(id, id));
                    created.put("events", new ArrayList<Map<String, Object>>());
                    return created;
                });
                ((List<Map<String, Object>>) t.get("events")).add(event);
            }
            return Server.Reply.ok(new ArrayList<>(tournaments.values()));
        });
        router.get("factsCenter/search/hotKeywords", call -> {
            List<Map<String, Object>> tags = new ArrayList<>();
            for (Map<String, Object> e : EVENTS.values()) tags.add(Map.of("keyword", e.get("homeTeamName")));
            return Server.Reply.ok(tags);
        });
        router.get("factsCenter/search/first", call -> {
            String keyword = call.param("keyword");
            if (keyword == null || keyword.trim().length() < 3) return Server.Reply.fail(4000, "Please enter at least 3 characters");
            return Server.Reply.ok(Map.of("liveEvents", search(keyword, null, 1), "preMatchEvents", search(keyword, null, 3)));
        });
        router.post("factsCenter/search", call -> {
            String keyword = call.param("keyword");
            if (keyword == null || keyword.trim().length() < 3) return Server.Reply.fail(4000, "Please enter at least 3 characters");
            int prodId = call.param("prodId") == null ? 3 : Integer.parseInt(call.param("prodId"));
            return Server.Reply.ok(Map.of("events", search(keyword, call.param("sport"), prodId)));
        });
        router.get("promotion/v1/oddsBoost", call -> {
            if (call.user() == null) return CommonRoutes.signedOut();
            long now = System.currentTimeMillis();
            Map<String, Object> boost = new LinkedHashMap<>();
            boost.put("periodId", "boost-1");
            boost.put("receivingStartTime", now - 3_600_000L);
            boost.put("receivingEndTime", now + 3_600_000L);
            boost.put("usableTime", now - 3_600_000L);
            boost.put("expireTime", now + 3_600_000L);
            boost.put("needClaim", 0);
            boost.put("details", List.of(Map.of("eventId", "sr:match:1004", "marketId", "1", "productId", 1)));
            return Server.Reply.ok(boost);
        });
        router.get("luckywheel/v1/tickets/list", call -> {
            State.User u = call.user();
            if (u == null) return CommonRoutes.signedOut();
            int status = call.param("status") == null ? 0 : Integer.parseInt(call.param("status"));
            int count = status == 0 ? MeRoutes.ticketsOf(u) : status == 1 ? MeRoutes.SPINS.getOrDefault(u.id, 0) : 0;
            List<Map<String, Object>> tickets = new ArrayList<>();
            for (int i = 0; i < count; i++) tickets.add(Map.of("ticketId", u.id + "-" + status + "-" + i, "status", status));
            return Server.Reply.ok(tickets);
        });
        router.get("factsCenter/radio/{eventId}", call -> {
            Map<String, Object> radio = new LinkedHashMap<>();
            String eventId = call.param("eventId");
            if (EVENTS.containsKey(eventId)) {
                radio.put("platform", "SPOTLIGHT");
                radio.put("data", Server.GSON.toJson(Map.of("radioUrl", "http://127.0.0.1/radio/" + eventId + ".mp3")));
            } else {
                radio.put("platform", "UNAVAILABLE");
            }
            return Server.Reply.ok(radio);
        });
        router.post("orders/order", this::placeBet);
        router.post("orders/sim/ticket", this::simTicket);
        router.post("orders/order/delete", call -> {
            State.User u = call.user();
            if (u == null) return CommonRoutes.signedOut();
            List<String> ids = new ArrayList<>();
            if (call.json().has("orderIds")) call.json().getAsJsonArray("orderIds").forEach(e -> ids.add(e.getAsString()));
            int n = markDeleted(u, ids, true);
            return n == 0 ? Server.Reply.fail(4000, "No such ticket") : Server.Reply.ok(Map.of("deleted", n));
        });
        router.post("orders/order/undoDelete", call -> {
            State.User u = call.user();
            if (u == null) return CommonRoutes.signedOut();
            int n = markDeleted(u, List.of(String.valueOf(call.param("orderId"))), false);
            return n == 0 ? Server.Reply.fail(4000, "No such ticket") : Server.Reply.ok(Map.of("restored", n));
        });
        router.get("orders/sim/mygames", call -> {
            State.User u = call.user();
            if (u == null) return CommonRoutes.signedOut();
            List<Map<String, Object>> games = SIM_GAMES.getOrDefault(u.id, List.of());
            int offset = call.param("offset") == null ? 0 : Integer.parseInt(call.param("offset"));
            List<Map<String, Object>> page = games.subList(Math.min(offset, games.size()), Math.min(offset + 10, games.size()));
            return Server.Reply.ok(Map.of("data", new ArrayList<>(page), "total", games.size()));
        });
        router.get("orders/sim/result/{roundId}", call -> {
            Map<String, Object> game = SIM_ROUNDS.get(call.param("roundId"));
            if (game == null) return Server.Reply.fail(4000, "Round not found");
            return Server.Reply.ok(List.of(game.get("result")));
        });
        router.get("orders/sim/ticket/{ticketId}", call -> {
            for (Map<String, Object> game : SIM_ROUNDS.values()) {
                if (game.get("ticketId").equals(call.param("ticketId"))) return Server.Reply.ok(game);
            }
            return Server.Reply.fail(4000, "Ticket not found");
        });
        router.get("patron/tax/config", call -> Server.Reply.ok(tax(1, 0.0, 0.0)));
        router.get("patron/tax/configs", call -> Server.Reply.ok(
                Map.of("elmeLioTaxConfig", tax(1, 0.0, 0.0), "virtualTaxConfig", tax(2, 0.2, 0.125))));
        router.get("orders/twoUp/config", call -> Server.Reply.ok(Map.of("enabled", true, "minOdds", "1.20")));
        router.get("orders/order/v2/realbetlist", call -> {
            State.User u = call.user();
            if (u == null) return CommonRoutes.signedOut();
            String settled = call.param("isSettled");
            String startTime = call.param("startTime");
            String endTime = call.param("endTime");
            String lastId = call.param("lastId");
            boolean after = lastId == null || lastId.isEmpty();
            List<Map<String, Object>> orders = new ArrayList<>();
            for (Map<String, Object> o : ORDERS.getOrDefault(u.id, List.of())) {
                if (!after) {
                    after = lastId.equals(o.get("orderId"));
                    continue;
                }
                if (Boolean.TRUE.equals(o.get("deleted"))) continue;
                // 20 won, 30 lost and 40 void are settled; 0 running and 5 partly won are not
                int status = ((Number) o.get("winningStatus")).intValue();
                boolean isSettled = status == 20 || status == 30 || status == 40;
                if ("1".equals(settled) && !isSettled || "0".equals(settled) && isSettled) continue;
                long created = ((Number) o.get("createTime")).longValue();
                if (startTime != null && !startTime.isEmpty() && created < Long.parseLong(startTime)) continue;
                if (endTime != null && !endTime.isEmpty() && created > Long.parseLong(endTime)) continue;
                orders.add(o);
            }
            int size = call.param("pageSize") == null ? 10 : Integer.parseInt(call.param("pageSize"));
            Map<String, Object> page = new LinkedHashMap<>();
            page.put("totalNum", orders.size());
            page.put("entityList", new ArrayList<>(orders.subList(0, Math.min(size, orders.size()))));
            return Server.Reply.ok(page);
        });
        router.get("orders/share/{shareCode}", call -> {
            Map<String, Object> order = SHARED.get(call.param("shareCode"));
            return order == null ? Server.Reply.fail(4300, "Invalid booking code") : Server.Reply.ok(order);
        });
        router.get("orders/share/{shareCode}/selections", call -> {
            Map<String, Object> order = SHARED.get(call.param("shareCode"));
            if (order == null) return Server.Reply.fail(4300, "Invalid booking code");
            return Server.Reply.ok(Map.of("shareCode", order.get("shareCode"), "outcomes", order.get("selections")));
        });
        router.get("pocket/v1/statements", call -> {
            State.User u = call.user();
            if (u == null) return CommonRoutes.signedOut();
            int type = call.param("type") == null ? 0 : Integer.parseInt(call.param("type"));
            int size = call.param("pageSize") == null ? 20 : Integer.parseInt(call.param("pageSize"));
            String lastId = call.param("lastId");
            List<Map<String, Object>> all = statements(u);
            List<Map<String, Object>> page = new ArrayList<>();
            boolean after = lastId == null || lastId.isEmpty();
            for (Map<String, Object> s : all) {
                if (!after) {
                    after = s.get("tradeId").equals(lastId);
                    continue;
                }
                if (type != 0 && ((Number) s.get("type")).intValue() != type) continue;
                if (page.size() < size) page.add(s);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("showFixStatus", type == 0 || type == 1);
            data.put("totalNum", all.size());
            data.put("statements", page);
            return Server.Reply.ok(data);
        });
    }

    /** The user's statements, newest first; the opening balance stands as the first deposit. */
    static List<Map<String, Object>> statements(State.User u) {
        return STATEMENTS.computeIfAbsent(u.id, id -> {
            List<Map<String, Object>> list = new CopyOnWriteArrayList<>();
            list.add(statement(1, "Deposit", u.balance(), u.balance()));
            return list;
        });
    }

    static Map<String, Object> statement(int type, String title, BigDecimal amount, BigDecimal balance) {
        Map<String, Object> s = new LinkedHashMap<>();
        s.put("tradeId", String.valueOf(IDS.incrementAndGet()));
        s.put("type", type);
        s.put("title", title);
        s.put("amount", amount.multiply(SCALE).longValue());
        s.put("balance", balance.multiply(SCALE).longValue());
        s.put("status", 1);
        s.put("createTime", System.currentTimeMillis());
        return s;
    }

    private Server.Reply placeBet(Server.Call call) {
        State.User u = call.user();
        if (u == null) return CommonRoutes.signedOut();
        JsonObject ticket = call.json().has("ticket") ? call.json().getAsJsonObject("ticket") : new JsonObject();
        if (!ticket.has("selections") || ticket.getAsJsonArray("selections").size() == 0
                || !ticket.has("bets") || ticket.getAsJsonArray("bets").size() == 0) {
            return Server.Reply.fail(4000, "No selections");
        }
        List<Map<String, Object>> selections = new ArrayList<>();
        for (JsonElement el : ticket.getAsJsonArray("selections")) {
            JsonObject s = el.getAsJsonObject();
            // the bet slip sends its selection's id, <eventId>_<marketId>_<specifier>_<outcomeId>: the outcome is last
            String outcomeId = s.get("id").getAsString().substring(s.get("id").getAsString().lastIndexOf('_') + 1);
            String odds = odds(s.get("eventId").getAsString(), outcomeId);
            if (odds == null) return Server.Reply.fail(4100, "Selection not available");
            if (s.has("odds") && new BigDecimal(s.get("odds").getAsString()).compareTo(new BigDecimal(odds)) != 0) {
                Map<String, Object> moved = new LinkedHashMap<>();
                moved.put("bizCode", 4510);
                moved.put("message", "Odds changed");
                moved.put("data", Map.of("fcOutcomes", List.of(EVENTS.get(s.get("eventId").getAsString()))));
                return Server.Reply.json(200, moved);
            }
            selections.add(booked(s.get("eventId").getAsString(), outcomeId));
        }
        BigDecimal stake = BigDecimal.ZERO;
        for (JsonElement b : ticket.getAsJsonArray("bets")) {
            // a bet's stake is each combination's: a system bet (selectedSystems [k] of the n selections, or of its
            // selectionRefs) has n choose k of them, a single or a multiple one
            JsonObject bet = b.getAsJsonObject();
            int n = bet.has("selectionRefs") ? bet.getAsJsonArray("selectionRefs").size() : selections.size();
            long combinations = 0;
            for (JsonElement k : bet.has("selectedSystems") ? bet.getAsJsonArray("selectedSystems") : new JsonArray()) {
                combinations += choose(n, k.getAsInt());
            }
            stake = stake.add(new BigDecimal(bet.getAsJsonObject("stake").get("value").getAsString())
                    .multiply(BigDecimal.valueOf(Math.max(combinations, 1))));
        }
        stake = stake.divide(SCALE, 2, RoundingMode.HALF_UP);
        String giftId = null;
        if (call.json().has("favor")) {
            JsonObject first = call.json().getAsJsonObject("favor").getAsJsonArray("favorInfo").get(0).getAsJsonObject();
            if (first.has("giftId")) giftId = first.get("giftId").getAsString();
        }
        long gift = giftId == null ? 0 : RaffleRoutes.giftValue(u.id, giftId, stake.multiply(SCALE).longValue());
        if (gift < 0) return Server.Reply.fail(4000, "This gift cannot be used");
        BigDecimal charged = stake.subtract(BigDecimal.valueOf(gift).divide(SCALE, 2, RoundingMode.HALF_UP)).max(BigDecimal.ZERO);
        if ((gift == 0 || charged.signum() > 0) && !u.bet(charged)) return Server.Reply.fail(4200, "Insufficient balance");
        if (giftId != null) RaffleRoutes.useGift(u.id, giftId);

        String orderId = String.valueOf(IDS.incrementAndGet());
        String shareCode = Long.toString(Long.parseLong(orderId) * 7919L, 36).toUpperCase(Locale.ROOT);
        Map<String, Object> order = new LinkedHashMap<>();
        order.put("orderId", orderId);
        order.put("shareCode", shareCode);
        order.put("createTime", System.currentTimeMillis());
        order.put("totalStake", stake.multiply(SCALE).longValue());
        order.put("winningStatus", 0);
        order.put("selections", selections);
        ORDERS.computeIfAbsent(u.id, id -> new CopyOnWriteArrayList<>()).add(0, order);
        SHARED.put(shareCode, order);
        statements(u).add(0, statement(3, "Sports bet", charged.negate(), u.balance()));

        Map<String, Object> data = new LinkedHashMap<>();
        data.put("orderId", orderId);
        data.put("shareCode", shareCode);
        data.put("balance", u.balance().multiply(SCALE).longValue());
        return Server.Reply.ok(data);
    }

    /** n choose k. */
    private static long choose(int n, int k) {
        long c = 1;
        for (int i = 1; i <= k; i++) c = c * (n - k + i) / i;
        return k < 0 || k > n ? 0 : c;
    }

    /** A simulated bet: its events are played at once with drawn scores; the answer is the ticket and its round. */
    private Server.Reply simTicket(Server.Call call) {
        State.User u = call.user();
        if (u == null) return Server.Reply.json(401, "Please log in");
        if (!call.json().has("selections") || call.json().getAsJsonArray("selections").size() == 0) {
            return Server.Reply.json(400, "No selections");
        }
        String ticketId = String.valueOf(IDS.incrementAndGet());
        String roundId = "r" + IDS.incrementAndGet();
        List<Map<String, Object>> scores = new ArrayList<>();
        List<Map<String, Object>> details = new ArrayList<>();
        boolean hit = true;
        for (JsonElement el : call.json().getAsJsonArray("selections")) {
            JsonObject s = el.getAsJsonObject();
            String eventId = s.get("eventId").getAsString();
            int home = State.get().random.nextInt(4);
            int away = State.get().random.nextInt(4);
            scores.add(Map.of("eventId", eventId, "homeScore", home, "awayScore", away));
            String outcome = s.has("id") ? s.get("id").getAsString() : "";
            String won = home > away ? "1" : home == away ? "2" : "3";
            hit &= outcome.equals(won);
            details.add(Map.of("eventId", eventId, "outcomeId", outcome));
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("ticketId", ticketId);
        result.put("totalReturn", 0);
        result.put("scores", scores);
        Map<String, Object> game = new LinkedHashMap<>();
        game.put("ticketId", ticketId);
        game.put("ticketNumber", "SIM" + ticketId);
        game.put("createTime", System.currentTimeMillis());
        game.put("bets", List.of(Map.of("betId", ticketId + "-1", "hit", hit, "betDetails", details)));
        game.put("result", result);
        SIM_GAMES.computeIfAbsent(u.id, id -> new CopyOnWriteArrayList<>()).add(0, game);
        SIM_ROUNDS.put(roundId, game);
        return Server.Reply.json(200, Map.of("ticketId", ticketId, "roundId", roundId));
    }

    private static int markDeleted(State.User u, List<String> orderIds, boolean deleted) {
        int n = 0;
        for (Map<String, Object> o : ORDERS.getOrDefault(u.id, List.of())) {
            if (orderIds.contains(String.valueOf(o.get("orderId")))) {
                o.put("deleted", deleted);
                n++;
            }
        }
        return n;
    }

    /** A tax setting: its type, the tax rate of winnings and the excise rate shown on a stake. */
    static Map<String, Object> tax(int type, double rate, double excise) {
        Map<String, Object> tax = new LinkedHashMap<>();
        tax.put("type", type);
        tax.put("rate", rate);
        tax.put("exciseTaxRateToShow", excise);
        tax.put("exciseTaxRateToCharge", excise);
        tax.put("exciseTaxRateToBonus", 0.0);
        tax.put("timestamp", System.currentTimeMillis());
        return tax;
    }

    /** The event with only the market and outcome booked, as a booking code's "outcomes" hold it. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> booked(String eventId, String outcomeId) {
        Map<String, Object> e = new LinkedHashMap<>(EVENTS.get(eventId));
        for (Map<String, Object> m : (List<Map<String, Object>>) EVENTS.get(eventId).get("markets")) {
            for (Map<String, Object> o : (List<Map<String, Object>>) m.get("outcomes")) {
                if (o.get("id").equals(outcomeId)) {
                    Map<String, Object> market = new LinkedHashMap<>(m);
                    market.put("outcomes", List.of(o));
                    e.put("markets", List.of(market));
                }
            }
        }
        return e;
    }

    @SuppressWarnings("unchecked")
    static String odds(String eventId, String outcomeId) {
        Map<String, Object> e = EVENTS.get(eventId);
        if (e == null) return null;
        for (Map<String, Object> m : (List<Map<String, Object>>) e.get("markets")) {
            for (Map<String, Object> o : (List<Map<String, Object>>) m.get("outcomes")) {
                if (o.get("id").equals(outcomeId)) return (String) o.get("odds");
            }
        }
        return null;
    }
}
