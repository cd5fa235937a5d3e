/*
 * Stand-in (not the real back end): the stand-in server's routes for the Compose quick games.
 * Wheel-and-deal (pelritix), all under quickgame/pelritix/ but the account:
 *   GET  patron/account/info      the signed-in account (nickname, avatar)
 *   GET  user                     the game wallet: balance, currency
 *   GET  available                the game is open
 *   GET  gifts                    the user's promotional gifts (none)
 *   GET  bet-config               stake limits, preset stakes, auto-spin count limits
 *   GET  pay-table                the wheels: per risk level and segment count (10 or 20), one multiplier per
 *                                 segment; a colour per distinct multiplier, lowest first
 *   POST bet {risk, position (the segment count), stakeAmount, timestamp, ticketId, giftAmount}
 *        takes the stake from the wallet, spins the wheel (a drawn segment), pays stake x its multiplier;
 *        signed out 19000, unknown wheel or stake out of the limits 4001, balance short 4002
 *   GET  bet/history?last_id&size the user's settled bets, newest first, those older than last_id
 */
package com.elnetia.standin.routes;

import com.elnetia.standin.Server;
import com.elnetia.standin.State;
import com.google.gson.JsonObject;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public class ComposeGamesRoutes implements Server.Routes {
    static final String WD = "quickgame/pelritix/";
    static final BigDecimal MIN_STAKE = new BigDecimal("10"), MAX_STAKE = new BigDecimal("10000");
    /** Each risk level's ten-segment wheel, segment by segment; its twenty-segment wheel repeats it. */
    static final Map<String, double[]> WHEELS = Map.of(
            "low", new double[]{1.5, 1.2, 1.2, 1.2, 0, 1.2, 1.2, 1.2, 1.2, 0},
            "medium", new double[]{1.5, 0, 2, 0, 2, 0, 2, 0, 1.5, 3},
            "high", new double[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 9.9});
    static final int[] SEGMENTS = {10, 20};
    static final long PAY_TABLE_VERSION = 1;
    static final String[] COLORS = {"#555555", "#2E7D32", "#1565C0", "#F9A825", "#C62828", "#6A1B9A"};

    /** Settled bets by user id, oldest first. */
    static final Map<String, List<Map<String, Object>>> HISTORY = new ConcurrentHashMap<>();
    static final AtomicInteger BET_IDS = new AtomicInteger();

    @Override
    public void register(Server.Router router) {
        router.get("patron/account/info", call -> {
            State.User u = call.user();
            if (u == null) return signedOut();
            return Server.Reply.ok(Map.of("nickname", u.nickname, "avatar", ""));
        });
        router.get(WD + "user", call -> {
            State.User u = call.user();
            if (u == null) return signedOut();
            return Server.Reply.ok(Map.of("balance", u.balance(), "currency", State.get().currency));
        });
        router.get(WD + "available", call -> Server.Reply.ok(Map.of("available", true)));
        router.get(WD + "gifts", call -> Server.Reply.ok(Map.of("entityList", List.of())));
        router.get(WD + "bet-config", call -> Server.Reply.ok(Map.of("minAmount", MIN_STAKE, "maxAmount", MAX_STAKE,
                "defaultAmount", 100, "presetAmounts", List.of(10, 50, 100, 500, 1000),
                "autoSpin", Map.of("minSpin", 1, "maxSpin", 100, "defaultSpin", 10))));
        router.get(WD + "pay-table", call -> {
            List<Map<String, Object>> wheels = new ArrayList<>();
            for (String risk : List.of("low", "medium", "high")) {
                for (int segments : SEGMENTS) {
                    List<Double> multipliers = new ArrayList<>();
                    for (double m : wheel(risk, segments)) multipliers.add(m);
                    wheels.add(Map.of("risk", risk, "multipliers", multipliers));
                }
            }
            return Server.Reply.ok(Map.of("wheels", wheels, "colors", List.of(COLORS), "timestamp", PAY_TABLE_VERSION));
        });
        router.post(WD + "bet", ComposeGamesRoutes::wheelBet);
        router.get(WD + "bet/history", call -> {
            State.User u = call.user();
            if (u == null) return signedOut();
            String last = call.query("last_id");
            int size = call.query("size") == null ? 20 : Integer.parseInt(call.query("size"));
            List<Map<String, Object>> all = HISTORY.getOrDefault(u.id, List.of()), page = new ArrayList<>();
            boolean more = false;
            for (int i = all.size() - 1; i >= 0; i--) {
                Map<String, Object> bet = all.get(i);
                if (last != null && (int) bet.get("id") >= Integer.parseInt(last)) continue;
                if (page.size() == size) { more = true; break; }
                page.add(bet);
            }
            return Server.Reply.ok(Map.of("list", page, "hasMore", more));
        });
    }

    private static Object wheelBet(Server.Call call) {
        State.User u = call.user();
        if (u == null) return signedOut();
        JsonObject body = call.json();
        String risk = body.has("risk") ? body.get("risk").getAsString() : "";
        double[] wheel = wheel(risk, body.has("position") ? body.get("position").getAsInt() : 0);
        BigDecimal stake = body.has("stakeAmount") ? body.get("stakeAmount").getAsBigDecimal() : BigDecimal.ZERO;
        if (wheel == null) return Server.Reply.fail(4001, "Unknown wheel");
        if (stake.compareTo(MIN_STAKE) < 0 || stake.compareTo(MAX_STAKE) > 0) {
            return Server.Reply.fail(4001, "Stake must be between " + MIN_STAKE + " and " + MAX_STAKE);
        }
        State s = State.get();
        State.Round round;
        synchronized (s) {
            if (!s.round(WD).bet(u, stake)) return Server.Reply.fail(4002, "Insufficient balance");
            round = s.endRound(WD, random -> String.valueOf(random.nextInt(wheel.length)),
                    (result, staked) -> staked.multiply(BigDecimal.valueOf(wheel[Integer.parseInt(result)])));
        }
        int index = Integer.parseInt(round.result());
        BigDecimal payout = stake.multiply(BigDecimal.valueOf(wheel[index])).setScale(2, RoundingMode.HALF_UP);
        List<Double> distinct = new ArrayList<>();
        for (double m : wheel) if (!distinct.contains(m)) distinct.add(m);
        distinct.sort(Double::compare);
        List<Integer> arrangement = new ArrayList<>();
        List<String> colors = new ArrayList<>();
        for (double m : wheel) arrangement.add(distinct.indexOf(m));
        for (int i = 0; i < distinct.size(); i++) colors.add(COLORS[i % COLORS.length]);

        Map<String, Object> bet = new LinkedHashMap<>();
        bet.put("id", BET_IDS.incrementAndGet());
        bet.put("createTime", System.currentTimeMillis());
        bet.put("stakeAmount", stake);
        bet.put("payoutAmount", payout);
        bet.put("giftAmount", body.has("giftAmount") && !body.get("giftAmount").isJsonNull() ? body.get("giftAmount").getAsDouble() : 0);
        bet.put("ticketId", "T" + round.id);
        bet.put("balance", u.balance());
        bet.put("userSelection", Map.of("risk", risk, "position", body.has("position") ? body.get("position").getAsInt() : 0));
        bet.put("result", Map.of("color", colors, "arrangement", arrangement, "index", index, "multiplier", wheel[index]));
        HISTORY.computeIfAbsent(u.id, k -> new CopyOnWriteArrayList<>()).add(bet);
        return Server.Reply.ok(bet);
    }

    /** The wheel of a risk level with that many segments, or null. */
    static double[] wheel(String risk, int segments) {
        double[] base = WHEELS.get(risk);
        if (base == null || segments % base.length != 0 || segments == 0 || segments > 2 * base.length) return null;
        double[] wheel = new double[segments];
        for (int i = 0; i < segments; i++) wheel[i] = base[i % base.length];
        return wheel;
    }

    private static Server.Reply signedOut() {
        return Server.Reply.fail(19000, "Not signed in");
    }
}
