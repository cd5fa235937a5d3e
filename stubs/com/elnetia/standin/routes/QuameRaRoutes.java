/*
 * Stand-in (not the real back end): the stand-in server's routes for fruit hunt. Fruits float across the player's pond
 * (the socket's fruit-info topic brings one when the player subscribes, then one every few seconds); a knife that hits
 * one bets the stake on it, and the server draws the fruit's multiplier ("Rotten" loses the stake).
 *   GET  fruit-hunt/v1/game/details              the default, minimum and maximum stake, the stake chips
 *   GET  fruit-hunt/v1/game/isAvailable          the game is open
 *   POST fruit-hunt/v1/user/validate             may the signed-in user play (a balance of at least the minimum stake)
 *   POST fruit-hunt/v1/user/update {isFixedCoefficient}   the player's fixed-coefficient setting
 *   GET  fruit-hunt/v1/user/walletInfo           the user's balance and currency
 *   POST fruit-hunt/v1/bet/placeBet {fruitId, amount, giftId}   takes the stake on a fruit sent to the user, draws, pays
 *   GET  fruit-hunt/v1/bet/userHistory?offset&limit   the user's bets, newest first
 *   GET  fruit-hunt/v1/promotion/gifts           the user's gifts (none)
 *   socket games/fruit-hunt/v1/game: /topic/{country}-user-{userId}-fruit-info   {topicRecordVO: [{fruitId, fruitObj, fruitSeconds}]}
 */
package com.elnetia.standin.routes;

import com.elnetia.standin.Broker;
import com.elnetia.standin.Server;
import com.elnetia.standin.State;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

public class QuameRaRoutes implements Server.Routes {
    public static final BigDecimal MIN_STAKE = new BigDecimal("1");
    public static final BigDecimal MAX_STAKE = new BigDecimal("1000");
    public static final String ROTTEN = "Rotten";
    /** Business codes of a refused bet. */
    public static final int INSUFFICIENT_BALANCE = 80001;
    public static final int STAKE_OUT_OF_LIMITS = 80002;
    public static final int NO_SUCH_FRUIT = 80003;

    /** The multipliers a fruit may show, and how often in 100. */
    static final String[] MULTIPLIERS = {ROTTEN, "0.5x", "1.2x", "1.5x", "2x", "3x", "5x"};
    static final int[] WEIGHTS = {40, 15, 15, 12, 10, 6, 2};
    static final String[] FRUITS = {"banana", "orange", "papaya", "avocado", "pineapple", "dragon_fruit", "kiwi", "pear",
            "apple", "guava", "mango", "strawberry", "coconut", "pomegranate", "watermelon"};

    /** The images the game draws from its CMS page: each fruit whole, cut and in the bet history, fresh and rotten; the pond. */
    static List<String> images() {
        List<String> images = new ArrayList<>(List.of("fruit_hunt_bg_webp", "bet_fixed_coeff_webp"));
        for (String fruit : FRUITS) {
            for (String form : new String[] {"", "_cut_left", "_cut_right", "_bet_history"}) {
                images.add("fruit_" + fruit + form + "_webp");
                if (!form.isEmpty()) images.add("fruit_" + fruit + form + "_rotten_webp");
            }
        }
        return images;
    }

    static final Map<String, List<Map<String, Object>>> HISTORY = new ConcurrentHashMap<>();
    /** The fruits sent to each user (fruit id -> kind), that a bet may be placed on. */
    static final Map<String, Map<String, String>> SENT = new ConcurrentHashMap<>();
    static final Map<String, Boolean> FIXED = new ConcurrentHashMap<>();
    static final Set<String> PONDS = ConcurrentHashMap.newKeySet();
    private static final AtomicLong FRUIT_IDS = new AtomicLong();
    private static final Random RANDOM = new Random();
    private static ScheduledExecutorService fruitLoop;

