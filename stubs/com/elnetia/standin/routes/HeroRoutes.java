/*
 * Stand-in (not the real back end): the stand-in server's hero game (sporty-hero), a multiplier game. Rounds run one
 * after another while anyone plays: WAITING (bets for the round are taken), ONGOING (the multiplier rises from 1.00 on
 * the multiplier topic until the round's crash point, drawn from the SHA-256 of the round's server seed), END_WAIT.
 * A bet placed while a round runs is for the next one. A bet is cashed out at the multiplier of the moment (or at its
 * auto cash-out) and pays stake x multiplier; a bet still running at the crash is lost.
 *   websocket games/sporty-hero/v1/game (STOMP; CONNECT carries sf-access-token)
 *     SEND /app/sporty-hero/bet/place {stake, autoCashout, betIndex, requestId}   takes the stake from the wallet
 *     SEND /app/sporty-hero/bet/cashout {betId, roundId, multiplier}              pays the bet
 *     SEND /app/sporty-hero/rain/claim {id}    claims a gift of the game's live rain (GameChatRoutes), answered to the
 *                                              player on /topic/<country>/sporty-hero/rain_claim_response
 *     topics /topic/<country>/sporty-hero/{multiplier, lastRoundMultiplier, round_info, round_bet/<currency>}
 *     and, to the player's own socket only, room1_info (the bet taken, cashed out, lost) and exception (a refusal);
 *     the CONNECTED frame's body says whether the player may play, or carries the socket's error (bizCode)
 *   REST sporty-hero/v1/...: user/validate, user/wallet_info, user/available, user/settings, user/active_room,
 *     v2/game/details (stake limits), round, round/previous-multipliers, round/{id}/seeds, bet/history[/archived],
 *     bet/active-user-bets, v2/bet/active-round-bets, v2/bet/waiting-round-bets, bet/top-wins, v2/bet/top-wins,
 *     bet/top-wins/{id}/details,
 *     bet/round-big-coefficient; games-common/v1/promotion/gifts (the player's hero gifts, State.grantGift(.., "sporty-hero", ..)).
 *   GET cms/{language}/sg_sporty_hero   the game's CMS page: its scene's spine export (GET standin/media/hero-spine.zip, a
 *     placeholder: a skeleton with an idle animation, no images) and background picture (a placeholder image)
 *   GET Hero/{name}.mp3   the game's sounds, each a placeholder MPEG frame
 * The hero's tournament (one running at a time, Tournament): the campaign socket's (GameChatRoutes) SUBSCRIBE to
 * /topic/tournament_info/<country>/<userId>/sporty-hero gets {tournaments: [the tournament], playInfo: [the player's
 * part]}, published again there every two seconds (a socket that had subscribed already sends no second SUBSCRIBE)
 * and when a player joins, a cash-out counts or it stops;
 *   POST sporty-hero/v1/tournament/{id}/join   the caller joins (a stopped or unknown tournament is refused)
 *   GET  sporty-hero/v1/tournament/{id}/rank-list   its players by points, highest first
 *   GET  sporty-hero/v1/tournament/{id}/history     the caller's result (rank, prize) once it stopped; else none
 *   a cash-out whose request names the tournament (tournamentIds) counts for a player who joined when its stake and
 *   multiplier reach the tournament's minimums: the multiplier is added to the player's points.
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
import java.util.Comparator;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

public class HeroRoutes implements Server.Routes {
    public static final String GAME = "sporty-hero";
    /** The game these rounds are for: its REST paths, socket and topics (ping-pong runs the same rounds). */
    final String game;

    public HeroRoutes() { this(GAME); }

    HeroRoutes(String game) { this.game = game; }
    public static final BigDecimal MIN_STAKE = new BigDecimal("10");
    public static final BigDecimal MAX_STAKE = new BigDecimal("10000");
    public static final BigDecimal DEFAULT_STAKE = new BigDecimal("100");
    public static final int INSUFFICIENT_BALANCE = 40001;
    public static final int STAKE_OUT_OF_LIMITS = 40002;
    /** Phase lengths (ms) and the multiplier's growth per ms of the ONGOING phase. */
    static final long WAITING_MS = 2000, TICK_MS = 100, END_WAIT_MS = 1000;
    static final double GROWTH = 0.0005;

    /** One bet. */
    static final class Bet {
        final long betId;
        final String userId;
        final String nickname;
        final BigDecimal stake;
        final BigDecimal autoCashout;
        final int betIndex;
        long roundId;
        volatile String status = "ACTIVE";
        volatile BigDecimal cashoutMultiplier;
        volatile BigDecimal payout = BigDecimal.ZERO;
        String roundMultiplier;
        final long createTime = System.currentTimeMillis();
        Broker.Session session;

        Bet(long betId, State.User u, BigDecimal stake, BigDecimal autoCashout, int betIndex) {
            this.betId = betId;
            this.userId = u.id;
            this.nickname = u.nickname;
            this.stake = stake;
            this.autoCashout = autoCashout;
            this.betIndex = betIndex;
        }

        Map<String, Object> toJson() {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("betId", betId);
            m.put("roundId", roundId);
            m.put("userId", userId);
            m.put("id", betId);
            m.put("ticketId", String.valueOf(betId));
            m.put("nickname", nickname);
            m.put("nickName", nickname);
            m.put("stake", stake);
            m.put("stakeAmount", stake);
            m.put("payoutAmount", payout);
            m.put("cashoutCoefficient", cashoutMultiplier == null ? null : cashoutMultiplier.toPlainString());
            m.put("giftAmount", 0);
            m.put("payout", payout);
            m.put("multiplier", cashoutMultiplier == null ? null : cashoutMultiplier.toPlainString());
            m.put("cashoutMultiplier", cashoutMultiplier == null ? null : cashoutMultiplier.toPlainString());
            m.put("roundMultiplier", roundMultiplier);
            m.put("autoCashout", autoCashout == null ? null : autoCashout.toPlainString());
            m.put("status", status);
            m.put("betType", "CLASSIC");
            m.put("betIndex", betIndex);
            m.put("createTime", createTime);
            m.put("createdAt", createTime);
            m.put("actualDebitedAmount", stake);
            m.put("actualCreditedAmount", payout);
            m.put("houseCoefficient", roundMultiplier);
            return m;
        }
    }

    /** One round: its seed, its crash point, its phase and bets. */
    static final class Round {
        final long roundId;
        final String serverSeed = HexFormat.of().formatHex(randomBytes());
        final BigDecimal crashPoint = crashPoint(serverSeed);
        volatile String phase = "ROUND_WAITING";
        volatile BigDecimal current = BigDecimal.ONE.setScale(2);
        final List<Bet> bets = new CopyOnWriteArrayList<>();

        Round(long roundId) { this.roundId = roundId; }
    }

    static final AtomicLong IDS = new AtomicLong(1000);
    final List<Bet> HISTORY = new CopyOnWriteArrayList<>();
    final List<Map<String, Object>> PREVIOUS = new CopyOnWriteArrayList<>();
    final Map<Long, Round> ENDED = new ConcurrentHashMap<>();
    volatile Round current = new Round(IDS.incrementAndGet());
    volatile Round next = new Round(IDS.incrementAndGet());
    private Thread loop;

    static byte[] randomBytes() {
        byte[] b = new byte[16];
        State.get().random.nextBytes(b);
        return b;
    }

    /** The crash point a server seed gives: 1.00 one time in 33, else (2^52 / (2^52 - h)) at 1% house margin, two decimals. */
    static BigDecimal crashPoint(String serverSeed) {
        byte[] d = sha256(serverSeed);
        long h = 0;
        for (int i = 0; i < 7; i++) h = (h << 8) | (d[i] & 0xff);
        h >>>= 4; // 52 bits
        if (h % 33 == 0) return BigDecimal.ONE.setScale(2);
        double e = Math.pow(2, 52);
        double x = Math.floor((100 * e - h) / (e - h)) / 100.0;
        return BigDecimal.valueOf(Math.min(1000.0, Math.max(1.0, x))).setScale(2, RoundingMode.DOWN);
    }

    static byte[] sha256(String s) {
        try {
            return MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    String topic(String name) {
        return "/topic/" + State.get().country + "/" + game + "/" + name;
    }

    /** Runs rounds for as long as the JVM lives, once the first player connects. */
    synchronized void startLoop() {
        if (loop != null) return;
        loop = new Thread(() -> {
            while (true) {
                try {
                    playRound();
                } catch (InterruptedException e) {
                    return;
                }
            }
        }, "stand-in " + game + " rounds");
        loop.setDaemon(true);
        loop.start();
    }

    void playRound() throws InterruptedException {
        Round r = current;
        for (long left = WAITING_MS; left > 0; left -= 500) {
            multiplier(r, left);
            Thread.sleep(Math.min(500, left));
        }
        synchronized (this) {
            r.phase = "ROUND_ONGOING";
        }
        long start = System.currentTimeMillis();
        while (true) {
            BigDecimal m = BigDecimal.valueOf(Math.exp(GROWTH * (System.currentTimeMillis() - start))).setScale(2, RoundingMode.DOWN);
            synchronized (this) {
                if (m.compareTo(r.crashPoint) >= 0) break;
                r.current = m;
                for (Bet b : r.bets) {
                    if (b.autoCashout != null && "ACTIVE".equals(b.status) && m.compareTo(b.autoCashout) >= 0) {
                        cashOut(r, b, b.autoCashout);
                    }
                }
            }
            multiplier(r, 0);
            Thread.sleep(TICK_MS);
        }
        synchronized (this) {
            r.current = r.crashPoint;
            r.phase = "ROUND_END_WAIT";
            for (Bet b : r.bets) {
                b.roundMultiplier = r.crashPoint.toPlainString();
                if ("ACTIVE".equals(b.status)) {
                    b.status = "LOST";
                    toPlayer(b, "LOST", null);
                }
            }
            Map<String, Object> c = new LinkedHashMap<>();
            c.put("id", r.roundId);
            c.put("roundId", r.roundId);
            c.put("coefficient", r.crashPoint.toPlainString());
            c.put("multiplier", r.crashPoint.toPlainString());
            c.put("houseCoefficient", r.crashPoint.toPlainString());
            c.put("updateTime", new java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").format(new java.util.Date()));
            PREVIOUS.add(0, c);
            while (PREVIOUS.size() > 30) PREVIOUS.remove(PREVIOUS.size() - 1);
            ENDED.put(r.roundId, r);
            current = next;
            next = new Round(IDS.incrementAndGet());
        }
        multiplier(r, 0);
        Broker.get().publish(topic("lastRoundMultiplier"), Server.GSON.toJson(PREVIOUS.get(0)));
        Thread.sleep(END_WAIT_MS);
    }

    void multiplier(Round r, long countdown) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("messageType", r.phase);
        m.put("roundId", r.roundId);
        m.put("currentMultiplier", r.current.toPlainString());
        m.put("multiplier", "ROUND_END_WAIT".equals(r.phase) ? r.crashPoint.toPlainString() : null);
        m.put("countdown", countdown);
        Broker.get().publish(topic("multiplier"), Server.GSON.toJson(m));
    }

    /** Pays a running bet at the multiplier; the caller holds the lock. */
    void cashOut(Round r, Bet b, BigDecimal at) {
        b.status = "CASHED_OUT";
        b.cashoutMultiplier = at;
        b.payout = b.stake.multiply(at).setScale(2, RoundingMode.DOWN);
        State.User u = State.get().user(b.userId);
        if (u != null) u.win(b.payout);
        toPlayer(b, "CASHOUT", null);
        Broker.get().publish(topic("round_bet") + "/" + State.get().currency, Server.GSON.toJson(roundBets(r)));
    }

    static List<Map<String, Object>> roundBets(Round r) {
        List<Map<String, Object>> l = new ArrayList<>();
        for (Bet b : r.bets) l.add(b.toJson());
        return l;
    }

    /** The player's own room1_info message about one of their bets. */
    void toPlayer(Bet b, String type, String message) {
        if (b.session == null) return;
        Map<String, Object> m = b.toJson();
        m.put("messageType", type);
        m.put("message", message);
        State.User u = State.get().user(b.userId);
        m.put("balance", u == null ? null : u.balance());
        b.session.deliver(topic("room1_info"), Server.GSON.toJson(m));
    }

    void refuse(Broker.Session s, int bizCode, String message) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("bizCode", bizCode);
        m.put("message", message);
        s.deliver(topic("exception"), Server.GSON.toJson(m));
    }

    /**
     * The CONNECTED frame's body: whether the player may play; a token the server does not know gets 403, and
     * -Dstandin.heroSocketError=<bizCode> makes every connection get that error (the socket error dialogs).
     */
    String connectedBody(Broker.Session s) {
        State.User u = user(s);
        String error = System.getProperty("standin.heroSocketError");
        Map<String, Object> m = new LinkedHashMap<>();
        if (u == null || error != null) {
            m.put("bizCode", u == null ? 403 : Integer.parseInt(error));
            m.put("message", u == null ? "Please log in" : "The game cannot be played now");
        } else {
            boolean enough = u.balance().compareTo(MIN_STAKE) >= 0;
            m.put("isAllowedToPlay", enough);
            m.put("insufficientBalanceMessage", enough ? null : "Insufficient balance");
        }
        return Server.GSON.toJson(m);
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

    void placeBet(Broker.Session s, String body) {
        State.User u = user(s);
        if (u == null) {
            refuse(s, 401, "Please log in");
            return;
        }
        JsonObject req = JsonParser.parseString(body).getAsJsonObject();
        BigDecimal stake = number(req, "stake");
        if (stake == null || stake.compareTo(MIN_STAKE) < 0 || stake.compareTo(MAX_STAKE) > 0) {
            refuse(s, STAKE_OUT_OF_LIMITS, "The stake is out of the limits");
            return;
        }
        synchronized (this) {
            if (!u.bet(stake)) {
                refuse(s, INSUFFICIENT_BALANCE, "Insufficient balance");
                return;
            }
            Round r = "ROUND_WAITING".equals(current.phase) ? current : next;
            JsonElement index = req.get("betIndex");
            Bet b = new Bet(IDS.incrementAndGet(), u, stake, number(req, "autoCashout"),
                    index == null || index.isJsonNull() ? 0 : index.getAsInt());
            b.roundId = r.roundId;
            b.session = s;
            r.bets.add(b);
            HISTORY.add(0, b);
            toPlayer(b, "BET_PLACED", null);
        }
        Broker.get().publish(topic("round_bet") + "/" + State.get().currency, Server.GSON.toJson(roundBets(current)));
    }

    void cashOutRequest(Broker.Session s, String body) {
        State.User u = user(s);
        JsonObject req = JsonParser.parseString(body).getAsJsonObject();
        long betId = req.get("betId").getAsLong();
        synchronized (this) {
            Round r = current;
            for (Bet b : r.bets) {
                if (b.betId == betId && u != null && b.userId.equals(u.id)) {
                    if ("ROUND_ONGOING".equals(r.phase) && "ACTIVE".equals(b.status)) {
                        cashOut(r, b, r.current);
                        if (GAME.equals(game)) countForTournament(b, req.get("tournamentIds"));
                    } else {
                        refuse(s, 40003, "The bet cannot be cashed out now");
                    }
                    return;
                }
            }
        }
        refuse(s, 40004, "No such running bet");
    }

    /** A claim of a gift of the game's live rain (GameChatRoutes), answered to the player on rain_claim_response. */
    void claimRain(Broker.Session s, String body) {
        State.User u = user(s);
        JsonElement id = JsonParser.parseString(body).getAsJsonObject().get("id");
        Map<String, Object> claimed = u == null || id == null ? null : GameChatRoutes.claimRain(id.getAsString(), u.id);
        if (claimed != null) s.deliver(topic("rain_claim_response"), Server.GSON.toJson(claimed));
    }

    static final String TOURNAMENT_TOPIC = "/topic/tournament_info/";
    static final AtomicLong TOURNAMENT_IDS = new AtomicLong(900);
    static volatile Tournament tournament;
    static final java.util.concurrent.atomic.AtomicBoolean TOURNAMENT_TICKS = new java.util.concurrent.atomic.AtomicBoolean();
    static final ScheduledExecutorService TOURNAMENT_END = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "stand-in hero tournament");
        t.setDaemon(true);
        return t;
    });

    /**
     * The hero's tournament: it runs from its making for 30 minutes (or -Dstandin.tournament.seconds.sporty-hero seconds,
     * taken once: a fresh tournament that long); a player's counted cash-outs add their multipliers to the player's
     * points, the points rank the players, and the ranks in PRIZES win their prize.
     */
    static final class Tournament {
        static final BigDecimal MIN_BET = new BigDecimal("10");
        static final BigDecimal MIN_COEFFICIENT = new BigDecimal("1.10");
        /** start rank, end rank, prize */
        static final int[][] PRIZES = {{1, 1, 500}, {2, 3, 200}, {4, 10, 50}};
        final long id = TOURNAMENT_IDS.incrementAndGet();
        final long startTime = System.currentTimeMillis();
        final long endTime;
        /** The players who joined and their points. */
        final Map<String, BigDecimal> points = new ConcurrentHashMap<>();
        /** The tournament topics it is announced on. */
        final Set<String> topics = ConcurrentHashMap.newKeySet();
        volatile boolean stopped;

        Tournament(long lengthMillis) {
            endTime = startTime + lengthMillis;
        }

        /** The players with points, most first. */
        List<Map.Entry<String, BigDecimal>> ranked() {
            List<Map.Entry<String, BigDecimal>> l = new ArrayList<>();
            for (Map.Entry<String, BigDecimal> e : points.entrySet()) if (e.getValue().signum() > 0) l.add(e);
            l.sort(Map.Entry.<String, BigDecimal>comparingByValue().reversed());
            return l;
        }

        Integer rank(String userId) {
            List<Map.Entry<String, BigDecimal>> l = ranked();
            for (int i = 0; i < l.size(); i++) if (l.get(i).getKey().equals(userId)) return i + 1;
            return null;
        }

        static int prize(Integer rank) {
            if (rank != null) for (int[] p : PRIZES) if (rank >= p[0] && rank <= p[1]) return p[2];
            return 0;
        }

        Map<String, Object> config() {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", id);
            m.put("name", "Hero Cash-out Cup");
            m.put("status", stopped ? "stopped" : "running");
            m.put("startTime", startTime);
            m.put("endTime", endTime);
            m.put("currency", State.get().currency);
            int total = 0;
            List<Map<String, Object>> tiers = new ArrayList<>();
            for (int[] p : PRIZES) {
                tiers.add(Map.of("startRank", p[0], "endRank", p[1], "prize", p[2]));
                total += (p[1] - p[0] + 1) * p[2];
            }
            m.put("totalPrize", total);
            m.put("prizeInfo", tiers);
            m.put("minBetAmount", MIN_BET);
            m.put("minimumCashoutCoefficient", MIN_COEFFICIENT);
            m.put("totalParticipants", points.size());
            return m;
        }

        Map<String, Object> playInfo(String userId) {
            Map<String, Object> m = new LinkedHashMap<>();
            Integer rank = rank(userId);
            m.put("tournamentId", id);
            m.put("joined", points.containsKey(userId));
            m.put("points", points.get(userId));
            m.put("rank", rank);
            m.put("prize", prize(rank));
            return m;
        }

        /** The tournament topic's message for a player (the topic's user). */
        String topicJson(String topic) {
            String[] parts = topic.split("/");
            String userId = parts.length > 4 ? parts[4] : "";
            return Server.GSON.toJson(Map.of("tournaments", List.of(config()), "playInfo", List.of(playInfo(userId))));
        }

        void publish() {
            if (tournament != this) return;
            for (String topic : topics) Broker.get().publish(topic, topicJson(topic));
        }

        void stop() {
            stopped = true;
            publish();
        }
    }

    /** The running tournament (made on first ask, when asked for fresh, or a minute after the last one stopped). */
    static synchronized Tournament tournament() {
        String fresh = System.clearProperty("standin.tournament.seconds." + GAME);
        Tournament t = tournament;
        if (t == null || fresh != null || (t.stopped && System.currentTimeMillis() > t.endTime + 60_000)) {
            long length = fresh == null ? 30 * 60_000L : Long.parseLong(fresh) * 1000;
            Tournament last = tournament;
            t = new Tournament(length);
            if (last != null) t.topics.addAll(last.topics);
            tournament = t;
            TOURNAMENT_END.schedule(t::stop, length, TimeUnit.MILLISECONDS);
        }
        if (TOURNAMENT_TICKS.compareAndSet(false, true)) {
            TOURNAMENT_END.scheduleWithFixedDelay(() -> tournament().publish(), 2, 2, TimeUnit.SECONDS);
        }
        return t;
    }

    /** A SUBSCRIBE to the campaign socket's tournament topic (GameChatRoutes): the hero's tournament, for its player. */
    public static void tournamentSubscribed(Broker.Session session, String destination) {
        if (!destination.endsWith("/" + GAME)) return;
        Tournament t = tournament();
        t.topics.add(destination);
        session.deliver(destination, t.topicJson(destination));
    }

    /** A cash-out that names the tournament counts for its player who joined, when its stake and multiplier reach the minimums. */
    static void countForTournament(Bet b, JsonElement ids) {
        Tournament t = tournament;
        if (t == null || t.stopped || ids == null || !ids.isJsonArray() || !t.points.containsKey(b.userId)) return;
        boolean named = false;
        for (JsonElement id : ids.getAsJsonArray()) named |= String.valueOf(t.id).equals(id.getAsString());
        if (!named || b.stake.compareTo(Tournament.MIN_BET) < 0 || b.cashoutMultiplier.compareTo(Tournament.MIN_COEFFICIENT) < 0) return;
        t.points.merge(b.userId, b.cashoutMultiplier, BigDecimal::add);
        t.publish();
    }

    /** The tournament of the path's id, if it is the hero's. */
    static Tournament tournament(Server.Call call) {
        Tournament t = tournament;
        return t != null && String.valueOf(t.id).equals(call.param("id")) ? t : null;
    }

    void registerTournament(Server.Router router) {
        router.post(game + "/v1/tournament/{id}/join", call -> {
            State.User u = call.user();
            if (u == null) return CommonRoutes.signedOut();
            Tournament t = tournament(call);
            if (t == null || t.stopped) return Server.Reply.fail(40004, "No such running tournament");
            t.points.putIfAbsent(u.id, BigDecimal.ZERO);
            t.publish();
            return Server.Reply.ok("OK");
        });
        router.get(game + "/v1/tournament/{id}/rank-list", call -> {
            Tournament t = tournament(call);
            if (t == null) return Server.Reply.fail(40004, "No such tournament");
            List<Map<String, Object>> ranks = new ArrayList<>();
            for (Map.Entry<String, BigDecimal> e : t.ranked()) {
                State.User u = State.get().user(e.getKey());
                ranks.add(Map.of("rank", ranks.size() + 1, "nickname", u == null ? e.getKey() : u.nickname, "score", e.getValue()));
            }
            return Server.Reply.ok(Map.of("tournamentId", t.id, "ranks", ranks));
        });
        router.get(game + "/v1/tournament/{id}/history", call -> {
            State.User u = call.user();
            if (u == null) return CommonRoutes.signedOut();
            Tournament t = tournament(call);
            if (t == null || !t.stopped || !t.points.containsKey(u.id)) return Server.Reply.ok(List.of());
            Map<String, Object> m = new LinkedHashMap<>();
            Integer rank = t.rank(u.id);
            m.put("tournamentId", t.id);
            m.put("name", t.config().get("name"));
            m.put("rank", rank);
            m.put("prize", Tournament.prize(rank));
            m.put("endTime", t.endTime);
            return Server.Reply.ok(List.of(m));
        });
    }

    @Override
    public void register(Server.Router router) {
        if (GAME.equals(game)) registerTournament(router);
        router.socket("games/" + game + "/v1/game", new Broker.SocketHandler() {
            @Override
            public String connected(Broker.Session session) {
                startLoop();
                return connectedBody(session);
            }

            @Override
            public void send(Broker.Session session, Broker.Frame frame) {
                String d = String.valueOf(frame.header("destination"));
                if (d.endsWith("/bet/place")) placeBet(session, frame.body);
                else if (d.endsWith("/bet/cashout")) cashOutRequest(session, frame.body);
                else if (d.endsWith("/rain/claim")) claimRain(session, frame.body);
            }
        });
        router.post(game + "/v1/user/validate", call -> {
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
        router.get(game + "/v1/user/wallet_info", call -> {
            State.User u = call.user();
            if (u == null) return CommonRoutes.signedOut();
            return Server.Reply.ok(Map.of("balance", u.balance(), "currency", State.get().currency));
        });
        router.get(game + "/v1/user/available", call -> Server.Reply.ok(Map.of("isGameAvailable", true)));
        router.put(game + "/v1/user/settings", call -> Server.Reply.ok("OK"));
        router.get(game + "/v1/user/active_room", call ->
                Server.Reply.ok(Map.of("roomId", "room-" + game, "botId", "bot-" + game, "isChatEnable", true)));
        router.get(game + "/v2/game/details", call -> {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("minStake", MIN_STAKE);
            m.put("maxStake", MAX_STAKE);
            m.put("defaultStake", DEFAULT_STAKE);
            m.put("minAutoCashout", new BigDecimal("1.01"));
            m.put("maxAutoCashout", new BigDecimal("1000"));
            m.put("currency", State.get().currency);
            m.put("chips", List.of(10, 50, 100, 500, 1000));
            return Server.Reply.ok(m);
        });
        router.get(game + "/v1/round", call -> {
            Round r = current;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("roundId", r.roundId);
            m.put("status", r.phase);
            m.put("hashedServerSeed", HexFormat.of().formatHex(sha256(r.serverSeed)));
            return Server.Reply.ok(m);
        });
        router.get(game + "/v1/round/previous-multipliers", call -> Server.Reply.ok(Map.of("coefficients", PREVIOUS, "limit", 30)));
        router.get(game + "/v1/round/{roundId}/seeds", call -> {
            Round r = ENDED.get(Long.parseLong(call.param("roundId")));
            if (r == null) return Server.Reply.fail(40004, "The round has not ended");
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("roundId", r.roundId);
            m.put("serverSeed", r.serverSeed);
            String combined = HexFormat.of().formatHex(sha256(r.serverSeed));
            m.put("hashedServerSeed", combined);
            m.put("combinedHash", combined); // no client seeds: the combined hash is the server seed's
            m.put("hex", combined.substring(0, 13)); // the 52 bits crashPoint reads
            m.put("decimal", String.valueOf(Long.parseLong(combined.substring(0, 13), 16)));
            m.put("multiplier", r.crashPoint.toPlainString());
            m.put("clientSeeds", List.of());
            return Server.Reply.ok(m);
        });
        router.get(game + "/v1/bet/history", call -> {
            State.User u = call.user();
            if (u == null) return CommonRoutes.signedOut();
            List<Map<String, Object>> mine = new ArrayList<>();
            for (Bet b : HISTORY) if (b.userId.equals(u.id)) mine.add(b.toJson());
            return Server.Reply.ok(CommonRoutes.page(mine, call));
        });
        router.get(game + "/v1/bet/history/archived", call -> Server.Reply.ok(List.of()));
        router.get(game + "/v1/bet/active-user-bets", call -> {
            State.User u = call.user();
            List<Map<String, Object>> mine = new ArrayList<>();
            for (Round r : List.of(current, next)) {
                for (Bet b : r.bets) if (u != null && b.userId.equals(u.id) && "ACTIVE".equals(b.status)) mine.add(b.toJson());
            }
            return Server.Reply.ok(mine);
        });
        router.get(game + "/v2/bet/active-round-bets", call -> Server.Reply.ok(roundBets(current)));
        router.get(game + "/v2/bet/waiting-round-bets", call -> Server.Reply.ok(roundBets(next)));
        router.get(game + "/v1/bet/top-wins", call -> Server.Reply.ok(topWins(CommonRoutes.intParam(call, "limit", 10), call.param("sortBy"))));
        router.get(game + "/v2/bet/top-wins", call -> Server.Reply.ok(topWins(CommonRoutes.intParam(call, "limit", 10), call.param("sortBy"))));
        router.get(game + "/v1/bet/top-wins/{id}/details", call -> {
            for (Bet b : HISTORY) if (String.valueOf(b.betId).equals(call.param("id"))) return Server.Reply.ok(topWin(b));
            return Server.Reply.fail(40004, "No such bet");
        });
        router.get(game + "/v1/bet/round-big-coefficient", this::roundBigCoefficient);
        router.get(GAME.equals(game) ? "games-common/v1/promotion/gifts" : game + "/v1/promotion/gifts", call -> CommonRoutes.gifts(call, game));
        if (GAME.equals(game)) {
            // the game's CMS page: the scene's spine export and background, placeholders of the stand-in's own
            router.get("cms/{language}/sg_sporty_hero", call -> Server.Reply.json(200, Map.of(
                    "hero_spine_fugu", com.elnetia.standin.StandIn.baseUrl() + "standin/media/hero-spine.zip",
                    "hero_bg_png", MediaRoutes.imageUrl("hero_bg"))));
            router.get("standin/media/hero-spine.zip", call ->
                    Server.Reply.bytes(200, "application/zip", ComposeGamesRoutes.sceneZip(new String[] {"idle", "1"})));
            // the game's sounds (Hero/<name>.mp3): a placeholder MPEG frame
            router.get("Hero/{name}", call -> Server.Reply.bytes(200, "audio/mpeg", new byte[] {(byte) 0xFF, (byte) 0xFB, (byte) 0x90, 0x64, 0, 0, 0, 0}));
        }
    }

    /** The rounds' highest multipliers, highest first. */
    Server.Reply roundBigCoefficient(Server.Call call) {
        List<Map<String, Object>> l = new ArrayList<>(PREVIOUS);
        l.sort(Comparator.comparing((Map<String, Object> c) -> new BigDecimal((String) c.get("multiplier"))).reversed());
        return Server.Reply.ok(l.subList(0, Math.min(l.size(), CommonRoutes.intParam(call, "limit", 10))));
    }

    /** The cashed-out bets, highest payout first, or highest cash-out multiplier first for sortBy CASHOUT_COEFFICIENT. */
    List<Map<String, Object>> topWins(int limit, String sortBy) {
        Comparator<Bet> order = "CASHOUT_COEFFICIENT".equals(sortBy)
                ? Comparator.comparing((Bet b) -> b.cashoutMultiplier) : Comparator.comparing((Bet b) -> b.payout);
        List<Map<String, Object>> l = new ArrayList<>();
        HISTORY.stream().filter(b -> "CASHED_OUT".equals(b.status))
                .sorted(order.reversed())
                .limit(limit).forEach(b -> l.add(topWin(b)));
        return l;
    }

    Map<String, Object> topWin(Bet b) {
        Map<String, Object> m = b.toJson();
        m.put("id", String.valueOf(b.betId));
        m.put("currency", State.get().currency);
        m.put("updateTime", new java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").format(new java.util.Date(b.createTime)));
        return m;
    }
}
