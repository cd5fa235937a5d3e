/*
 * Stand-in (not the real back end): the stand-in server's routes for even-odd. The house throws three dice; their sum
 * decides EVEN or ODD, and three of a kind (TRIPLE) is the house's. A pick of what the dice decide pays twice the stake.
 *   POST even-odd/v1/user/validate         may the signed-in user play (else the message why not)
 *   GET  even-odd/v1/user/walletInfo       the balance (CommonRoutes.balance)
 *   GET  even-odd/v1/game/isAvailable      the game is open
 *   GET  even-odd/v1/game/details          the stake limits and chips
 *   POST even-odd/v1/bet/placeBet {choice, betAmount, currency}   takes the stake, throws the dice, pays a win
 *   GET  even-odd/v1/bet/userHistory[/archived]?offset&limit      the user's bets, newest first (archive empty)
 *   GET  even-odd/v1/promotion/gifts       the user's gifts (none)
 * (The games' chat room and exit recommendations are RedBlackRoutes'.)
 */
package com.elnetia.standin.routes;

import com.elnetia.standin.Server;
import com.elnetia.standin.State;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class EvenOddRoutes implements Server.Routes {
    public static final BigDecimal MIN_STAKE = new BigDecimal("1");
    public static final BigDecimal MAX_STAKE = new BigDecimal("1000");
    public static final BigDecimal DEFAULT_STAKE = new BigDecimal("10");
    /** Business codes of a refused bet. */
    public static final int INSUFFICIENT_BALANCE = 8001;
    public static final int STAKE_OUT_OF_LIMITS = 8002;

    static final Map<String, List<Map<String, Object>>> HISTORY = new ConcurrentHashMap<>();

    @Override
    public void register(Server.Router router) {
        router.post("even-odd/v1/user/validate", call -> CommonRoutes.validatePlayer(call, MIN_STAKE));
        router.get("even-odd/v1/user/walletInfo", CommonRoutes::balance);
        router.get("even-odd/v1/game/isAvailable", call -> Server.Reply.ok(Map.of("isAvailable", true)));
        router.get("even-odd/v1/game/details", call -> {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("defaultAmount", DEFAULT_STAKE);
            m.put("minAmount", MIN_STAKE);
            m.put("maxAmount", MAX_STAKE);
            m.put("betChipList", List.of(1, 5, 10, 50, 100));
            return Server.Reply.ok(m);
        });
        router.post("even-odd/v1/bet/placeBet", call -> {
            State.User u = call.user();
            if (u == null) return CommonRoutes.signedOut();
            String choice = String.valueOf(call.param("choice")).toUpperCase(Locale.ROOT);
            String amount = call.param("betAmount");
            BigDecimal stake = amount == null ? BigDecimal.ZERO : new BigDecimal(amount);
            if (!choice.equals("EVEN") && !choice.equals("ODD")) return Server.Reply.fail(STAKE_OUT_OF_LIMITS, "Pick even or odd");
            if (stake.compareTo(MIN_STAKE) < 0 || stake.compareTo(MAX_STAKE) > 0) {
                return Server.Reply.fail(STAKE_OUT_OF_LIMITS, "The stake is out of the limits");
            }
            String game = "even-odd/" + u.id;
            if (!State.get().round(game).bet(u, stake)) return Server.Reply.fail(INSUFFICIENT_BALANCE, "Insufficient balance");
            State.Round r = State.get().endRound(game,
                    random -> (1 + random.nextInt(6)) + ":" + (1 + random.nextInt(6)) + ":" + (1 + random.nextInt(6)),
                    (dice, staked) -> decision(dice).equals(choice) ? staked.multiply(BigDecimal.valueOf(2)) : BigDecimal.ZERO);
            String decision = decision(r.result());
            boolean win = decision.equals(choice);
            BigDecimal payout = win ? stake.multiply(BigDecimal.valueOf(2)) : BigDecimal.ZERO;
            Map<String, Object> bet = new LinkedHashMap<>();
            bet.put("id", r.id);
            bet.put("ticketId", String.valueOf(r.id));
            bet.put("createdAt", String.valueOf(r.openedAt));
            bet.put("userPick", choice);
            bet.put("houseDraw", r.result());
            bet.put("houseDrawSum", sum(r.result()));
            bet.put("houseDrawDecision", decision);
            bet.put("stakeAmount", stake);
            bet.put("giftAmount", 0);
            bet.put("actualDebitedAmount", stake);
            bet.put("payoutAmount", payout);
            bet.put("actualCreditedAmount", payout);
            HISTORY.computeIfAbsent(u.id, id -> new ArrayList<>()).add(0, bet);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("ticketId", String.valueOf(r.id));
            m.put("userPick", choice);
            m.put("houseDraw", r.result());
            m.put("houseDrawSum", sum(r.result()));
            m.put("houseDrawDecision", decision);
            m.put("stakeAmount", stake);
            m.put("giftAmount", 0);
            m.put("payoutAmount", payout);
            m.put("winStatus", win);
            return Server.Reply.ok(m);
        });
        router.get("even-odd/v1/bet/userHistory", call -> CommonRoutes.history(call, HISTORY));
        router.get("even-odd/v1/bet/userHistory/archived", call -> Server.Reply.ok(List.of()));
        router.get("even-odd/v1/promotion/gifts", CommonRoutes::gifts);
    }

    static int sum(String dice) {
        int s = 0;
        for (String d : dice.split(":")) s += Integer.parseInt(d);
        return s;
    }

    /** TRIPLE for three of a kind, else EVEN or ODD by the sum. */
    static String decision(String dice) {
        String[] d = dice.split(":");
        if (d[0].equals(d[1]) && d[1].equals(d[2])) return "TRIPLE";
        return sum(dice) % 2 == 0 ? "EVEN" : "ODD";
    }
}
