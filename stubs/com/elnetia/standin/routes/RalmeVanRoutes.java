/*
 * Stand-in (not the real back end): the stand-in server's routes for spin-match (com.velravio.ralmevan). Two wheels of
 * 25 segments each (wild at 0, 5, 10, 15, 20; pink 1; orange 3, 17, 22; green 6, 18; blue 2, 7, 9, 11, 13, 16, 19, 23;
 * yellow the rest) stop on a drawn segment. The round's result is the colour both show (a wild takes the other wheel's
 * colour), "no match" when they differ, a free spin when both show the wild (the stakes come back). The player stakes on
 * picks (the five colours and "no match"); a pick of the result's colour pays its stake times the pick's payout.
 *   GET  spin-match/v1/game/details            the stake limits, the picks (id, colour, place, payout) and the chips
 *   GET  spin-match/v1/game/isAvailable        the game is open
 *   POST spin-match/v1/user/validate           may the signed-in user play (a balance of at least the minimum stake)
 *   GET  spin-match/v1/user/walletInfo         the user's balance and currency
 *   POST spin-match/v1/bet/placeBet {betDetails: [{dorriNiaId, stakeAmount}], giftId, giftAmount}   and bet/rebet:
 *                                              takes the stakes, spins both wheels, pays the winning pick
 *   GET  spin-match/v1/bet/userHistory[/archived]?offset&limit   the user's bets, newest first (the archive is empty)
 *   GET  spin-match/v1/promotion/gifts         the user's gifts (none)
 */
package com.elnetia.standin.routes;

