/*
 * Stand-in (not the real back end): the stand-in server's pocket rockets (landenex). Rounds run one after another
 * while anyone plays: ROUND_WAITING (bets for the round are taken), ROUND_ONGOING (the multiplier rises from 1.00 and
 * each of the three rockets, RED, PURPLE and BLUE, stops at its own point, drawn from the SHA-256 of the round's seed),
 * ROUND_END_WAIT. A bet placed while a round runs is for the next one. A bet rides one rocket: cashed out (by hand or
 * at its auto cash-out) while the rocket flies, it pays stake x multiplier; still riding when its rocket stops, it is
 * lost. Only the game's own sockets get its messages.
 *   websocket games/pocket-rockets/v1/game (STOMP; CONNECT carries sf-access-token)
 *     SEND /app/pocket-rockets/bet/place {stake, rocketType, autoCashout, requestId}   takes the stake from the wallet
 *     SEND /app/pocket-rockets/bet/cashout {betId, roundId}                            pays the bet
 *     topics /topic/<country>/pocket-rockets/{multiplier, lastRoundMultiplier, round_bet/<currency>}, and to the
 *     player's own socket only user_info (the bet taken, cashed out, lost) and exception (a refusal)
 *   REST pocket-rockets/v1/...: user/validate, user/wallet_info, user/active_room, game/details (one per rocket),
 *     round, round/recent-multipliers, round/{id}/detail, bet/history[/archived], bet/user-bets[/archived],
 *     bet/active-user-bets, bet/active-round-bets, bet/waiting-round-bets, bet/top-wins.
 */
package com.elnetia.standin.routes;

import com.elnetia.standin.Broker;
import com.elnetia.standin.Server;
import com.elnetia.standin.State;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

public class LandeNexRoutes implements Server.Routes {
    public static final String GAME = "pocket-rockets";
    public static final String[] ROCKETS = {"RED", "PURPLE", "BLUE"};
    public static final BigDecimal MIN_STAKE = new BigDecimal("10");
    public static final BigDecimal MAX_STAKE = new BigDecimal("10000");
    public static final BigDecimal DEFAULT_STAKE = new BigDecimal("100");
    public static final int INSUFFICIENT_BALANCE = 40001;
    public static final int STAKE_OUT_OF_LIMITS = 40002;
    /** Phase lengths (ms) and the multiplier's growth per ms of the ONGOING phase. */
    static final long WAITING_MS = 2000, TICK_MS = 100, END_WAIT_MS = 1000;
    static final double GROWTH = 0.0005;

    /** One bet on a rocket. */
    static final class Bet {
        final long betId;
        final String userId;
        final String nickname;
        final String rocketType;
        final BigDecimal stake;
        final BigDecimal autoCashout;
        long roundId;
        volatile String status = "ONGOING";
        volatile BigDecimal cashoutMultiplier;
        volatile BigDecimal payout = BigDecimal.ZERO;
        BigDecimal houseCoefficient;
        final long createdAt = System.currentTimeMillis();
        Broker.Session session;

        Bet(long betId, State.User u, String rocketType, BigDecimal stake, BigDecimal autoCashout) {
            this.betId = betId;
            this.userId = u.id;
            this.nickname = u.nickname;
            this.rocketType = rocketType;
            this.stake = stake;
            this.autoCashout = autoCashout;
        }

        Map<String, Object> toJson() {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("betId", betId);
            m.put("roundId", roundId);
            m.put("nickName", nickname);
            m.put("rocketType", rocketType);
            m.put("stakeAmount", stake);
            m.put("giftAmount", 0);
            m.put("autoCashout", autoCashout);
            m.put("cashoutCoefficient", cashoutMultiplier == null ? 0 : cashoutMultiplier);
            m.put("payoutAmount", payout);
            m.put("ticketStatus", status);
            return m;
        }