    @Override
    public void register(Server.Router router) {
        router.socket("games/fruit-hunt/v1/game", new Broker.SocketHandler() {
            @Override
            public void subscribed(Broker.Session session, String destination) {
                if (!destination.endsWith("-fruit-info")) return;
                PONDS.add(destination);
                session.deliver(destination, Server.GSON.toJson(fruit(destination)));
                startLoop();
            }
        });
        router.get("fruit-hunt/v1/game/details", call -> {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("defaultAmount", 10);
            m.put("minAmount", MIN_STAKE);
            m.put("maxAmount", MAX_STAKE);
            m.put("betChipList", List.of(1, 5, 10, 50, 100, 500, 1000));
            return Server.Reply.ok(m);
        });
        router.get("fruit-hunt/v1/game/isAvailable", call -> Server.Reply.ok(Map.of("isGameAvailable", true)));
        router.post("fruit-hunt/v1/user/validate", call -> {
            State.User u = call.user();
            if (u == null) return CommonRoutes.signedOut();
            boolean enough = u.balance().compareTo(MIN_STAKE) >= 0;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("userId", u.id);
            m.put("isAllowedToPlay", enough);
            m.put("isFixedCoefficient", FIXED.getOrDefault(u.id, false));
            m.put("insufficientBalanceMessage", enough ? null : "Insufficient balance");
            return Server.Reply.ok(m);
        });
        router.post("fruit-hunt/v1/user/update", call -> {
            State.User u = call.user();
            if (u == null) return CommonRoutes.signedOut();
            FIXED.put(u.id, "true".equals(call.param("isFixedCoefficient")));
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("userId", u.id);
            m.put("isAllowedToPlay", true);
            m.put("isFixedCoefficient", FIXED.get(u.id));
            return Server.Reply.ok(m);
        });
        router.get("fruit-hunt/v1/user/walletInfo", CommonRoutes::balance);
        router.post("fruit-hunt/v1/bet/placeBet", call -> {
            State.User u = call.user();
            if (u == null) return CommonRoutes.signedOut();
            String fruitId = call.param("fruitId");
            String fruit = fruitId == null ? null : SENT.getOrDefault(u.id, Map.of()).get(fruitId);
            if (fruit == null) return Server.Reply.fail(NO_SUCH_FRUIT, "No such fruit");
            String amount = call.param("amount");
            BigDecimal stake = amount == null || amount.isBlank() ? BigDecimal.ZERO : new BigDecimal(amount);
            if (stake.compareTo(MIN_STAKE) < 0 || stake.compareTo(MAX_STAKE) > 0) {
                return Server.Reply.fail(STAKE_OUT_OF_LIMITS, "The stake is out of the limits");
            }
            String game = "fruit-hunt/" + u.id;
            if (!State.get().round(game).bet(u, stake)) return Server.Reply.fail(INSUFFICIENT_BALANCE, "Insufficient balance");
            State.Round r = State.get().endRound(game, QuameRaRoutes::draw, QuameRaRoutes::payout);
            SENT.get(u.id).remove(fruitId);
            BigDecimal won = payout(r.result(), stake);
            Map<String, Object> bet = new LinkedHashMap<>();
            bet.put("ticketId", String.valueOf(r.id));
            bet.put("ticketNumber", String.valueOf(r.id));
            bet.put("multiplier", r.result());
            bet.put("fruitsEnum", fruit);
            bet.put("stakeAmount", stake);
            bet.put("giftAmount", 0);
            bet.put("actualDebitedAmt", stake);
            bet.put("actualCreditedAmt", won);
            bet.put("payoutAmount", won);
            bet.put("currency", State.get().currency);
            bet.put("createTime", r.openedAt);
            Map<String, Object> row = new LinkedHashMap<>(bet);
            row.put("id", r.id);
            row.put("createdAt", String.valueOf(r.openedAt));
            row.put("actualDebitedAmount", stake);
            row.put("actualCreditedAmount", won);
            HISTORY.computeIfAbsent(u.id, id -> new ArrayList<>()).add(0, row);
            return Server.Reply.ok(bet);
        });
        router.get("fruit-hunt/v1/bet/userHistory", call -> {
            State.User u = call.user();
            if (u == null) return CommonRoutes.signedOut();
            List<Map<String, Object>> all = HISTORY.getOrDefault(u.id, List.of());
            return Server.Reply.ok(CommonRoutes.page(all, call));
        });
        router.get("fruit-hunt/v1/promotion/gifts", CommonRoutes::gifts);
    }

    /** The fruit's multiplier, drawn by WEIGHTS. */
    static String draw(Random random) {
        int n = random.nextInt(100);
        for (int i = 0; i < MULTIPLIERS.length; i++) {
            n -= WEIGHTS[i];
            if (n < 0) return MULTIPLIERS[i];
        }
        return ROTTEN;
    }

    /** stake × the multiplier; nothing for a rotten fruit. */
    static BigDecimal payout(String multiplier, BigDecimal stake) {
        if (ROTTEN.equals(multiplier)) return BigDecimal.ZERO.setScale(2);
        return stake.multiply(new BigDecimal(multiplier.replace("x", ""))).setScale(2, RoundingMode.DOWN);
    }

    /** A new fruit for the pond at [destination] (/topic/{country}-user-{userId}-fruit-info), remembered for its user. */
    static Map<String, Object> fruit(String destination) {
        String user = destination.substring(destination.indexOf("-user-") + 6, destination.lastIndexOf("-fruit-info"));
        String id = "fruit-" + FRUIT_IDS.incrementAndGet();
        String kind = FRUITS[RANDOM.nextInt(FRUITS.length)];
        SENT.computeIfAbsent(user, u -> new ConcurrentHashMap<>()).put(id, kind);
        Map<String, Object> record = new LinkedHashMap<>();
        record.put("fruitId", id);
        record.put("fruitObj", kind);
        record.put("fruitSeconds", 3);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("topicRecordVO", List.of(record));
        m.put("isBlocked", false);
        return m;
    }

    private static synchronized void startLoop() {
        if (fruitLoop != null) return;
        fruitLoop = Executors.newSingleThreadScheduledExecutor(r -> {
            Thread t = new Thread(r, "standin-fruit-hunt");
            t.setDaemon(true);
            return t;
        });
        fruitLoop.scheduleAtFixedRate(() -> {
            for (String pond : PONDS) {
                if (Broker.get().subscribers(pond) == 0) PONDS.remove(pond);
                else Broker.get().publish(pond, Server.GSON.toJson(fruit(pond)));
            }
        }, 4, 4, TimeUnit.SECONDS);
    }
}
