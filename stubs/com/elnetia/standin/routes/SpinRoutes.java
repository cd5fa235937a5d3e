/*
 * Stand-in (not the real back end): the stand-in server's routes for spin-to-win, a wheel of 37 pockets (0 green,
 * 1-36 red or black, six sectors A-F of six numbers: 1-6, 7-12, ...). A bet is a list of picks (a number, a colour,
 * even/odd, low/high, a dozen, low/high with a colour, a sector), each with its stake; the server draws the pocket and
 * pays each winning pick its stake times the bet type's multiplier.
 *   POST spin-to-win/v1/user/validate            may the signed-in user play, and who the user is
 *   GET  spin-to-win/v1/user/wallet_info         the balance (CommonRoutes.balance)
 *   GET  spin-to-win/v1/game/isAvailable         the game is open
 *   GET  spin-to-win/v2/game/details             the pockets, bet types with multipliers, stake limits, chips, caps
 *   GET  spin-to-win/v1/round/info               the open round and the recent draws (stats)
 *   POST spin-to-win/v1/bet/place_bet {currency, roundId, betRequests[{betTypeId, betType, amount}], giftId, giftAmount}
 *                                                takes the stakes, draws the pocket, pays the winning picks
 *   GET  spin-to-win/v1/bet/recent_win           the top recent wins: rows of [name, amount, time]
 *   GET  spin-to-win/v1/bet/user_history[/archived]?offset&limit   the user's bets, newest first (the archive is empty)
 *   GET  spin-to-win/v1/promotion/gifts          the user's gifts (none)
 * And spin-da-bottle: the bottle spins and points up, down or (now and then) at the middle; a pick of the side it points
 * at pays twice the stake, the middle loses every pick.
 *   POST spin-da-bottle/v1/user/validate         may the signed-in user play (else the message why not)
 *   GET  spin-da-bottle/v1/user/walletInfo       the balance (CommonRoutes.balance)
 *   GET  spin-da-bottle/v1/game/isAvailable      the game is open
 *   GET  spin-da-bottle/v1/game/details          the stake limits and chips
 *   POST spin-da-bottle/v1/bet/placeBet {choice, betAmount, currency}   takes the stake, spins, pays a win
 *   GET  spin-da-bottle/v1/bet/userHistory[/archived]?offset&limit      the user's bets, newest first (archive empty)
 *   GET  spin-da-bottle/v1/promotion/gifts       the user's gifts (none)
 * (The games' chat room and exit recommendations are RedBlackRoutes'.)
 */
package com.elnetia.standin.routes;

