/*
 * Stand-in (not the real back end): the stand-in server's routes for the Compose quick games.
 * Wheel-and-deal (pelritix), all under quickgame/pelritix/ but the account:
 *   (patron/account/info, the signed-in account, is CommonRoutes')
 *   GET  user                     the game wallet: balance, currency
 *   GET  available                the game is open
 *   GET  gifts                    the user's promotional gifts of the game {entityList: [{giftId, currency, initBal,
 *                                 curBal, expireTime, metadata: {displayName}}]}: those the back office granted
 *                                 (State.grantGift) and no bet has used
 *   GET  bet-config               stake limits, preset stakes, auto-spin count limits
 *   GET  pay-table                the wheels: per risk level and segment count (10 or 20), one multiplier per
 *                                 segment; a colour per distinct multiplier, lowest first
 *   POST bet {risk, position (the segment count), stakeAmount, timestamp, ticketId (the gift), giftAmount}
 *        takes the stake (the gift named pays what its balance covers, once; the wallet the rest), spins the wheel (a drawn segment), pays stake x its multiplier;
 *        signed out HTTP 401, unknown wheel or stake out of the limits 4001, balance short 4002
 *   GET  bet/history?last_id&size the user's settled bets, newest first, those older than last_id
 * The goldmine, under quickgame/thegoldmine/:
 *   GET  available, gifts          as above
 *   GET  user                     the game wallet, and the caves the user may dig
 *   GET  bet-config               each cave's stake limits and step, auto-spin count limits
 *   GET  pay-table                each cave's slots: multiplier and weight (slot 0 is the empty dig)
 *   POST bet {id (the cave), amount, timestamp, triggerType, usdAmount}
 *        takes the stake (triggerType GIFT: the user's oldest gift of the game pays it, as above), draws a slot by its weight, pays stake x its multiplier;
 *        signed out HTTP 401, unknown cave or stake out of its limits 4001, balance short 4002
 *   GET  bet/history?last_id&size as above
 *   GET  user/collection          per cave, each slot: 1 once it was dug, else 0
 *   GET  static/spine/the-goldmine.zip   the cave's spine export (animations with their lengths; no images)
 * Night and day, under night-n-day/v1/:
 *   GET  available, gifts          as above;  GET wallet  the game wallet
 *   GET  details                  stake limits, default stake, chips, what a win pays per stake
 *   POST bets {gameName (the side: DAY or NIGHT), stakeAmount, bet, currencyId, giftId, spentGiftBonus}
 *        takes the stake (a gift named pays it, as above), the house draws DAY, NIGHT (45 each) or DAWN (10); the side drawn pays the stake twice;
 *        signed out HTTP 401, unknown side or stake out of the limits 4001, balance short 4002
 *   GET  bets?offset&limit        the user's settled bets, newest first
 *   GET  static/spine/night-n-day.zip, static/spine/red-card.zip   the scenes' spine exports (animations with
 *        their lengths; no images)
 * The red-card game (beldanix), under red-card/v1/: the same calls; a bet is {pick (RED or YELLOW), stake_main,
 *   stake, currency, promotional_gift_id (the gift), promo_stake}; the house draws RED, YELLOW (45 each) or NO_FOUL (10);
 *   balance short 19102 (red card's own no-money code).
 * Speedy bingo (talrivik), under quickgame/talrivik/:
 *   GET  available, gifts          as above
 *   GET  user                     the game wallet, and whether the user may play
 *   GET  bet-config               a card's stake limits, step, default and presets; auto-spin count limits and presets
 *   GET  pay-table                what a card pays per stake for one, two and three full lines; its version
 *   POST bet {userSelection: {tickets: [{numbers: rows of a card's numbers}]} (one or two cards), amount (each
 *        card's stake), giftAmount, giftId, updatedAt}
 *        takes the stakes (a gift named pays them, as above), draws 36 of the numbers 1 to 60; each card pays its stake x the pay table's multiplier for
 *        its full lines; offers the extra balls (their price: one card's stake) when a card's row lacks one number;
 *        signed out HTTP 401, no card or stake out of the limits 4001, balance short 19102 (the games' no-money code)
 *   POST bet/extra {betId}        buys the bet's extra balls (once): takes their price, draws 5 more numbers, pays what
 *        the cards' new full lines add; none offered 4001, balance short 19102
 *   POST bet/mock-extra {betId}   the extra balls the player passed on: drawn and told, not charged nor paid
 *   GET  bet/history?last_id&size as above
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
    static final String WD = "quickgame/pelritix/", TG = "quickgame/thegoldmine/";
    /** The goldmine's caves: each slot's multiplier and weight, and each cave's stake limits {min, max, default, step}. */
    static final double[][] TG_MULTIPLIERS = {{0, 0.5, 1.2, 2, 5}, {0, 1, 3, 10, 50}};
    static final int[][] TG_WEIGHTS = {{30, 30, 25, 10, 5}, {55, 25, 12, 6, 2}};
    static final double[][] TG_LIMITS = {{10, 10000, 100, 10}, {50, 10000, 100, 50}};
    static final String NND = "night-n-day/v1/";
    static final String[] NND_SIDES = {"DAY", "NIGHT", "DAWN"}, RC_SIDES = {"RED", "YELLOW", "NO_FOUL"};
    static final String RC = "red-card/v1/";
    static final String SB = "quickgame/talrivik/";
    /** Speedy bingo: what a card pays per stake for one, two and three full lines; how many of 1..60 a bet draws. */
    static final double[] SB_MULTIPLIERS = {3, 15, 100};
    static final int SB_POOL = 60, SB_DRAWN = 36, SB_EXTRA = 5;
    /** Speedy bingo's settled bets by id, with what the extra balls need: the cards, the drawn numbers, the stake. */
    static final Map<Integer, Map<String, Object>> SB_BETS = new ConcurrentHashMap<>();
    /** The stand-in's CMS media files, by "page/key": where the stand-in serves each. */
    static final Map<String, String> MEDIA = Map.of("night_n_day/scene_animation", "static/spine/night-n-day.zip",
            "red_card/referee_animation", "static/spine/red-card.zip",
            "the_goldmine/cave_animation", "static/spine/the-goldmine.zip");
    /** The goldmine's cave: its animations and how long each lasts. */
    static final String[] TG_SCENE = {"idle", "1", "dig", "0.5", "result_empty", "1", "result_win", "1", "switch_cave", "0.5"};
    /** Night and day's scene: its animations and how long each lasts, in seconds. */
    static final String[] NND_SCENE = {"BG_Idle", "1", "BG_To_Day", "0.5", "BG_To_Night", "0.5", "BG_To_Dawn", "0.5",
            "BG_From_Day", "0.5", "BG_From_Night", "0.5", "BG_From_Dawn", "0.5", "Result_Day_Win", "1", "Result_Day_Lose", "1",
            "Result_Night_Win", "1", "Result_Night_Lose", "1", "Result_Dawn_Lose", "1", "Result_Dawn_Win", "1"};
    /** The red-card game's referee: its animations (each player's skin, A or B) and how long each lasts. */
    static final String[] RC_SCENE = {"Idle_A", "1", "Idle_B", "1", "PlaceBet_A", "1", "PlaceBet_B", "1",
            "Result_RED_A", "1", "Result_YELLOW_A", "1", "Result_NO_FOUL_A", "1",
            "Result_RED_B", "1", "Result_YELLOW_B", "1", "Result_NO_FOUL_B", "1"};
    static final int[] NND_WEIGHTS = {45, 45, 10};
    static final BigDecimal NND_PAYOUT = new BigDecimal("2");
    static final BigDecimal MIN_STAKE = new BigDecimal("10"), MAX_STAKE = new BigDecimal("10000");
    /** Each risk level's ten-segment wheel, segment by segment; its twenty-segment wheel repeats it. */
    static final Map<String, double[]> WHEELS = Map.of(
            "low", new double[]{1.5, 1.2, 1.2, 1.2, 0, 1.2, 1.2, 1.2, 1.2, 0},
            "medium", new double[]{1.5, 0, 2, 0, 2, 0, 2, 0, 1.5, 3},
            "high", new double[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 9.9});
    static final int[] SEGMENTS = {10, 20};
    static final long PAY_TABLE_VERSION = 1;
    static final String[] COLORS = {"#555555", "#2E7D32", "#1565C0", "#F9A825", "#C62828", "#6A1B9A"};

    /** Settled bets by game and user id, oldest first. */
    static final Map<String, List<Map<String, Object>>> HISTORY = new ConcurrentHashMap<>();
    static final AtomicInteger BET_IDS = new AtomicInteger();

    @Override
    public void register(Server.Router router) {
        router.get(WD + "user", call -> {
            State.User u = call.user();
            if (u == null) return CommonRoutes.unauthorized();
            return Server.Reply.ok(Map.of("balance", u.balance(), "currency", State.get().currency));
        });
        router.get(WD + "available", call -> Server.Reply.ok(Map.of("available", true)));
        router.get(WD + "gifts", call -> CommonRoutes.gifts(call, WD));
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
        router.get(WD + "bet/history", call -> history(call, WD));

        pickGame(router, NND, NND_SIDES, "gameName", "stakeAmount", "giftId");
        router.get("static/spine/night-n-day.zip", call -> Server.Reply.bytes(200, "application/zip", sceneZip(NND_SCENE)));
        router.get("static/spine/red-card.zip", call -> Server.Reply.bytes(200, "application/zip", sceneZip(RC_SCENE)));
        pickGame(router, RC, RC_SIDES, "pick", "stake", "promotional_gift_id");

        router.get(TG + "available", call -> Server.Reply.ok(Map.of("available", true)));
        router.get(TG + "gifts", call -> CommonRoutes.gifts(call, TG));
        router.get(TG + "user", call -> {
            State.User u = call.user();
            if (u == null) return CommonRoutes.unauthorized();
            return Server.Reply.ok(Map.of("balance", u.balance(), "currency", State.get().currency, "available", true,
                    "gameData", Map.of("showCollection", true, "caveAvailabilities", List.of(true, true))));
        });
        router.get(TG + "bet-config", call -> {
            List<Map<String, Object>> caves = new ArrayList<>();
            for (double[] l : TG_LIMITS) caves.add(Map.of("minAmount", l[0], "maxAmount", l[1], "defaultAmount", l[2], "stepAmount", l[3]));
            return Server.Reply.ok(Map.of("betAmount", caves,
                    "autoSpin", Map.of("maxSpin", 100, "minSpin", 1, "stepSpin", 1, "defaultSpin", 10)));
        });
        router.get(TG + "pay-table", call -> Server.Reply.ok(Map.of("selections", Map.of("caves", TG_MULTIPLIERS.length),
                "multipliers", TG_MULTIPLIERS, "probabilities", TG_WEIGHTS, "lastModifiedTimestamp", PAY_TABLE_VERSION)));
        router.post(TG + "bet", ComposeGamesRoutes::dig);
        router.get("static/spine/the-goldmine.zip", call -> Server.Reply.bytes(200, "application/zip", sceneZip(TG_SCENE)));
        router.get(TG + "bet/history", call -> history(call, TG));
        router.get(TG + "user/collection", call -> {
            State.User u = call.user();
            if (u == null) return CommonRoutes.unauthorized();
            int[][] counts = new int[TG_MULTIPLIERS.length][];
            for (int c = 0; c < counts.length; c++) counts[c] = new int[TG_MULTIPLIERS[c].length];
            for (Map<String, Object> bet : HISTORY.getOrDefault(TG + u.id, List.of())) {
                @SuppressWarnings("unchecked") int cave = (int) ((Map<String, Object>) bet.get("userSelection")).get("cave");
                @SuppressWarnings("unchecked") int slot = (int) ((Map<String, Object>) bet.get("result")).get("index");
                counts[cave][slot] = 1;
            }
            return Server.Reply.ok(counts);
        });
        speedyBingo(router);
    }

    /**
     * Takes a bet's stake by [take] (into the game's round, or from the wallet): the gift the bet names (null: none)
     * pays what its balance covers and is used, the wallet the rest. What the gift paid; NOT_HELD when the gift is not
     * the user's, null when the balance is short (nothing taken).
     */
    private static BigDecimal takeStake(State.User u, String game, String giftId, BigDecimal stake,
                                        java.util.function.Predicate<BigDecimal> take) {
        State.Gift gift = giftId == null ? null : State.get().takeGift(u.id, game, giftId);
        if (giftId != null && gift == null) return NOT_HELD;
        BigDecimal paid = gift == null ? BigDecimal.ZERO : stake.min(gift.amount);
        // the gift's part goes through the wallet, so that the round holds the whole stake
        u.win(paid);
        if (take.test(stake)) return paid;
        u.bet(paid);
        if (gift != null) State.get().returnGift(u.id, gift);
        return null;
    }

    static final BigDecimal NOT_HELD = BigDecimal.ONE.negate();

    /** A refused stake's answer: the gift not the user's, or the balance short (the game's code). */
    private static Server.Reply refusal(BigDecimal gift, int shortCode) {
        return gift == null ? Server.Reply.fail(shortCode, "Insufficient balance") : Server.Reply.fail(4001, "This gift cannot be used");
    }

    /** The gift a bet names in [field] (absent or null: none). */
    private static String giftId(JsonObject body, String field) {
        return body.has(field) && !body.get(field).isJsonNull() ? body.get(field).getAsString() : null;
    }

    private static void speedyBingo(Server.Router router) {
        router.get(SB + "available", call -> Server.Reply.ok(Map.of("available", true)));
        router.get(SB + "gifts", call -> CommonRoutes.gifts(call, SB));
        router.get(SB + "user", call -> {
            State.User u = call.user();
            if (u == null) return CommonRoutes.unauthorized();
            return Server.Reply.ok(Map.of("balance", u.balance(), "currency", State.get().currency, "available", true));
        });
        router.get(SB + "bet-config", call -> Server.Reply.ok(Map.of(
                "betAmount", Map.of("minAmount", MIN_STAKE, "maxAmount", MAX_STAKE, "stepAmount", 10, "defaultAmount", 100,
                        "preDefined", List.of(10, 50, 100, 500, 1000)),
                "autoSpin", Map.of("minSpin", 1, "maxSpin", 100, "stepSpin", 1, "defaultSpin", 10, "preDefined", List.of(10, 20, 50, 100)))));
        router.get(SB + "pay-table", call -> Server.Reply.ok(Map.of("multipliers", SB_MULTIPLIERS,
                "lastModifiedTimestamp", PAY_TABLE_VERSION)));
        router.post(SB + "bet", ComposeGamesRoutes::bingoBet);
        router.post(SB + "bet/extra", call -> extraBalls(call, false));
        router.post(SB + "bet/mock-extra", call -> extraBalls(call, true));
        router.get(SB + "bet/history", call -> history(call, SB));
    }

    private static Object bingoBet(Server.Call call) {
        State.User u = call.user();
        if (u == null) return CommonRoutes.unauthorized();
        JsonObject body = call.json();
        BigDecimal stake = body.has("amount") ? body.get("amount").getAsBigDecimal() : BigDecimal.ZERO;
        List<List<List<Integer>>> cards = new ArrayList<>();
        if (body.has("userSelection") && body.getAsJsonObject("userSelection").has("tickets")) {
            for (com.google.gson.JsonElement ticket : body.getAsJsonObject("userSelection").getAsJsonArray("tickets")) {
                List<List<Integer>> rows = new ArrayList<>();
                for (com.google.gson.JsonElement row : ticket.getAsJsonObject().getAsJsonArray("numbers")) {
                    List<Integer> numbers = new ArrayList<>();
                    for (com.google.gson.JsonElement n : row.getAsJsonArray()) numbers.add(n.getAsInt());
                    rows.add(numbers);
                }
                cards.add(rows);
            }
        }
        if (cards.isEmpty() || cards.size() > 2) return Server.Reply.fail(4001, "Play one or two cards");
        if (stake.compareTo(MIN_STAKE) < 0 || stake.compareTo(MAX_STAKE) > 0) {
            return Server.Reply.fail(4001, "Stake must be between " + MIN_STAKE + " and " + MAX_STAKE);
        }
        BigDecimal total = stake.multiply(BigDecimal.valueOf(cards.size()));
        BigDecimal gift = takeStake(u, SB, giftId(body, "giftId"), total, u::bet);
        if (gift == null || gift.signum() < 0) return refusal(gift, 19102);
        List<Integer> pool = new ArrayList<>();
        for (int n = 1; n <= SB_POOL; n++) pool.add(n);
        java.util.Collections.shuffle(pool, State.get().random);
        List<Integer> drawn = new ArrayList<>(pool.subList(0, SB_DRAWN));
        BigDecimal payout = bingoPayout(cards, drawn, stake);
        u.win(payout);
        boolean oneShort = false;
        for (List<List<Integer>> card : cards) {
            for (List<Integer> row : card) {
                int missing = 0;
                for (int n : row) if (n > 0 && !drawn.contains(n)) missing++;
                oneShort |= missing == 1;
            }
        }
        Double extraPrice = oneShort ? stake.doubleValue() : null;
        String currency = State.get().currency;
        int id = BET_IDS.incrementAndGet();
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("numbers", drawn);
        result.put("multipliers", SB_MULTIPLIERS);
        result.put("extraBallPrice", extraPrice);
        List<Map<String, Object>> tickets = new ArrayList<>();
        for (List<List<Integer>> card : cards) tickets.add(Map.of("numbers", card));
        Map<String, Object> bet = new LinkedHashMap<>();
        bet.put("id", id);
        bet.put("stakeAmount", total);
        bet.put("giftAmount", gift);
        bet.put("payoutAmount", payout);
        bet.put("ticketId", "T" + id);
        bet.put("currency", currency);
        bet.put("createTime", System.currentTimeMillis());
        bet.put("userSelection", Map.of("tickets", tickets));
        bet.put("result", result);
        HISTORY.computeIfAbsent(SB + u.id, k -> new CopyOnWriteArrayList<>()).add(bet);
        SB_BETS.put(id, Map.of("user", u.id, "cards", cards, "drawn", drawn, "pool", pool, "stake", stake, "bet", bet));
        return Server.Reply.ok(Map.of("id", id, "currency", currency, "payoutAmount", payout, "result", result));
    }

    /** The extra balls of a bet: bought (paid for, and what they add paid out) or, for a mock, only drawn and told. */
    @SuppressWarnings("unchecked")
    private static Object extraBalls(Server.Call call, boolean mock) {
        State.User u = call.user();
        if (u == null) return CommonRoutes.unauthorized();
        JsonObject body = call.json();
        Map<String, Object> settled = body.has("betId") ? SB_BETS.get(body.get("betId").getAsInt()) : null;
        if (settled == null || !u.id.equals(settled.get("user"))) return Server.Reply.fail(4001, "Unknown bet");
        Map<String, Object> bet = (Map<String, Object>) settled.get("bet");
        Double price = (Double) ((Map<String, Object>) bet.get("result")).get("extraBallPrice");
        if (price == null || bet.containsKey("extra")) return Server.Reply.fail(4001, "No extra balls for this bet");
        List<List<List<Integer>>> cards = (List<List<List<Integer>>>) settled.get("cards");
        List<Integer> drawn = (List<Integer>) settled.get("drawn");
        List<Integer> pool = (List<Integer>) settled.get("pool");
        BigDecimal stake = (BigDecimal) settled.get("stake"), cost = BigDecimal.valueOf(price);
        List<Integer> extra = new ArrayList<>(pool.subList(SB_DRAWN, SB_DRAWN + SB_EXTRA));
        List<Integer> all = new ArrayList<>(drawn);
        all.addAll(extra);
        BigDecimal added = bingoPayout(cards, all, stake).subtract(bingoPayout(cards, drawn, stake));
        if (!mock) {
            if (!u.bet(cost)) return Server.Reply.fail(19102, "Insufficient balance");
            u.win(added);
            bet.put("extra", Map.of("ticketId", "E" + bet.get("id"), "stakeAmount", cost, "payoutAmount", added,
                    "result", Map.of("numbers", extra)));
        }
        return Server.Reply.ok(Map.of("stakeAmount", cost, "payoutAmount", added, "result", Map.of("numbers", extra)));
    }

    /** What the cards pay: each card its stake x the pay table's multiplier for its full lines (rows all drawn). */
    private static BigDecimal bingoPayout(List<List<List<Integer>>> cards, List<Integer> drawn, BigDecimal stake) {
        BigDecimal payout = BigDecimal.ZERO;
        for (List<List<Integer>> card : cards) {
            int lines = 0;
            for (List<Integer> row : card) {
                boolean full = !row.isEmpty();
                for (int n : row) full &= n <= 0 || drawn.contains(n);
                if (full) lines++;
            }
            if (lines > 0) payout = payout.add(stake.multiply(BigDecimal.valueOf(SB_MULTIPLIERS[Math.min(lines, 3) - 1])));
        }
        return payout.setScale(2, RoundingMode.HALF_UP);
    }

    /** A page of the user's settled bets of a game, newest first, those older than last_id. */
    private static Object history(Server.Call call, String game) {
        State.User u = call.user();
        if (u == null) return CommonRoutes.unauthorized();
        String last = call.query("last_id");
        int size = call.query("size") == null ? 20 : Integer.parseInt(call.query("size"));
        List<Map<String, Object>> all = HISTORY.getOrDefault(game + u.id, List.of()), page = new ArrayList<>();
        boolean more = false;
        for (int i = all.size() - 1; i >= 0; i--) {
            Map<String, Object> bet = all.get(i);
            if (last != null && (int) bet.get("id") >= Integer.parseInt(last)) continue;
            if (page.size() == size) { more = true; break; }
            page.add(bet);
        }
        return Server.Reply.ok(Map.of("list", page, "hasMore", more));
    }

    /** A scene as a spine export: an atlas (no images) and a skeleton whose animations last as [scene] says. */
    static byte[] sceneZip(String[] scene) {
        StringBuilder animations = new StringBuilder();
        for (int i = 0; i < scene.length; i += 2) {
            if (animations.length() > 0) animations.append(',');
            animations.append('"').append(scene[i]).append("\":{\"events\":[{\"time\":").append(scene[i + 1])
                    .append(",\"name\":\"end\"}]}");
        }
        String skeleton = "{\"skeleton\":{\"width\":360,\"height\":640},\"bones\":[{\"name\":\"root\"}],\"animations\":{"
                + animations + "}}";
        java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
        try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(bytes)) {
            zip.putNextEntry(new java.util.zip.ZipEntry("scene.atlas"));
            zip.write("scene.png\nsize: 1,1\n".getBytes(java.nio.charset.StandardCharsets.UTF_8));
            zip.putNextEntry(new java.util.zip.ZipEntry("scene.json"));
            zip.write(skeleton.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        return bytes.toByteArray();
    }

    /** The routes of a game where the player calls one of the first two sides and the house draws one of three. */
    private static void pickGame(Server.Router router, String game, String[] sides, String pickField, String stakeField, String giftField) {
        router.get(game + "available", call -> Server.Reply.ok(Map.of("available", true)));
        router.get(game + "gifts", call -> CommonRoutes.gifts(call, game));
        router.get(game + "wallet", call -> {
            State.User u = call.user();
            if (u == null) return CommonRoutes.unauthorized();
            return Server.Reply.ok(Map.of("balance", u.balance(), "currency", State.get().currency));
        });
        router.get(game + "details", call -> Server.Reply.ok(Map.of("minStake", MIN_STAKE, "maxStake", MAX_STAKE,
                "defaultStake", 100, "chips", List.of(10, 50, 100, 500, 1000), "payout", NND_PAYOUT)));
        router.post(game + "bets", call -> pickBet(call, game, sides, pickField, stakeField, giftField));
        router.get(game + "bets", call -> {
            State.User u = call.user();
            if (u == null) return CommonRoutes.unauthorized();
            int offset = call.query("offset") == null ? 0 : Integer.parseInt(call.query("offset"));
            int limit = call.query("limit") == null ? 15 : Integer.parseInt(call.query("limit"));
            List<Map<String, Object>> all = new ArrayList<>(HISTORY.getOrDefault(game + u.id, List.of()));
            java.util.Collections.reverse(all);
            return Server.Reply.ok(all.subList(Math.min(offset, all.size()), Math.min(offset + limit, all.size())));
        });
    }

    private static Object pickBet(Server.Call call, String game, String[] sides, String pickField, String stakeField, String giftField) {
        State.User u = call.user();
        if (u == null) return CommonRoutes.unauthorized();
        JsonObject body = call.json();
        String pick = body.has(pickField) ? body.get(pickField).getAsString() : "";
        BigDecimal stake = body.has(stakeField) ? body.get(stakeField).getAsBigDecimal() : BigDecimal.ZERO;
        if (!pick.equals(sides[0]) && !pick.equals(sides[1])) return Server.Reply.fail(4001, "Pick " + sides[0] + " or " + sides[1]);
        if (stake.compareTo(MIN_STAKE) < 0 || stake.compareTo(MAX_STAKE) > 0) {
            return Server.Reply.fail(4001, "Stake must be between " + MIN_STAKE + " and " + MAX_STAKE);
        }
        State s = State.get();
        State.Round round;
        BigDecimal gift;
        synchronized (s) {
            gift = takeStake(u, game, giftId(body, giftField), stake, st -> s.round(game).bet(u, st));
            if (gift == null || gift.signum() < 0) return refusal(gift, game.equals(RC) ? 19102 : 4002);
            round = s.endRound(game, random -> {
                int r = random.nextInt(100), side = 0;
                while (r >= NND_WEIGHTS[side]) r -= NND_WEIGHTS[side++];
                return sides[side];
            }, (result, staked) -> result.equals(pick) ? staked.multiply(NND_PAYOUT) : BigDecimal.ZERO);
        }
        BigDecimal payout = round.result().equals(pick) ? stake.multiply(NND_PAYOUT) : BigDecimal.ZERO;
        String currency = State.get().currency;
        Map<String, Object> bet = new LinkedHashMap<>();
        bet.put("id", BET_IDS.incrementAndGet());
        bet.put("userId", u.id.matches("\\d+") ? Integer.parseInt(u.id) : 0);
        bet.put("userPick", pick);
        bet.put("houseDraw", round.result());
        bet.put("currency", currency);
        bet.put("stakeAmount", stake);
        bet.put("payoutAmount", payout);
        bet.put("actualDebitedAmount", stake);
        bet.put("actualCreditedAmount", payout);
        bet.put("giftAmount", gift);
        bet.put("ticketId", "T" + round.id);
        bet.put("createdAt", new java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", java.util.Locale.US).format(new java.util.Date()));
        HISTORY.computeIfAbsent(game + u.id, k -> new CopyOnWriteArrayList<>()).add(bet);
        return Server.Reply.ok(Map.of("userPick", pick, "houseDraw", round.result(), "currency", currency, "payoutAmount", payout,
                "stakeAmount", stake, "actualDebitedAmt", stake, "actualCreditedAmt", payout, "giftAmount", gift));
    }

    private static Object dig(Server.Call call) {
        State.User u = call.user();
        if (u == null) return CommonRoutes.unauthorized();
        JsonObject body = call.json();
        int cave = body.has("id") ? body.get("id").getAsInt() : -1;
        BigDecimal stake = body.has("amount") ? body.get("amount").getAsBigDecimal() : BigDecimal.ZERO;
        if (cave < 0 || cave >= TG_MULTIPLIERS.length) return Server.Reply.fail(4001, "Unknown cave");
        double[] limits = TG_LIMITS[cave];
        if (stake.doubleValue() < limits[0] || stake.doubleValue() > limits[1]) {
            return Server.Reply.fail(4001, "Stake must be between " + limits[0] + " and " + limits[1]);
        }
        double[] multipliers = TG_MULTIPLIERS[cave];
        int[] weights = TG_WEIGHTS[cave];
        State s = State.get();
        State.Round round;
        BigDecimal gift;
        synchronized (s) {
            // a dig a gift pays names no gift: the user's oldest one of the game
            String giftId = "GIFT".equals(giftId(body, "triggerType")) ? State.get().gifts(u.id, TG).stream().findFirst().map(g -> g.id).orElse("") : null;
            gift = takeStake(u, TG, giftId, stake, st -> s.round(TG).bet(u, st));
            if (gift == null || gift.signum() < 0) return refusal(gift, 4002);
            round = s.endRound(TG, random -> {
                int total = 0;
                for (int w : weights) total += w;
                int r = random.nextInt(total), slot = 0;
                while (r >= weights[slot]) r -= weights[slot++];
                return String.valueOf(slot);
            }, (result, staked) -> staked.multiply(BigDecimal.valueOf(multipliers[Integer.parseInt(result)])));
        }
        int slot = Integer.parseInt(round.result());
        Map<String, Object> bet = new LinkedHashMap<>();
        bet.put("id", BET_IDS.incrementAndGet());
        bet.put("createTime", System.currentTimeMillis());
        bet.put("stakeAmount", stake);
        bet.put("payoutAmount", stake.multiply(BigDecimal.valueOf(multipliers[slot])).setScale(2, RoundingMode.HALF_UP));
        bet.put("giftAmount", gift);
        bet.put("ticketId", "T" + round.id);
        bet.put("balance", u.balance());
        bet.put("userSelection", Map.of("cave", cave));
        bet.put("result", Map.of("index", slot, "multiplier", multipliers[slot]));
        HISTORY.computeIfAbsent(TG + u.id, k -> new CopyOnWriteArrayList<>()).add(bet);
        return Server.Reply.ok(bet);
    }

    private static Object wheelBet(Server.Call call) {
        State.User u = call.user();
        if (u == null) return CommonRoutes.unauthorized();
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
        BigDecimal gift;
        synchronized (s) {
            gift = takeStake(u, WD, giftId(body, "ticketId"), stake, st -> s.round(WD).bet(u, st));
            if (gift == null || gift.signum() < 0) return refusal(gift, 4002);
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
        bet.put("giftAmount", gift);
        bet.put("ticketId", "T" + round.id);
        bet.put("balance", u.balance());
        bet.put("userSelection", Map.of("risk", risk, "position", body.has("position") ? body.get("position").getAsInt() : 0));
        bet.put("result", Map.of("color", colors, "arrangement", arrangement, "index", index, "multiplier", wheel[index]));
        HISTORY.computeIfAbsent(WD + u.id, k -> new CopyOnWriteArrayList<>()).add(bet);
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
}