        /** The bet as a row of the bet history. */
        Map<String, Object> toHistory() {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", betId);
            m.put("ticketId", "PR" + betId);
            m.put("roundId", String.valueOf(roundId));
            m.put("createdAt", createdAt);
            m.put("stakeAmount", stake);
            m.put("giftAmount", 0);
            m.put("actualDebitedAmount", stake);
            m.put("payoutAmount", payout);
            m.put("actualCreditedAmount", payout);
            m.put("houseCoefficient", houseCoefficient == null ? 0 : houseCoefficient);
            m.put("cashoutCoefficient", cashoutMultiplier);
            return m;
        }
    }

    /** One round: its seed, where each rocket stops, its phase and bets. */
    static final class Round {
        final long roundId;
        final String serverSeed = HexFormat.of().formatHex(randomBytes());
        final Map<String, BigDecimal> stopAt = new LinkedHashMap<>();
        final Map<String, BigDecimal> stopped = new ConcurrentHashMap<>();
        volatile String phase = "ROUND_WAITING";
        volatile BigDecimal current = BigDecimal.ONE.setScale(2);
        final List<Bet> bets = new CopyOnWriteArrayList<>();
        final long createdAt = System.currentTimeMillis();

        Round(long roundId) {
            this.roundId = roundId;
            for (int i = 0; i < ROCKETS.length; i++) stopAt.put(ROCKETS[i], stopPoint(serverSeed, i));
        }

        BigDecimal highest() {
            BigDecimal h = BigDecimal.ONE;
            for (BigDecimal b : stopAt.values()) h = h.max(b);
            return h;
        }
    }

    static final AtomicLong IDS = new AtomicLong(5000);
    static final List<Bet> HISTORY = new CopyOnWriteArrayList<>();
    static final List<Map<String, Object>> RECENT = new CopyOnWriteArrayList<>();
    static final Map<Long, Round> ENDED = new ConcurrentHashMap<>();
    static final Set<Broker.Session> SESSIONS = ConcurrentHashMap.newKeySet();
    static volatile Round current = new Round(IDS.incrementAndGet());
    static volatile Round next = new Round(IDS.incrementAndGet());
    private static Thread loop;

    static byte[] randomBytes() {
        byte[] b = new byte[16];
        State.get().random.nextBytes(b);
        return b;
    }

