/*
 * Stand-in (not the real back end): the stand-in server's routes for the instant-virtual plugin, beside
 * the tickets and settling of MeRoutes (one store of tickets). Bare JSON; refusals are HTTP errors {errorCode, message}.
 *   POST torsavik/v1/events?period=&forceNew=&type=   (and torsavik/v1/guest/events) the period's open round: its id and
 *                                  number (forceNew opens the next one), its leagues, the stake limits scaled by 10000
 *   GET  torsavik/v1/instant-virtual?period=        (and .../guest/...) the open round, the player's running tickets
 *                                  (0 for a guest) and its events encoded as {keys, value: [row, ...]}
 *   GET  torsavik/v1/pelladex/config               the bet builder config
 *   GET  torsavik/v1/market-types?period=          the market tabs (1X2, Over/Under, GG/NG)
 *   GET  torsavik/v1/rounds/{roundId}/unsettled    the player's tickets of that round not yet settled
 *   POST torsavik/v1/tickets                       {roundId, eventId, market, outcome, odds, stake}: places a ticket on
 *                                  the open round, the stake taken from the wallet (4201 the round has closed,
 *                                  4202 under the minimum, 4203 over the maximum, 4204 over the balance)
 */
package com.elnetia.standin.routes;

import com.elnetia.standin.Server;
import com.elnetia.standin.State;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class InstantVirtualRoutes implements Server.Routes {
    static final long MIN_STAKE = 10_000L, MAX_STAKE = 100_000_000L, MAX_PAYOUT = 500_000_000L;
    /** The open round's number by period. */
    static final Map<String, Long> ROUNDS = new ConcurrentHashMap<>();
    static final AtomicInteger TICKET_NO = new AtomicInteger();

    static final String[] KEYS = {"eventId", "leagueId", "homeTeamName", "homeTeamLogo", "awayTeamName", "awayTeamLogo",
            "marketCount", "markets"};
    /** Each event: league, home, away; the last one also offers a market that no tab shows. */
    static final String[][] EVENTS = {{"IVL-1", "Lions", "Eagles"}, {"IVL-1", "Sharks", "Wolves"}, {"IVL-2", "Bears", "Hawks"}};

    @Override
    public void register(Server.Router router) {
        router.post("torsavik/v1/events", call -> createEvent(call));
        router.post("torsavik/v1/guest/events", call -> createEvent(call));
        router.get("torsavik/v1/instant-virtual", call -> instantVirtual(call, call.user()));
        router.get("torsavik/v1/guest/instant-virtual", call -> instantVirtual(call, null));
        router.get("torsavik/v1/pelladex/config", call -> Server.Reply.json(200, Map.of()));
        router.get("torsavik/v1/market-types", call -> {
            List<Object> types = new ArrayList<>();
            types.add(market("1", "1X2", List.of("1", "X", "2")));
            types.add(market("18", "Over/Under", List.of("Over", "Under")));
            types.add(market("29", "GG/NG", List.of("GG", "NG")));
            return Server.Reply.json(200, types);
        });
        router.get("torsavik/v1/rounds/{roundId}/unsettled", call -> {
            if (call.user() == null) return MeRoutes.ivError(401, 401, "Please log in");
            List<Object> tickets = new ArrayList<>();
            for (Map<String, Object> t : MeRoutes.ivTicketsOf(call.user()).values()) {
                if (call.param("roundId").equals(t.get("roundId")) && running(t)) tickets.add(t);
            }
            return Server.Reply.json(200, tickets);
        });
        router.post("torsavik/v1/tickets", call -> {
            State.User u = call.user();
            if (u == null) return MeRoutes.ivError(401, 401, "Please log in");
            String roundId = call.param("roundId");
            if (roundId == null || ROUNDS.keySet().stream().noneMatch(p -> roundId.equals(roundId(p)))) return MeRoutes.ivError(400, 4201, "The round has closed");
            BigDecimal stake;
            try {
                stake = new BigDecimal(call.param("stake")).setScale(2);
            } catch (RuntimeException e) {
                return MeRoutes.ivError(400, 4202, "The minimum stake is 1.00");
            }
            if (stake.compareTo(BigDecimal.valueOf(MIN_STAKE, 4)) < 0) return MeRoutes.ivError(400, 4202, "The minimum stake is 1.00");
            if (stake.compareTo(BigDecimal.valueOf(MAX_STAKE, 4)) > 0) return MeRoutes.ivError(400, 4203, "The maximum stake is 10000.00");
            Map<String, Map<String, Object>> tickets = MeRoutes.ivTicketsOf(u);
            if (!u.bet(stake)) return MeRoutes.ivError(400, 4204, "Insufficient balance");
            int n = TICKET_NO.incrementAndGet();
            Map<String, Object> bet = new ConcurrentHashMap<>(Map.of("eventId", call.param("eventId"), "market", call.param("market"),
                    "outcome", call.param("outcome"), "odds", call.param("odds"), "status", "RUNNING"));
            Map<String, Object> ticket = new ConcurrentHashMap<>();
            ticket.put("ticketId", "IV-" + u.id + "-" + n);
            ticket.put("ticketNumber", "IV" + u.id + String.format("%04d", n + 1));
            ticket.put("roundId", roundId);
            ticket.put("type", "single");
            ticket.put("createTime", System.currentTimeMillis());
            ticket.put("bets", List.of(bet));
            ticket.put("totalStake", stake.toPlainString());
            ticket.put("totalReturn", "0.00");
            tickets.put((String) ticket.get("ticketId"), ticket);
            return Server.Reply.json(200, Map.of("ticketId", ticket.get("ticketId"), "ticketNumber", ticket.get("ticketNumber")));
        });
    }

    static String roundId(String period) {
        return "IVR-" + period + "-" + ROUNDS.computeIfAbsent(period, p -> 1L);
    }

    static Server.Reply createEvent(Server.Call call) {
        String period = call.param("period") == null ? "1" : call.param("period");
        long number = "true".equals(call.param("forceNew"))
                ? ROUNDS.merge(period, 1L, Long::sum) : ROUNDS.computeIfAbsent(period, p -> 1L);
        Map<String, Object> event = new LinkedHashMap<>();
        event.put("roundId", "IVR-" + period + "-" + number);
        event.put("roundNumber", number);
        event.put("leagues", List.of(Map.of("leagueId", "IVL-1", "name", "Virtual League"), Map.of("leagueId", "IVL-2", "name", "Virtual Cup")));
        event.put("minStake", MIN_STAKE);
        event.put("maxStake", MAX_STAKE);
        event.put("maxPayout", MAX_PAYOUT);
        event.put("pellaDexEnable", true);
        return Server.Reply.json(200, event);
    }

    static Server.Reply instantVirtual(Server.Call call, State.User u) {
        String period = call.param("period") == null ? "1" : call.param("period");
        String roundId = roundId(period);
        List<Object> rows = new ArrayList<>();
        for (int i = 0; i < EVENTS.length; i++) {
            List<Object> markets = new ArrayList<>();
            markets.add(market("1", "1X2", List.of("1", "X", "2")));
            markets.add(market("18", "Over/Under", List.of("Over", "Under")));
            if (i == EVENTS.length - 1) markets.add(market("45", "Correct Score", List.of("Score")));
            String[] e = EVENTS[i];
            rows.add(List.of(roundId + "-E" + (i + 1), e[0], e[1], "", e[2], "", markets.size(), markets));
        }
        int running = 0;
        if (u != null) for (Map<String, Object> t : MeRoutes.ivTicketsOf(u).values()) if (running(t)) running++;
        Map<String, Object> response = new LinkedHashMap<>();
        response.put("roundId", roundId);
        response.put("zensaFenCount", running);
        response.put("wrapEventList", Map.of("keys", List.of(KEYS), "value", rows));
        return Server.Reply.json(200, response);
    }

    static Map<String, Object> market(String type, String title, List<String> bannerTitles) {
        return Map.of("type", type, "title", title, "bannerTitles", bannerTitles, "attributes", Map.of("hasSpanner", "18".equals(type),
                "spannerIndex", 0, "combo", true, "defaultMarketPoolId", "pool-" + type, "layout", bannerTitles.size()));
    }

    @SuppressWarnings("unchecked")
    static boolean running(Map<String, Object> ticket) {
        return "RUNNING".equals(((List<Map<String, Object>>) ticket.get("bets")).get(0).get("status"));
    }
}