import com.elnetia.standin.Server;
import com.elnetia.standin.State;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class SpinRoutes implements Server.Routes {
    public static final BigDecimal MIN_STAKE = new BigDecimal("1");
    public static final BigDecimal MAX_STAKE = new BigDecimal("1000");
    public static final BigDecimal DEFAULT_STAKE = new BigDecimal("10");
    /** Business codes of a refused bet (SpinToWinHomeConstants). */
    public static final int INSUFFICIENT_BALANCE = 8001;
    public static final int STAKE_OUT_OF_LIMITS = 8002;
    public static final int MAX_BET_COUNT = 10;
    public static final int MAX_BET_COVERAGE = 30;

    static final Set<Integer> RED = Set.of(1, 3, 5, 7, 9, 12, 14, 16, 18, 19, 21, 23, 25, 27, 30, 32, 34, 36);
    /** id, category, type, title, multiplier: the number bet first, then the board's 20 buttons (the game checks the counts) */
    static final Object[][] BET_TYPES = {
        {1, "WHEEL_NUMBERS", "1-36", "Number", 36},
        {2, "COLOUR", "RED", "Red", 2}, {3, "COLOUR", "BLACK", "Black", 2}, {4, "COLOUR", "GREEN", "Green", 36},
        {5, "EVEN_ODD", "EVEN", "Even", 2}, {6, "EVEN_ODD", "ODD", "Odd", 2},
        {7, "HIGH_LOW", "LOW", "Low", 2}, {8, "HIGH_LOW", "HIGH", "High", 2},
        {9, "DOZEN", "1-12", "Dozen", 3}, {10, "DOZEN", "13-24", "Dozen", 3}, {11, "DOZEN", "25-36", "Dozen", 3},
        {12, "HIGH_LOW_COLOUR", "LOW_RED", "Low Red", 4}, {13, "HIGH_LOW_COLOUR", "LOW_BLACK", "Low Black", 4},
        {14, "HIGH_LOW_COLOUR", "HIGH_RED", "High Red", 4}, {15, "HIGH_LOW_COLOUR", "HIGH_BLACK", "High Black", 4},
        {16, "SECTOR", "A", "Sector", 6}, {17, "SECTOR", "B", "Sector", 6}, {18, "SECTOR", "C", "Sector", 6},
        {19, "SECTOR", "D", "Sector", 6}, {20, "SECTOR", "E", "Sector", 6}, {21, "SECTOR", "F", "Sector", 6},
    };

    static final Map<String, List<Map<String, Object>>> HISTORY = new ConcurrentHashMap<>();
    static final List<List<Object>> RECENT_WINS = new ArrayList<>();
    static final List<Integer> DRAWS = new ArrayList<>();

    @Override
    public void register(Server.Router router) {
        router.post("spin-to-win/v1/user/validate", call -> {
            State.User u = call.user();
            if (u == null) return CommonRoutes.signedOut();
            Map<String, Object> currency = new LinkedHashMap<>();
            currency.put("name", State.get().currency);
            currency.put("decimals", 2);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("isAllowedToPlay", u.balance().compareTo(MIN_STAKE) >= 0);
            m.put("userId", u.id);
            m.put("firstName", u.nickname);
            m.put("lastName", "");
            m.put("email", u.email);
            m.put("nickName", u.nickname);
            m.put("avatarUrl", null);
            m.put("userGroup", "DEFAULT");
            m.put("currency", currency);
            return Server.Reply.ok(m);
        });
        router.get("spin-to-win/v1/user/wallet_info", CommonRoutes::balance);
        router.get("spin-to-win/v1/game/isAvailable", call -> Server.Reply.ok(Map.of("isAvailable", true)));
        router.get("spin-to-win/v2/game/details", call -> Server.Reply.ok(details()));
        router.get("spin-to-win/v1/round/info", call -> {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("roundId", State.get().round("spin-to-win").id);
            m.put("closingTime", null);
            m.put("statListByCategory", stats());
            return Server.Reply.ok(m);
        });
        router.post("spin-to-win/v1/bet/place_bet", call -> {
            State.User u = call.user();
            if (u == null) return CommonRoutes.signedOut();
            JsonElement requests = call.json().get("betRequests");
            if (requests == null || !requests.isJsonArray() || requests.getAsJsonArray().isEmpty()) {
                return Server.Reply.fail(STAKE_OUT_OF_LIMITS, "Place a stake on the board");
            }
            BigDecimal total = BigDecimal.ZERO;
            List<JsonObject> picks = new ArrayList<>();
            for (JsonElement e : requests.getAsJsonArray()) {
                JsonObject pick = e.getAsJsonObject();
                BigDecimal stake = pick.get("amount").getAsBigDecimal();
                if (betType(pick.get("betTypeId").getAsInt()) == null
                        || stake.compareTo(MIN_STAKE) < 0 || stake.compareTo(MAX_STAKE) > 0) {
                    return Server.Reply.fail(STAKE_OUT_OF_LIMITS, "The stake is out of the limits");
                }
                total = total.add(stake);
                picks.add(pick);
            }
            String game = "spin-to-win/" + u.id;
            if (!State.get().round(game).bet(u, total)) return Server.Reply.fail(INSUFFICIENT_BALANCE, "Insufficient balance");
            State.Round r = State.get().endRound(game, random -> String.valueOf(random.nextInt(37)),
                    (result, staked) -> payout(picks, Integer.parseInt(result)));
            int drawn = Integer.parseInt(r.result());
            BigDecimal won = payout(picks, drawn);
            List<Map<String, Object>> results = new ArrayList<>();
            List<Map<String, Object>> details = new ArrayList<>();
            for (JsonObject pick : picks) {
                Object[] type = betType(pick.get("betTypeId").getAsInt());
                BigDecimal stake = pick.get("amount").getAsBigDecimal();
                Integer number = pick.has("betType") && !pick.get("betType").isJsonNull() ? pick.get("betType").getAsInt() : null;
                boolean win = wins(type, number, drawn);
                BigDecimal pays = win ? stake.multiply(BigDecimal.valueOf((Integer) type[4])) : BigDecimal.ZERO;
                String picked = number != null ? String.valueOf(number) : (String) type[2];
                Map<String, Object> res = new LinkedHashMap<>();
                res.put("betTypeId", type[0]);
                res.put("betCategory", type[1]);
                res.put("betType", picked);
                res.put("amount", stake);
                res.put("payoutAmount", pays);
                res.put("winStatus", win);
                results.add(res);
                Map<String, Object> detail = new LinkedHashMap<>();
                detail.put("betType", picked);
                detail.put("colour", number != null ? colour(number) : null);
                detail.put("stakeAmount", stake);
                detail.put("payoutAmount", pays);
                detail.put("winStatus", win);
                details.add(detail);
            }
            synchronized (DRAWS) {
                DRAWS.add(0, drawn);
                if (won.signum() > 0) RECENT_WINS.add(0, List.of(u.nickname, won, String.valueOf(System.currentTimeMillis())));
            }
            Map<String, Object> bet = new LinkedHashMap<>();
            bet.put("id", r.id);
            bet.put("ticketId", String.valueOf(r.id));
            bet.put("startTime", String.valueOf(r.openedAt));
            bet.put("houseDraw", drawn + " " + colour(drawn));
            bet.put("totalStake", total);
            bet.put("giftAmount", 0);
            bet.put("actualPaidAmount", total);
            bet.put("totalPayout", won);
            bet.put("actualPayoutAmount", won);
            bet.put("individualBetDetailsList", details);
            HISTORY.computeIfAbsent(u.id, id -> new ArrayList<>()).add(0, bet);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("ticketId", String.valueOf(r.id));
            m.put("houseDraw", pocket(drawn));
            m.put("totalStake", total);
            m.put("giftAmount", 0);
            m.put("totalPayout", won);
            m.put("winStatus", won.signum() > 0);
            m.put("balance", u.balance());
            m.put("individualBetResponseList", results);
            return Server.Reply.ok(m);
        });
        router.get("spin-to-win/v1/bet/recent_win", call -> {
            synchronized (DRAWS) {
                return Server.Reply.ok(new ArrayList<>(RECENT_WINS.subList(0, Math.min(10, RECENT_WINS.size()))));
            }
        });
        router.get("spin-to-win/v1/bet/user_history", call -> {
            State.User u = call.user();
            if (u == null) return CommonRoutes.signedOut();
            List<Map<String, Object>> all = HISTORY.getOrDefault(u.id, List.of());
            return Server.Reply.ok(CommonRoutes.page(all, call));
        });
        router.get("spin-to-win/v1/bet/user_history/archived", call -> Server.Reply.ok(List.of()));
        router.get("spin-to-win/v1/promotion/gifts", CommonRoutes::gifts);
        bottle(router);
    }

    static final Map<String, List<Map<String, Object>>> BOTTLE_HISTORY = new ConcurrentHashMap<>();

    private static void bottle(Server.Router router) {
        router.post("spin-da-bottle/v1/user/validate", call -> CommonRoutes.validatePlayer(call, MIN_STAKE));
        router.get("spin-da-bottle/v1/user/walletInfo", CommonRoutes::balance);
        router.get("spin-da-bottle/v1/game/isAvailable", call -> Server.Reply.ok(Map.of("isAvailable", true)));
        router.get("spin-da-bottle/v1/game/details", call -> {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("defaultAmount", DEFAULT_STAKE);
            m.put("minAmount", MIN_STAKE);
            m.put("maxAmount", MAX_STAKE);
            m.put("betChipList", List.of(1, 5, 10, 50, 100));
            return Server.Reply.ok(m);
        });
        router.post("spin-da-bottle/v1/bet/placeBet", call -> {
            State.User u = call.user();
            if (u == null) return CommonRoutes.signedOut();
            String choice = String.valueOf(call.param("choice")).toUpperCase(java.util.Locale.ROOT);
            String amount = call.param("betAmount");
            BigDecimal stake = amount == null ? BigDecimal.ZERO : new BigDecimal(amount);
            if (!choice.equals("UP") && !choice.equals("DOWN")) return Server.Reply.fail(STAKE_OUT_OF_LIMITS, "Pick a side");
            if (stake.compareTo(MIN_STAKE) < 0 || stake.compareTo(MAX_STAKE) > 0) {
                return Server.Reply.fail(STAKE_OUT_OF_LIMITS, "The stake is out of the limits");
            }
            String game = "spin-da-bottle/" + u.id;
            if (!State.get().round(game).bet(u, stake)) return Server.Reply.fail(INSUFFICIENT_BALANCE, "Insufficient balance");
            State.Round r = State.get().endRound(game,
                    random -> random.nextInt(10) == 0 ? "MIDDLE" : random.nextBoolean() ? "UP" : "DOWN",
                    (result, staked) -> result.equals(choice) ? staked.multiply(BigDecimal.valueOf(2)) : BigDecimal.ZERO);
            boolean win = r.result().equals(choice);
            BigDecimal payout = win ? stake.multiply(BigDecimal.valueOf(2)) : BigDecimal.ZERO;
            Map<String, Object> bet = new LinkedHashMap<>();
            bet.put("id", r.id);
            bet.put("ticketId", String.valueOf(r.id));
            bet.put("createdAt", String.valueOf(r.openedAt));
            bet.put("userPick", choice);
            bet.put("houseDraw", r.result());
            bet.put("stakeAmount", stake);
            bet.put("giftAmount", 0);
            bet.put("actualDebitedAmount", stake);
            bet.put("payoutAmount", payout);
            bet.put("actualCreditedAmount", payout);
            BOTTLE_HISTORY.computeIfAbsent(u.id, id -> new ArrayList<>()).add(0, bet);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("ticketId", String.valueOf(r.id));
            m.put("userPick", choice);
            m.put("houseDraw", r.result());
            m.put("stakeAmount", stake);
            m.put("giftAmount", 0);
            m.put("payoutAmount", payout);
            m.put("winStatus", win);
            return Server.Reply.ok(m);
        });
        router.get("spin-da-bottle/v1/bet/userHistory", call -> {
            State.User u = call.user();
            if (u == null) return CommonRoutes.signedOut();
            List<Map<String, Object>> all = BOTTLE_HISTORY.getOrDefault(u.id, List.of());
            return Server.Reply.ok(CommonRoutes.page(all, call));
        });
        router.get("spin-da-bottle/v1/bet/userHistory/archived", call -> Server.Reply.ok(List.of()));
        router.get("spin-da-bottle/v1/promotion/gifts", CommonRoutes::gifts);
    }

    static Map<String, Object> details() {
        List<Map<String, Object>> pockets = new ArrayList<>();
        for (int n = 0; n <= 36; n++) pockets.add(pocket(n));
        List<Map<String, Object>> types = new ArrayList<>();
        List<Map<String, Object>> amounts = new ArrayList<>();
        for (Object[] t : BET_TYPES) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", t[0]);
            m.put("betCategory", t[1]);
            m.put("betType", t[2]);
            m.put("betTitle", t[3]);
            m.put("payMultiplier", t[4]);
            types.add(m);
            Map<String, Object> a = new LinkedHashMap<>();
            a.put("betType", t[2]);
            a.put("minAmount", MIN_STAKE);
            a.put("maxAmount", MAX_STAKE);
            amounts.add(a);
        }
        Map<String, Object> limits = new LinkedHashMap<>();
        limits.put("minAmount", MIN_STAKE);
        limits.put("maxAmount", MAX_STAKE);
        limits.put("defaultAmount", DEFAULT_STAKE);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("numberBetDetails", pockets);
        m.put("betTypesAndPayouts", types);
        m.put("betAmountList", amounts);
        m.put("dorriNia", limits);
        m.put("betChipList", List.of(1, 5, 10, 50, 100));
        m.put("maxBetCount", MAX_BET_COUNT);
        m.put("maxBetCoverage", MAX_BET_COVERAGE);
        m.put("jackPotBank", null);
        return m;
    }

    static Map<String, Object> pocket(int n) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("number", n);
        m.put("colour", colour(n));
        m.put("sector", sector(n));
        m.put("dozen", n == 0 ? null : n <= 12 ? "1-12" : n <= 24 ? "13-24" : "25-36");
        return m;
    }

    static String colour(int n) {
        return n == 0 ? "GREEN" : RED.contains(n) ? "RED" : "BLACK";
    }

    static String sector(int n) {
        return n == 0 ? null : String.valueOf((char) ('A' + (n - 1) / 6));
    }

    static Object[] betType(int id) {
        for (Object[] t : BET_TYPES) if ((Integer) t[0] == id) return t;
        return null;
    }

    /** Whether a pick of the bet type (with its number, for a number bet) wins on the drawn pocket. */
    static boolean wins(Object[] type, Integer number, int drawn) {
        String t = (String) type[2];
        switch ((String) type[1]) {
            case "WHEEL_NUMBERS": return number != null && number == drawn;
            case "COLOUR": return t.equals(colour(drawn));
            case "EVEN_ODD": return drawn != 0 && (drawn % 2 == 0) == t.equals("EVEN");
            case "HIGH_LOW": return drawn != 0 && (drawn <= 18) == t.equals("LOW");
            case "DOZEN": {
                String[] range = t.split("-");
                return drawn >= Integer.parseInt(range[0]) && drawn <= Integer.parseInt(range[1]);
            }
            case "HIGH_LOW_COLOUR": return drawn != 0 && (drawn <= 18) == t.startsWith("LOW") && t.endsWith(colour(drawn));
            case "SECTOR": return t.equals(sector(drawn));
            default: return false;
        }
    }

    static BigDecimal payout(List<JsonObject> picks, int drawn) {
        BigDecimal won = BigDecimal.ZERO;
        for (JsonObject pick : picks) {
            Object[] type = betType(pick.get("betTypeId").getAsInt());
            Integer number = pick.has("betType") && !pick.get("betType").isJsonNull() ? pick.get("betType").getAsInt() : null;
            if (wins(type, number, drawn)) won = won.add(pick.get("amount").getAsBigDecimal().multiply(BigDecimal.valueOf((Integer) type[4])));
        }
        return won;
    }

    /** The stats dialog's rows: the last draws as colon-joined numbers and colours, then (position, count) pairs. */
    static List<List<String>> stats() {
        List<List<String>> rows = new ArrayList<>();
        List<String> numbers = new ArrayList<>();
        List<String> colours = new ArrayList<>();
        synchronized (DRAWS) {
            for (int n : DRAWS.subList(0, Math.min(10, DRAWS.size()))) {
                numbers.add(String.valueOf(n));
                colours.add(colour(n));
            }
        }
        rows.add(List.of(String.join(":", numbers), String.join(":", colours)));
        return rows;
    }
}