    /** Where rocket [index] stops: 1.00 one time in 33, else (2^52 / (2^52 - h)) at 1% margin from 7 bytes of the hash. */
    static BigDecimal stopPoint(String serverSeed, int index) {
        byte[] d;
        try {
            d = MessageDigest.getInstance("SHA-256").digest(serverSeed.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        long h = 0;
        for (int i = 0; i < 7; i++) h = (h << 8) | (d[index * 8 + i] & 0xff);
        h >>>= 4;
        if (h % 33 == 0) return BigDecimal.ONE.setScale(2);
        double e = Math.pow(2, 52);
        double x = Math.floor((100 * e - h) / (e - h)) / 100.0;
        return BigDecimal.valueOf(Math.min(1000.0, Math.max(1.0, x))).setScale(2, RoundingMode.DOWN);
    }

    static String topic(String name) {
        return "/topic/" + State.get().country + "/" + GAME + "/" + name;
    }

    /** Sends to the game's own sockets that subscribe to the destination. */
    static void publish(String destination, Object body) {
        String json = Server.GSON.toJson(body);
        for (Broker.Session s : SESSIONS) s.deliver(destination, json);
    }

    static synchronized void startLoop() {
        if (loop != null) return;
        loop = new Thread(() -> {
            while (true) {
                try {
                    playRound();
                } catch (InterruptedException e) {
                    return;
                }
            }
        }, "stand-in pocket rockets rounds");
        loop.setDaemon(true);
        loop.start();
    }

    static void playRound() throws InterruptedException {
        Round r = current;
        for (long left = WAITING_MS; left > 0; left -= 500) {
            multiplier(r, left);
            Thread.sleep(Math.min(500, left));
        }
        synchronized (LandeNexRoutes.class) {
            r.phase = "ROUND_ONGOING";
        }
        long start = System.currentTimeMillis();
        while (r.stopped.size() < ROCKETS.length) {
            BigDecimal m = BigDecimal.valueOf(Math.exp(GROWTH * (System.currentTimeMillis() - start))).setScale(2, RoundingMode.DOWN);
            synchronized (LandeNexRoutes.class) {
                r.current = m.min(r.highest());
                for (Bet b : r.bets) {
                    if (b.autoCashout != null && "ONGOING".equals(b.status) && !r.stopped.containsKey(b.rocketType)
                            && m.compareTo(b.autoCashout) >= 0 && b.autoCashout.compareTo(r.stopAt.get(b.rocketType)) < 0) {
                        cashOut(r, b, b.autoCashout);
                    }
                }
                for (String rocket : ROCKETS) {
                    if (!r.stopped.containsKey(rocket) && m.compareTo(r.stopAt.get(rocket)) >= 0) {
                        r.stopped.put(rocket, r.stopAt.get(rocket));
                        for (Bet b : r.bets) {
                            if (b.rocketType.equals(rocket) && "ONGOING".equals(b.status)) {
                                b.status = "Lost";
                                b.houseCoefficient = r.stopAt.get(rocket);
                                toPlayer(b, "LOST", null);
                            }
                        }
                    }
                }
            }
            multiplier(r, 0);
            Thread.sleep(TICK_MS);
        }
        synchronized (LandeNexRoutes.class) {
            r.phase = "ROUND_END_WAIT";
            Map<String, Object> c = new LinkedHashMap<>();
            c.put("roundId", r.roundId);
            c.put("redMultiplier", r.stopAt.get("RED").toPlainString());
            c.put("purpleMultiplier", r.stopAt.get("PURPLE").toPlainString());
            c.put("blueMultiplier", r.stopAt.get("BLUE").toPlainString());
            c.put("createdAt", r.createdAt);
            RECENT.add(0, c);
            while (RECENT.size() > 30) RECENT.remove(RECENT.size() - 1);
            ENDED.put(r.roundId, r);
            current = next;
            next = new Round(IDS.incrementAndGet());
        }
        multiplier(r, 0);
        publish(topic("lastRoundMultiplier"), RECENT.get(0));
        Thread.sleep(END_WAIT_MS);
    }

    static void multiplier(Round r, long countdown) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("messageType", r.phase);
        m.put("roundId", r.roundId);
        m.put("currentMultiplier", r.current.toPlainString());
        m.put("countdown", countdown);
        m.put("redMultiplier", stopped(r, "RED"));
        m.put("purpleMultiplier", stopped(r, "PURPLE"));
        m.put("blueMultiplier", stopped(r, "BLUE"));
        publish(topic("multiplier"), m);
    }

    static String stopped(Round r, String rocket) {
        BigDecimal b = r.stopped.get(rocket);
        return b == null ? null : b.toPlainString();
    }

    /** Pays a riding bet at the multiplier; the caller holds the lock. */
    static void cashOut(Round r, Bet b, BigDecimal at) {
        b.status = "WIN";
        b.cashoutMultiplier = at;
        b.houseCoefficient = r.stopAt.get(b.rocketType);
        b.payout = b.stake.multiply(at).setScale(2, RoundingMode.DOWN);
        State.User u = State.get().user(b.userId);
        if (u != null) u.win(b.payout);
        toPlayer(b, "CASHOUT", null);
        publish(topic("round_bet") + "/" + State.get().currency, roundBets(r));
    }

    static List<Map<String, Object>> roundBets(Round r) {
        List<Map<String, Object>> l = new ArrayList<>();
        for (Bet b : r.bets) l.add(b.toJson());
        return l;
    }

    /** The player's own user_info message about one of their bets. */
    static void toPlayer(Bet b, String type, String message) {
        if (b.session == null) return;
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("messageType", type);
        m.put("bet", b.toJson());
        m.put("message", message);
        State.User u = State.get().user(b.userId);
        m.put("balance", u == null ? null : u.balance());
        b.session.deliver(topic("user_info"), Server.GSON.toJson(m));
    }

    static void refuse(Broker.Session s, int bizCode, String message) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("bizCode", bizCode);
        m.put("message", message);
        s.deliver(topic("exception"), Server.GSON.toJson(m));
    }

    static State.User user(Broker.Session s) {
        return State.get().userByToken(s.connectHeaders.get("sf-access-token"));
    }

