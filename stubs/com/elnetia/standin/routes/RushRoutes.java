/*
 * Stand-in (not the real back end): the stand-in server's routes for the Rush game. The player stakes on a target
 * coefficient; the house draws its coefficient so that it reaches a target c with the chance RTP / c; a bet whose target
 * the house reaches pays stake x target.
 *   GET  rush/v1/game/details                 the stake and coefficient limits, the return to player, the chips
 *   GET  rush/v1/game/isAvailable             the game is open
 *   POST rush/v1/user/validate                may the signed-in user play (a balance of at least the minimum stake)
 *   GET  rush/v1/user/walletInfo              the user's balance and currency
 *   POST rush/v1/bet/placeBet {userCoefficient, amount, currency, giftId, giftAmount}   takes the stake, draws, pays a win
 *   GET  rush/v1/bet/coefficient/latest?limit the latest house coefficients, newest first
 *   GET  rush/v1/bet/userHistory[/archived]?offset&limit   the user's bets, newest first (the archive is empty)
 *   GET  rush/v1/promotion/gifts              the user's gifts (none)
 */
package com.elnetia.standin.routes;

import com.elnetia.standin.Server;
import com.elnetia.standin.State;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class RushRoutes implements Server.Routes {
    public static final BigDecimal MIN_STAKE = new BigDecimal("10");
    public static final BigDecimal MAX_STAKE = new BigDecimal("10000");
    public static final BigDecimal MAX_PAYOUT = new BigDecimal("1000000");
    public static final double MIN_COEFFICIENT = 1.01;
    public static final double MAX_COEFFICIENT = 1000;
    public static final double RTP = 0.97;
    /** Business codes of a refused bet. */
    public static final int INSUFFICIENT_BALANCE = 80001;
    public static final int STAKE_OUT_OF_LIMITS = 80002;

    static final Map<String, List<Map<String, Object>>> HISTORY = new ConcurrentHashMap<>();
    static final List<Map<String, Object>> LATEST = new ArrayList<>();

    @Override
    public void register(Server.Router router) {
        router.get("rush/v1/game/details", call -> {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("defaultAmount", 100);
            m.put("minAmount", MIN_STAKE);
            m.put("maxAmount", MAX_STAKE);
            m.put("maxPayout", MAX_PAYOUT);
            m.put("minUserCoefficient", MIN_COEFFICIENT);
            m.put("maxUserCoefficient", MAX_COEFFICIENT);
            m.put("desiredRTP", RTP);
            m.put("defaultUserCoefficient", 2.0);
            m.put("zalnoTixChips", List.of(10, 50, 100, 500, 1000));
            return Server.Reply.ok(m);
        });
        router.get("rush/v1/game/isAvailable", call -> Server.Reply.ok(Map.of("isGameAvailable", true)));
        router.post("rush/v1/user/validate", call -> CommonRoutes.validate(call, MIN_STAKE));
        router.get("rush/v1/user/walletInfo", CommonRoutes::balance);
        router.post("rush/v1/bet/placeBet", call -> {
            State.User u = call.user();
            if (u == null) return CommonRoutes.signedOut();
            String amount = call.param("amount");
            String target = call.param("userCoefficient");
            BigDecimal stake = amount == null || amount.isBlank() ? BigDecimal.ZERO : new BigDecimal(amount);
            double coefficient = target == null || target.isBlank() ? 0 : Double.parseDouble(target);
            if (stake.compareTo(MIN_STAKE) < 0 || stake.compareTo(MAX_STAKE) > 0
                    || coefficient < MIN_COEFFICIENT || coefficient > MAX_COEFFICIENT
                    || stake.multiply(BigDecimal.valueOf(coefficient)).compareTo(MAX_PAYOUT) > 0) {
                return Server.Reply.fail(STAKE_OUT_OF_LIMITS, "The stake is out of the limits");
            }
            String game = "rush/" + u.id;
            if (!State.get().round(game).bet(u, stake)) return Server.Reply.fail(INSUFFICIENT_BALANCE, "Insufficient balance");
            BigDecimal win = stake.multiply(BigDecimal.valueOf(coefficient)).setScale(2, RoundingMode.DOWN);
            State.Round r = State.get().endRound(game, RushRoutes::draw,
                    (result, staked) -> Double.parseDouble(result) >= coefficient ? win : BigDecimal.ZERO);
            double house = Double.parseDouble(r.result());
            boolean won = house >= coefficient;
            Map<String, Object> bet = new LinkedHashMap<>();
            bet.put("id", r.id);
            bet.put("ticketId", r.id);
            bet.put("createdAt", String.valueOf(r.openedAt));
            bet.put("stakeAmount", stake);
            bet.put("giftAmount", 0);
            bet.put("actualDebitedAmount", stake);
            bet.put("houseCoefficient", house);
            bet.put("userCoefficient", coefficient);
            bet.put("payoutAmount", won ? win : BigDecimal.ZERO);
            bet.put("actualCreditedAmount", won ? win : BigDecimal.ZERO);
            HISTORY.computeIfAbsent(u.id, id -> new ArrayList<>()).add(0, bet);
            synchronized (LATEST) {
                LATEST.add(0, Map.of("houseCoefficient", house, "isWon", won));
                if (LATEST.size() > 100) LATEST.remove(LATEST.size() - 1);
            }
            return Server.Reply.ok(bet);
        });
        router.get("rush/v1/bet/coefficient/latest", call -> {
            int limit = CommonRoutes.intParam(call, "limit", 30);
            synchronized (LATEST) {
                return Server.Reply.ok(new ArrayList<>(LATEST.subList(0, Math.min(limit, LATEST.size()))));
            }
        });
        router.get("rush/v1/bet/userHistory", call -> CommonRoutes.history(call, HISTORY));
        router.get("rush/v1/bet/userHistory/archived", call -> Server.Reply.ok(List.of()));
        router.get("rush/v1/promotion/gifts", CommonRoutes::gifts);
    }

    /** The house coefficient: RTP / u for u uniform in (0, 1], cut to two decimals and at least 1.00. */
    static String draw(java.util.Random random) {
        double u = 1.0 - random.nextDouble();
        double house = Math.max(1.0, Math.floor(RTP / u * 100) / 100);
        return String.valueOf(house);
    }
}
