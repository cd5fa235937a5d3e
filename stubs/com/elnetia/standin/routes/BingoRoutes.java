/*
 * Stand-in (not the real back end): the raffle rounds (bingo). Each goods item sells its round in
 * shares; a round that sells out is drawn a little later (its winning number from the purchase times), and the goods
 * opens its next round. Every purchase is pushed to the round's topic bingoWin^boughtAmount^{goodsId}^{roundId}.
 *   GET  bingo/v1/goods                              the goods, each with its open round
 *   GET  bingo/v1/goods/{goodsId}                    the goods' open round (roundId "" when none)
 *   GET  bingo/v1/rounds/{roundId}?status=           one round (boughtNum: the caller's shares)
 *   GET  bingo/v1/rounds/{roundId}/participants?pageSize=&lastId=   its purchases, newest first
 *   GET  bingo/v1/goods/{goodsId}/history?pageSize=&lastId=         its drawn rounds, newest first
 *   GET  bingo/v1/rounds/{roundId}/participations?userId=&goodsId=  that user's purchases in the round
 *   POST bingo/v1/orders {boughtAmount, goodsId, roundId, actualPayAmount (minor units), favor: {favorInfo: [{giftId}]}}
 *        -> {orderId}: takes the pay amount from the wallet (a gift, RaffleRoutes, pays the rest, once); signed out
 *        19000, round not open 4400, fewer shares left 4500, a pay amount below the stake less the gift 4000,
 *        balance short 4200
 */
package com.elnetia.standin.routes;