    static BigDecimal number(JsonObject o, String name) {
        JsonElement e = o.get(name);
        if (e == null || e.isJsonNull()) return null;
        String v = e.getAsString();
        return v.isEmpty() ? null : new BigDecimal(v);
    }

    static void placeBet(Broker.Session s, String body) {
        State.User u = user(s);
        if (u == null) {
            refuse(s, 401, "Please log in");
            return;
        }
        JsonObject req = JsonParser.parseString(body).getAsJsonObject();
        BigDecimal stake = number(req, "stake");
        String rocket = req.has("rocketType") ? req.get("rocketType").getAsString() : "";
        if (!List.of(ROCKETS).contains(rocket)) {
            refuse(s, STAKE_OUT_OF_LIMITS, "No such rocket");
            return;
        }
        if (stake == null || stake.compareTo(MIN_STAKE) < 0 || stake.compareTo(MAX_STAKE) > 0) {
            refuse(s, STAKE_OUT_OF_LIMITS, "The stake is out of the limits");
            return;
        }
        Round r;
        synchronized (LandeNexRoutes.class) {
            if (!u.bet(stake)) {
                refuse(s, INSUFFICIENT_BALANCE, "Insufficient balance");
                return;
            }
            r = "ROUND_WAITING".equals(current.phase) ? current : next;
            Bet b = new Bet(IDS.incrementAndGet(), u, rocket, stake, number(req, "autoCashout"));
            b.roundId = r.roundId;
            b.session = s;
            r.bets.add(b);
            HISTORY.add(0, b);
            toPlayer(b, "BET_PLACED", null);
        }
        publish(topic("round_bet") + "/" + State.get().currency, roundBets(r));
    }

    static void cashOutRequest(Broker.Session s, String body) {
        State.User u = user(s);
        long betId = JsonParser.parseString(body).getAsJsonObject().get("betId").getAsLong();
        synchronized (LandeNexRoutes.class) {
            Round r = current;
            for (Bet b : r.bets) {
                if (b.betId == betId && u != null && b.userId.equals(u.id)) {
                    if ("ROUND_ONGOING".equals(r.phase) && "ONGOING".equals(b.status) && !r.stopped.containsKey(b.rocketType)) {
                        cashOut(r, b, r.current);
                    } else {
                        refuse(s, 40003, "The bet cannot be cashed out now");
                    }
                    return;
                }
            }
        }
        refuse(s, 40004, "No such riding bet");
    }



    static List<Map<String, Object>> mine(State.User u, boolean history) {
        List<Map<String, Object>> l = new ArrayList<>();
        for (Bet b : HISTORY) if (u != null && b.userId.equals(u.id)) l.add(history ? b.toHistory() : b.toJson());
        return l;
    }