import com.elnetia.standin.Server;
import com.elnetia.standin.State;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class RalmeVanRoutes implements Server.Routes {
    public static final BigDecimal MIN_STAKE = new BigDecimal("10");
    public static final BigDecimal MAX_STAKE = new BigDecimal("10000");
    /** Business codes of a refused bet. */
    public static final int INSUFFICIENT_BALANCE = 80001;
    public static final int STAKE_OUT_OF_LIMITS = 80002;
    static final String WILD = "grey";
    static final String NO_MATCH = "no match";
    /** The picks: colour and payout, by id (their place on the board is the id). */
    static final String[][] PICKS = {
        {"yellow", "6"}, {"green", "25"}, {"blue", "4"}, {"pink", "50"}, {"orange", "15"}, {NO_MATCH, "2"},
    };

    static final Map<String, List<Map<String, Object>>> HISTORY = new ConcurrentHashMap<>();

    @Override
    public void register(Server.Router router) {
        router.get("spin-match/v1/game/details", call -> {
            List<Map<String, Object>> picks = new ArrayList<>();
            for (int i = 0; i < PICKS.length; i++) picks.add(pick(i + 1));
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("defaultAmount", MIN_STAKE);
            m.put("minAmount", MIN_STAKE);
            m.put("maxAmount", MAX_STAKE);
            m.put("dorriNiaList", picks);
            m.put("betDetails", List.of());
            m.put("betChipList", List.of(10, 50, 100, 500, 1000));
            return Server.Reply.ok(m);
        });
        router.get("spin-match/v1/game/isAvailable", call -> Server.Reply.ok(Map.of("isGameAvailable", true)));
        router.post("spin-match/v1/user/validate", call -> CommonRoutes.validate(call, MIN_STAKE));
        router.get("spin-match/v1/user/walletInfo", CommonRoutes::balance);
        router.post("spin-match/v1/bet/placeBet", RalmeVanRoutes::bet);
        router.post("spin-match/v1/bet/rebet", RalmeVanRoutes::bet);
        router.get("spin-match/v1/bet/userHistory", call -> CommonRoutes.history(call, HISTORY));
        router.get("spin-match/v1/bet/userHistory/archived", call -> Server.Reply.ok(List.of()));
        router.get("spin-match/v1/promotion/gifts", CommonRoutes::gifts);
    }

    static Map<String, Object> pick(int id) {
        Map<String, Object> p = new LinkedHashMap<>();
        p.put("id", id);
        p.put("colour", PICKS[id - 1][0]);
        p.put("orderedPosition", id);
        p.put("payout", PICKS[id - 1][1]);
        return p;
    }

    static Server.Reply bet(Server.Call call) {
        State.User u = call.user();
        if (u == null) return CommonRoutes.signedOut();
        JsonElement details = call.json().get("betDetails");
        JsonArray picks = details != null && details.isJsonArray() ? details.getAsJsonArray() : new JsonArray();
        BigDecimal stake = BigDecimal.ZERO;
        for (JsonElement e : picks) {
            int id = e.getAsJsonObject().get("dorriNiaId").getAsInt();
            BigDecimal s = e.getAsJsonObject().get("stakeAmount").getAsBigDecimal();
            if (id < 1 || id > PICKS.length || s.signum() <= 0) return Server.Reply.fail(STAKE_OUT_OF_LIMITS, "The stake is out of the limits");
            stake = stake.add(s);
        }
        if (stake.compareTo(MIN_STAKE) < 0 || stake.compareTo(MAX_STAKE) > 0) {
            return Server.Reply.fail(STAKE_OUT_OF_LIMITS, "The stake is out of the limits");
        }
        String game = "spin-match/" + u.id;
        if (!State.get().round(game).bet(u, stake)) return Server.Reply.fail(INSUFFICIENT_BALANCE, "Insufficient balance");
        State.Round r = State.get().endRound(game, random -> random.nextInt(25) + "," + random.nextInt(25), (res, s) -> payout(res, picks, s));
        String[] wheels = r.result().split(",");
        String w1 = colour(Integer.parseInt(wheels[0])), w2 = colour(Integer.parseInt(wheels[1]));
        String result = result(w1, w2);
        boolean freeSpin = result == null;
        BigDecimal paid = payout(r.result(), picks, stake);

        List<Map<String, Object>> betDetails = new ArrayList<>();
        for (JsonElement e : picks) {
            int id = e.getAsJsonObject().get("dorriNiaId").getAsInt();
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("dorriNia", Map.of("colour", PICKS[id - 1][0], "orderedPosition", id));
            d.put("stakeAmount", e.getAsJsonObject().get("stakeAmount").getAsBigDecimal());
            d.put("winStatus", !freeSpin && PICKS[id - 1][0].equals(result) ? "WIN" : "LOST");
            betDetails.add(d);
        }
        Map<String, Object> res = new LinkedHashMap<>();
        if (!freeSpin) {
            int place = indexOf(result);
            res.put("colour", result);
            res.put("payout", PICKS[place][1]);
            res.put("orderedPosition", place + 1);
        }
        res.put("isFreeSpin", freeSpin);
        Map<String, Object> bet = new LinkedHashMap<>();
        bet.put("id", r.id);
        bet.put("ticketId", r.id);
        bet.put("createdAt", String.valueOf(r.openedAt));
        bet.put("stakeAmount", stake);
        bet.put("giftAmount", 0);
        bet.put("actualDebitedAmount", stake);
        bet.put("payoutAmount", paid);
        bet.put("actualCreditedAmount", paid);
        bet.put("isFreeSpin", freeSpin);
        bet.put("isFreeSpinRound", freeSpin);
        bet.put("wheel1Draw", draw(w1));
        bet.put("wheel2Draw", draw(w2));
        bet.put("result", res);
        bet.put("individualBetDetailsList", betDetails);
        bet.put("individualBetDetails", betDetails);
        HISTORY.computeIfAbsent(u.id, id -> new ArrayList<>()).add(0, bet);
        return Server.Reply.ok(bet);
    }

    /** What the picks win on the drawn segments ("a,b"): the stake back on a free spin, else the winning pick's stake
     *  times its payout. */
    static BigDecimal payout(String drawn, JsonArray picks, BigDecimal stake) {
        String[] wheels = drawn.split(",");
        String result = result(colour(Integer.parseInt(wheels[0])), colour(Integer.parseInt(wheels[1])));
        if (result == null) return stake;
        BigDecimal won = BigDecimal.ZERO;
        for (JsonElement e : picks) {
            int id = e.getAsJsonObject().get("dorriNiaId").getAsInt();
            if (PICKS[id - 1][0].equals(result)) {
                won = won.add(e.getAsJsonObject().get("stakeAmount").getAsBigDecimal().multiply(new BigDecimal(PICKS[id - 1][1])));
            }
        }
        return won;
    }

    /** The colour of a wheel's segment. */
    static String colour(int segment) {
        if (segment % 5 == 0) return WILD;
        switch (segment) {
            case 1: return "pink";
            case 3: case 17: case 22: return "orange";
            case 6: case 18: return "green";
            case 2: case 7: case 9: case 11: case 13: case 16: case 19: case 23: return "blue";
            default: return "yellow";
        }
    }

    /** The round's result: the colour both wheels show (a wild takes the other's), "no match", or null (a free spin). */
    static String result(String w1, String w2) {
        if (WILD.equals(w1) && WILD.equals(w2)) return null;
        if (WILD.equals(w1)) return w2;
        if (WILD.equals(w2) || w1.equals(w2)) return w1;
        return NO_MATCH;
    }

    static int indexOf(String colour) {
        for (int i = 0; i < PICKS.length; i++) if (PICKS[i][0].equals(colour)) return i;
        return PICKS.length - 1;
    }

    static Map<String, Object> draw(String colour) {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("colour", colour);
        d.put("payout", WILD.equals(colour) ? null : PICKS[indexOf(colour)][1]);
        d.put("isFreeSpin", false);
        return d;
    }
}