import com.elnetia.standin.Server;
import com.elnetia.standin.StandIn;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class BingoRoutes implements Server.Routes {
    /** Minor units of one currency unit, as the app's amounts count them. */
    static final long UNIT = 10000;
    /** How long a sold-out round waits for its draw. */
    public static volatile long drawDelayMs = 30_000;

    static final class Purchase {
        final String id, userId, nickName;
        final int shares;
        final long time = System.currentTimeMillis();

        Purchase(String id, String userId, String nickName, int shares) {
            this.id = id;
            this.userId = userId;
            this.nickName = nickName;
            this.shares = shares;
        }
    }

    static final class Round {
        final String goodsId, roundId, roundNo;
        final int amount;
        final long sharePrice;
        final long startTime = System.currentTimeMillis();
        final List<Purchase> purchases = new ArrayList<>();
        int status = 1;
        long publishedTime;
        String winnerNumber = "";
        Purchase winner;
        long valueA;

        Round(String goodsId, int n, int amount, long sharePrice) {
            this.goodsId = goodsId;
            this.roundId = goodsId + "-" + n;
            this.roundNo = String.valueOf(10438000 + n);
            this.amount = amount;
            this.sharePrice = sharePrice;
        }

        int left() {
            int bought = 0;
            for (Purchase p : purchases) bought += p.shares;
            return amount - bought;
        }

        // Shares are numbered 1..amount in the order bought; the winning number is (sum of purchase times) mod amount + 1.
        void drawIfDue(long now) {
            if (status != 2 || now < publishedTime) return;
            valueA = 0;
            for (Purchase p : purchases) valueA += p.time % 100000;
            long number = valueA % amount + 1;
            winnerNumber = String.format("%08d", number);
            long upTo = 0;
            for (Purchase p : purchases) {
                upTo += p.shares;
                if (number <= upTo) {
                    winner = p;
                    break;
                }
            }
            status = 3;
        }
    }

    static final class Goods {
        final String goodsId;
        final int shares;
        final long sharePrice;
        final List<Round> rounds = new ArrayList<>();

        Goods(String goodsId, int shares, long sharePrice) {
            this.goodsId = goodsId;
            this.shares = shares;
            this.sharePrice = sharePrice;
            rounds.add(new Round(goodsId, 1, shares, sharePrice));
        }

        Round open() {
            Round last = rounds.get(rounds.size() - 1);
            return last.status == 1 ? last : null;
        }
    }

    static final Map<String, Goods> GOODS = new LinkedHashMap<>();

    static {
        GOODS.put("001001", new Goods("001001", 10, UNIT));
        GOODS.put("001002", new Goods("001002", 50, 2 * UNIT));
        GOODS.put("001003", new Goods("001003", 5, 5 * UNIT));
    }

    static synchronized Round round(String roundId) {
        long now = System.currentTimeMillis();
        for (Goods g : GOODS.values()) {
            for (Round r : g.rounds) {
                r.drawIfDue(now);
                if (r.roundId.equals(roundId)) return r;
            }
        }
        return null;
    }

    /** Buys shares of the round for the user; answers the purchase, or null when the round is not open or short. */
    static synchronized Purchase buy(Round r, String userId, String nickName, int shares) {
        if (r.status != 1 || shares <= 0 || shares > r.left()) return null;
        Purchase p = new Purchase(r.roundId + "-" + (r.purchases.size() + 1), userId, nickName, shares);
        r.purchases.add(p);
        if (r.left() == 0) {
            r.status = 2;
            r.publishedTime = System.currentTimeMillis() + drawDelayMs;
            Goods g = GOODS.get(r.goodsId);
            g.rounds.add(new Round(g.goodsId, g.rounds.size() + 1, g.shares, g.sharePrice));
        }
        Map<String, Object> push = new LinkedHashMap<>();
        push.put("status", r.status);
        push.put("amount", r.amount);
        push.put("boughtAmount", r.amount - r.left());
        StandIn.publish("bingoWin^boughtAmount^" + r.goodsId + "^" + r.roundId, Server.GSON.toJson(push));
        return p;
    }

    static synchronized Map<String, Object> json(Round r, String userId) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("roundNo", r.roundNo);
        m.put("goodsId", r.goodsId);
        m.put("roundId", r.roundId);
        Map<String, Object> stock = new LinkedHashMap<>();
        stock.put("amount", r.amount);
        stock.put("leftAmount", r.left());
        stock.put("sharePrice", r.sharePrice);
        m.put("stock", stock);
        m.put("status", r.status);
        m.put("startTime", r.startTime);
        m.put("publishedTime", r.publishedTime);
        m.put("winnerNumber", r.winnerNumber);
        m.put("valueA", r.valueA);
        if (r.winner != null) {
            Map<String, Object> w = new LinkedHashMap<>();
            w.put("winner", r.winner.nickName);
            w.put("boughtAmount", r.winner.shares);
            m.put("winnerInfo", w);
            m.put("winnerId", r.winner.userId);
        }
        int mine = 0;
        for (Purchase p : r.purchases) if (p.userId.equals(userId)) mine += p.shares;
        m.put("boughtNum", mine);
        m.put("serverTime", System.currentTimeMillis());
        return m;
    }

    // A page of rows after the one whose id is lastId: {entityList, extra: {lastId, hasNext}}.
    private static <T> Map<String, Object> page(List<T> rows, List<String> ids, String lastId, int size,
                                                 java.util.function.Function<T, Object> toJson) {
        int from = lastId == null ? 0 : ids.indexOf(lastId) + 1;
        int to = Math.min(rows.size(), from + Math.max(1, size));
        List<Object> list = new ArrayList<>();
        for (int i = from; i < to; i++) list.add(toJson.apply(rows.get(i)));
        Map<String, Object> extra = new LinkedHashMap<>();
        extra.put("lastId", to > from ? ids.get(to - 1) : lastId);
        extra.put("hasNext", to < rows.size());
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("entityList", list);
        m.put("extra", extra);
        return m;
    }

    private static String userId(Server.Call call) {
        return call.user() == null ? "" : call.user().id;
    }

    private static int size(Server.Call call) {
        String s = call.param("pageSize");
        return s == null ? 20 : Integer.parseInt(s);
    }

    @Override
    public void register(Server.Router router) {
        router.get("bingo/v1/rounds/{roundId}/participations", call -> {
            Round r = round(call.param("roundId"));
            if (r == null) return Server.Reply.fail(4000, "No such round");
            String userId = call.param("userId");
            com.elnetia.standin.State.User user = userId == null ? null : com.elnetia.standin.State.get().user(userId);
            List<Object> list = new ArrayList<>();
            synchronized (BingoRoutes.class) {
                long first = 1;
                for (Purchase p : r.purchases) {
                    if (p.userId.equals(userId)) {
                        Map<String, Object> m = new LinkedHashMap<>();
                        m.put("orderId", p.id);
                        m.put("boughtAmount", p.shares);
                        m.put("stake", p.shares * r.sharePrice);
                        m.put("orderStatus", 1);
                        m.put("createTime", p.time);
                        m.put("numbers", String.format("%08d-%08d", first, first + p.shares - 1));
                        list.add(m);
                    }
                    first += p.shares;
                }
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("curPhone", user == null ? userId : user.phone);
                m.put("curWin", r.winner != null && r.winner.userId.equals(userId));
                m.put("entityList", list);
                return Server.Reply.ok(m);
            }
        });
        router.post("bingo/v1/orders", call -> {
            com.elnetia.standin.State.User user = call.user();
            if (user == null) return Server.Reply.fail(CommonRoutes.SIGNED_OUT, "Please log in");
            Round r = round(call.param("roundId"));
            int shares = Integer.parseInt(call.param("boughtAmount"));
            synchronized (BingoRoutes.class) {
                if (r == null || r.status != 1) return Server.Reply.fail(4400, "This round is closed. Join the next round?");
                if (shares <= 0 || shares > r.left()) return Server.Reply.fail(4500, "Only " + r.left() + " shares are left");
                String giftId = null;
                com.google.gson.JsonElement favor = call.json().get("favor");
                if (favor != null && favor.isJsonObject() && favor.getAsJsonObject().has("favorInfo")) {
                    com.google.gson.JsonElement first = favor.getAsJsonObject().getAsJsonArray("favorInfo").get(0);
                    com.google.gson.JsonElement id = first.getAsJsonObject().get("giftId");
                    if (id != null && !id.isJsonNull()) giftId = id.getAsString();
                }
                long stake = shares * r.sharePrice;
                long gift = giftId == null ? 0 : RaffleRoutes.giftValue(user.id, giftId, stake);
                if (gift < 0) return Server.Reply.fail(4000, "This gift cannot be used");
                long pay = Long.parseLong(call.param("actualPayAmount"));
                if (pay < Math.max(0, stake - gift)) return Server.Reply.fail(4000, "The amount to pay is wrong");
                java.math.BigDecimal units = java.math.BigDecimal.valueOf(pay).divide(java.math.BigDecimal.valueOf(UNIT));
                if (pay > 0 && !user.bet(units)) return Server.Reply.fail(4200, "Your balance is too low. Deposit now?");
                if (giftId != null) RaffleRoutes.useGift(user.id, giftId);
                Purchase p = buy(r, user.id, user.nickname, shares);
                return Server.Reply.ok(Map.of("orderId", p.id));
            }
        });
        router.get("bingo/v1/goods", call -> {
            List<Object> list = new ArrayList<>();
            synchronized (BingoRoutes.class) {
                for (Goods g : GOODS.values()) {
                    Round r = g.open();
                    if (r != null) list.add(json(r, userId(call)));
                }
            }
            return Server.Reply.ok(Map.of("entityList", list));
        });
        router.get("bingo/v1/goods/{goodsId}", call -> {
            Goods g = GOODS.get(call.param("goodsId"));
            if (g == null) return Server.Reply.fail(4000, "No such goods");
            synchronized (BingoRoutes.class) {
                Round r = g.open();
                return Server.Reply.ok(r == null ? Map.of("goodsId", g.goodsId, "roundId", "") : json(r, userId(call)));
            }
        });
        router.get("bingo/v1/rounds/{roundId}", call -> {
            Round r = round(call.param("roundId"));
            return r == null ? Server.Reply.fail(4000, "No such round") : Server.Reply.ok(json(r, userId(call)));
        });
        router.get("bingo/v1/rounds/{roundId}/participants", call -> {
            Round r = round(call.param("roundId"));
            if (r == null) return Server.Reply.fail(4000, "No such round");
            synchronized (BingoRoutes.class) {
                List<Purchase> rows = new ArrayList<>(r.purchases);
                java.util.Collections.reverse(rows);
                List<String> ids = new ArrayList<>();
                for (Purchase p : rows) ids.add(p.id);
                return Server.Reply.ok(page(rows, ids, call.param("lastId"), size(call), p -> {
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("id", p.id);
                    m.put("userId", p.userId);
                    m.put("nickName", p.nickName);
                    m.put("boughtAmount", p.shares);
                    m.put("createTime", p.time);
                    return m;
                }));
            }
        });
        router.get("bingo/v1/goods/{goodsId}/history", call -> {
            Goods g = GOODS.get(call.param("goodsId"));
            if (g == null) return Server.Reply.fail(4000, "No such goods");
            round("");
            synchronized (BingoRoutes.class) {
                List<Round> rows = new ArrayList<>();
                for (Round r : g.rounds) if (r.status == 3) rows.add(0, r);
                List<String> ids = new ArrayList<>();
                for (Round r : rows) ids.add(r.roundId);
                return Server.Reply.ok(page(rows, ids, call.param("lastId"), size(call), r -> {
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("roundId", r.roundId);
                    m.put("roundNo", r.roundNo);
                    m.put("winner", r.winner == null ? "" : r.winner.nickName);
                    m.put("winnerNumber", r.winnerNumber);
                    m.put("publishedTime", r.publishedTime);
                    return m;
                }));
            }
        });
    }
}