    @Override
    public void register(Server.Router router) {
        router.socket("games/" + GAME + "/v1/game", new Broker.SocketHandler() {
            @Override
            public String connected(Broker.Session session) {
                SESSIONS.add(session);
                startLoop();
                return "";
            }

            @Override
            public void send(Broker.Session session, Broker.Frame frame) {
                String d = String.valueOf(frame.header("destination"));
                if (d.endsWith("/bet/place")) placeBet(session, frame.body);
                else if (d.endsWith("/bet/cashout")) cashOutRequest(session, frame.body);
            }
        });
        router.post(GAME + "/v1/user/validate", call -> {
            State.User u = call.user();
            if (u == null) return CommonRoutes.signedOut();
            boolean enough = u.balance().compareTo(MIN_STAKE) >= 0;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("isAllowedToPlay", enough);
            m.put("insufficientBalanceMessage", enough ? null : "Insufficient balance");
            m.put("balance", u.balance());
            m.put("nickname", u.nickname);
            m.put("userId", u.id);
            return Server.Reply.ok(m);
        });
        router.get(GAME + "/v1/user/wallet_info", CommonRoutes::balance);
        router.get(GAME + "/v1/user/active_room", call ->
                Server.Reply.ok(Map.of("roomId", "room-" + GAME, "botId", "bot-" + GAME, "isChatEnable", true)));
        router.get(GAME + "/v1/game/details", call -> {
            List<Map<String, Object>> l = new ArrayList<>();
            for (String rocket : ROCKETS) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("rocketType", rocket);
                m.put("minStake", MIN_STAKE);
                m.put("maxStake", MAX_STAKE);
                m.put("defaultStake", DEFAULT_STAKE);
                m.put("minAutoCashout", new BigDecimal("1.01"));
                m.put("maxAutoCashout", new BigDecimal("1000"));
                m.put("currency", State.get().currency);
                m.put("chips", List.of(10, 50, 100, 500));
                l.add(m);
            }
            return Server.Reply.ok(l);
        });
        router.get(GAME + "/v1/round", call -> {
            Round r = current;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("roundId", r.roundId);
            m.put("status", r.phase);
            return Server.Reply.ok(m);
        });
        router.get(GAME + "/v1/round/recent-multipliers", call -> Server.Reply.ok(Map.of("coefficients", RECENT)));
        router.get(GAME + "/v1/round/{roundId}/detail", call -> {
            Round r = ENDED.get(Long.parseLong(call.param("roundId")));
            if (r == null) return Server.Reply.fail(40004, "The round has not ended");
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("roundId", r.roundId);
            m.put("createdAt", r.createdAt);
            m.put("redMultiplier", r.stopAt.get("RED").toPlainString());
            m.put("purpleMultiplier", r.stopAt.get("PURPLE").toPlainString());
            m.put("blueMultiplier", r.stopAt.get("BLUE").toPlainString());
            m.put("totalBets", r.bets.size());
            for (String rocket : ROCKETS) {
                m.put(rocket.toLowerCase() + "Bets", r.bets.stream().filter(b -> b.rocketType.equals(rocket)).count());
            }
            m.put("highestStake", r.bets.stream().map(b -> b.stake).max(BigDecimal::compareTo).orElse(BigDecimal.ZERO));
            m.put("highestCashoutCoefficient", r.bets.stream().filter(b -> b.cashoutMultiplier != null)
                    .map(b -> b.cashoutMultiplier).max(BigDecimal::compareTo).orElse(BigDecimal.ZERO));
            return Server.Reply.ok(m);
        });
        router.get(GAME + "/v1/bet/history", call -> {
            State.User u = call.user();
            if (u == null) return CommonRoutes.signedOut();
            return Server.Reply.ok(CommonRoutes.page(mine(u, true), call));
        });
        router.get(GAME + "/v1/bet/history/archived", call -> Server.Reply.ok(List.of()));
        router.get(GAME + "/v1/bet/user-bets", call -> {
            State.User u = call.user();
            if (u == null) return CommonRoutes.signedOut();
            return Server.Reply.ok(CommonRoutes.page(mine(u, false), call));
        });
        router.get(GAME + "/v1/bet/user-bets/archived", call -> Server.Reply.ok(List.of()));
        router.get(GAME + "/v1/bet/active-user-bets", call -> {
            State.User u = call.user();
            List<Map<String, Object>> l = new ArrayList<>();
            for (Round r : List.of(current, next)) {
                for (Bet b : r.bets) if (u != null && b.userId.equals(u.id) && "ONGOING".equals(b.status)) l.add(b.toJson());
            }
            return Server.Reply.ok(l);
        });
        router.get(GAME + "/v1/bet/active-round-bets", call -> Server.Reply.ok(roundBets(current)));
        router.get(GAME + "/v1/bet/waiting-round-bets", call -> Server.Reply.ok(roundBets(next)));
        router.get(GAME + "/v1/bet/top-wins", call -> {
            List<Map<String, Object>> l = new ArrayList<>();
            HISTORY.stream().filter(b -> "WIN".equals(b.status)).sorted((a, b) -> b.payout.compareTo(a.payout))
                    .limit(CommonRoutes.intParam(call, "limit", 10)).forEach(b -> {
                        Map<String, Object> m = b.toJson();
                        m.put("createdAt", b.createdAt);
                        l.add(m);
                    });
            return Server.Reply.ok(l);
        });
    }
}
