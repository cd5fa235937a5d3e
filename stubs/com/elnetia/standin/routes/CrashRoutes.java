/*
 * Stand-in (not the real back end): the stand-in server's crash games (sporty-jet, crazy-rider, sporty-kick, galaxy-go,
 * sporty-skills, one-punch: one engine, one socket per game at games/<game>/v1/game). Each game runs rounds on its own
 * thread: ROUND_WAITING (bets open), ROUND_ONGOING (the multiplier rises from 1.00 until the round's crash point),
 * ROUND_END_WAIT (crashed; bets not cashed out are lost), then the next round. The crash point comes from the round's
 * server seed and the player's client seed (SHA-256, provably fair); the system property standin.crash.nextPoint.<game>,
 * when set, is taken (once) as that game's next point instead.
 * STOMP (the app's TopicDestinationProvider):
 *   /topic/multiplier               each tick of the round: {roundId, currentMultiplier, crashed, millisLeft, totalMillis, messageType, timestamp}
 *   /topic/lastRoundMultiplier      a round's crash point when it ends
 *   /topic/round_info               a round's state changes
 *   /topic/<country>/<currency>/round_bet   the bets of the round
 *   /topic/<country>/room1_info     to each player only: their balance
 *   /user/queue/exception           to each player only: a refused bet or cash-out {bizCode, message, betIndex}
 *   SEND /app/bet {betIndex, amount, autoCashout}   a stake on the next round (while it waits), taken from the wallet
 *   SEND /app/cashout {betIndex, roundId}           cashes the running bet out at the current multiplier
 *   SEND /app/rain/claim {id}                       claims a gift of the game's live rain (GameChatRoutes), answered to
 *                                                   the player on /topic/<country>/<currency>/rain_claim_response
 * REST under crash/v1/: game/details, user/wallet_info, round, bet/active-user-bets, round/{roundId}/seeds,
 * round/previous-multipliers, user/settings (PUT), bet/history[/archived], bet/round-big-coefficient, user/active_room,
 * promotion/gifts; sporty-hero/v1/user/active_room.
 * crash-initiated (the player's bet starts a round of its own, settled at once: won when the player's coefficient is
 * at most the round's, paying stake x the player's coefficient) under crash-initiated/v1/: game/details,
 * user/wallet_info, user/validate, game/isAvailable, promotion/gifts, bet/place_bet {coeff, amount, currency, ...},
 * bet/user_history[/archived], round/coefficients?limit.
 */
package com.elnetia.standin.routes;

import com.elnetia.standin.Broker;
import com.elnetia.standin.Server;
import com.elnetia.standin.State;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

public class CrashRoutes implements Server.Routes {
    public static final BigDecimal MIN_STAKE = new BigDecimal("10");
    public static final BigDecimal MAX_STAKE = new BigDecimal("10000");
    public static final BigDecimal DEFAULT_STAKE = new BigDecimal("100");
    public static final BigDecimal MAX_PAYOUT = new BigDecimal("1000000");
    public static final int STAKE_OUT_OF_LIMITS = 80002;
    public static final int INSUFFICIENT_BALANCE = 80001;
    public static final int BETS_CLOSED = 80004;
    public static final int NO_RUNNING_BET = 80005;
    public static final int SIGNED_OUT = 80401;
    static final long WAIT_MS = 4000, TICK_MS = 100, END_MS = 2000;
    /** The multiplier after t ms of the round: e^(t / GROWTH_MS). */
    static final double GROWTH_MS = 6000;

    static final Map<String, Game> GAMES = new ConcurrentHashMap<>();
    /** user id -> the client seed they chose (none: a random one per round) */
    static final Map<String, String> CLIENT_SEEDS = new ConcurrentHashMap<>();
    static final Map<String, List<Map<String, Object>>> HISTORY = new ConcurrentHashMap<>();
    static final List<Map<String, Object>> ENDED = new CopyOnWriteArrayList<>();
    static final AtomicLong BET_IDS = new AtomicLong(5000);

    /** A bet of a round. */
    static final class Bet {
        final long id = BET_IDS.incrementAndGet();
        final State.User user;
        final int betIndex;
        final BigDecimal stake;
        final Double autoCashout;
        volatile Double cashedOutAt;
        volatile BigDecimal payout = BigDecimal.ZERO;
        volatile Broker.Session session;

        Bet(State.User user, int betIndex, BigDecimal stake, Double autoCashout, Broker.Session session) {
            this.user = user;
            this.betIndex = betIndex;
            this.stake = stake;
            this.autoCashout = autoCashout;
            this.session = session;
        }

        Map<String, Object> toJson(long roundId) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("betId", id);
            m.put("roundId", roundId);
            m.put("betIndex", betIndex);
            m.put("userId", user.id);
            m.put("nickname", user.nickname);
            m.put("stakeAmount", stake);
            m.put("giftAmount", 0);
            m.put("autoCashoutCoefficient", autoCashout);
            m.put("cashoutCoefficient", cashedOutAt);
            m.put("payoutAmount", payout);
            return m;
        }
    }

    /** One crash game: its players' sockets and its rounds, run on its own thread. */
    static final class Game implements Runnable {
        final String name;
        final List<Broker.Session> sessions = new CopyOnWriteArrayList<>();
        volatile long roundId;
        volatile String state = "ROUND_WAITING";
        volatile double multiplier = 1.0;
        volatile double crashPoint;
        volatile String serverSeed, clientSeed;
        final List<Bet> bets = new CopyOnWriteArrayList<>();
        final Map<Long, String[]> seeds = new ConcurrentHashMap<>();

        Game(String name) {
            this.name = name;
        }

        @Override
        public void run() {
            while (true) {
                try {
                    round();
                } catch (InterruptedException e) {
                    return;
                }
            }
        }

        void round() throws InterruptedException {
            roundId = State.get().round("crash/" + name).id;
            serverSeed = hex(sha256(name + ":" + roundId + ":" + State.get().random.nextLong()));
            multiplier = 1.0;
            bets.clear();
            state = "ROUND_WAITING";
            publish("/topic/round_info", roundInfo());
            for (long left = WAIT_MS; left > 0; left -= TICK_MS) {
                publish("/topic/multiplier", tick(null, false, left, WAIT_MS));
                Thread.sleep(TICK_MS);
            }
            clientSeed = bets.isEmpty() ? hex(sha256(serverSeed)).substring(0, 16)
                    : CLIENT_SEEDS.getOrDefault(bets.get(0).user.id, hex(sha256(serverSeed)).substring(0, 16));
            crashPoint = drawPoint(name, serverSeed, clientSeed);
            seeds.put(roundId, new String[] {serverSeed, clientSeed, String.valueOf(crashPoint),
                    new java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.ROOT).format(new java.util.Date()),
                    bets.isEmpty() ? "" : java.util.Objects.toString(bets.get(0).user.nickname, "")});
            state = "ROUND_ONGOING";
            publish("/topic/round_info", roundInfo());
            long start = System.currentTimeMillis();
            while (true) {
                double m = Math.floor(Math.exp((System.currentTimeMillis() - start) / GROWTH_MS) * 100) / 100;
                if (m >= crashPoint) break;
                multiplier = m;
                for (Bet b : bets) {
                    if (b.cashedOutAt == null && b.autoCashout != null && b.autoCashout <= m) cashOut(b, b.autoCashout);
                }
                publish("/topic/multiplier", tick(String.format(Locale.ROOT, "%.2f", m), false, 0, 0));
                Thread.sleep(TICK_MS);
            }
            synchronized (this) {
                multiplier = crashPoint;
                state = "ROUND_END_WAIT";
            }
            for (Bet b : bets) history(b, crashPoint);
            publish("/topic/multiplier", tick(String.format(Locale.ROOT, "%.2f", crashPoint), true, END_MS, END_MS));
            Map<String, Object> last = new LinkedHashMap<>();
            last.put("roundId", roundId);
            last.put("houseCoefficient", crashPoint);
            last.put("houseCoefficientStr", String.format(Locale.ROOT, "%.2f", crashPoint));
            publish("/topic/lastRoundMultiplier", Server.GSON.toJson(last));
            publish("/topic/round_info", roundInfo());
            for (Bet b : bets) if (b.cashedOutAt == null) userInfo(b);
            Map<String, Object> ended = new LinkedHashMap<>();
            ended.put("id", roundId);
            ended.put("roundId", roundId);
            ended.put("houseCoefficient", crashPoint);
            ended.put("houseCoefficientStr", String.format(Locale.ROOT, "%.2f", crashPoint));
            ended.put("createdAt", System.currentTimeMillis());
            ENDED.add(0, ended);
            State.get().endRound("crash/" + name, random -> String.valueOf(crashPoint), (r, s) -> BigDecimal.ZERO);
            Thread.sleep(END_MS);
        }

        /** Pays a bet out at the coefficient; false when the round has crashed or the bet is settled. */
        synchronized boolean cashOut(Bet b, double at) {
            if (!"ROUND_ONGOING".equals(state) || b.cashedOutAt != null) return false;
            BigDecimal won = b.stake.multiply(BigDecimal.valueOf(at)).setScale(2, RoundingMode.DOWN).min(MAX_PAYOUT);
            b.cashedOutAt = at;
            b.payout = won;
            b.user.win(won);
            userInfo(b);
            publishBets();
            return true;
        }

        String tick(String current, boolean crashed, long millisLeft, long totalMillis) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("roundId", roundId);
            m.put("currentMultiplier", current);
            m.put("crashed", crashed);
            m.put("millisLeft", millisLeft);
            m.put("totalMillis", totalMillis);
            m.put("messageType", state);
            m.put("timestamp", System.currentTimeMillis());
            return Server.GSON.toJson(m);
        }

        String roundInfo() {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("roundId", roundId);
            m.put("status", state);
            m.put("startTime", System.currentTimeMillis());
            return Server.GSON.toJson(m);
        }

        void publishBets() {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Bet b : bets) list.add(b.toJson(roundId));
            publish("/topic/" + State.get().country + "/" + State.get().currency + "/round_bet", Server.GSON.toJson(list));
        }

        void publish(String destination, String body) {
            for (Broker.Session s : sessions) s.deliver(destination, body);
        }

        void history(Bet b, double houseCoefficient) {
            Map<String, Object> h = new LinkedHashMap<>();
            h.put("ticketId", String.valueOf(b.id));
            h.put("roundId", roundId);
            h.put("ticketStatus", b.cashedOutAt != null ? "WON" : "LOST");
            h.put("stakeAmount", b.stake);
            h.put("giftAmount", 0);
            h.put("payoutAmount", b.payout);
            h.put("houseCoefficient", houseCoefficient);
            h.put("cashoutCoefficient", b.cashedOutAt);
            h.put("cashoutCoefficientStr", b.cashedOutAt == null ? null : String.format(Locale.ROOT, "%.2f", b.cashedOutAt));
            h.put("createdAt", System.currentTimeMillis());
            HISTORY.computeIfAbsent(b.user.id, id -> new CopyOnWriteArrayList<>()).add(0, h);
        }
    }

    /** The player's balance, to their own socket. */
    static void userInfo(Bet b) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("userId", b.user.id);
        m.put("balance", b.user.balance());
        m.put("currency", State.get().currency);
        if (b.session != null) b.session.deliver("/topic/" + State.get().country + "/room1_info", Server.GSON.toJson(m));
    }

    static void refuse(Broker.Session s, int code, String message, int betIndex) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("bizCode", code);
        m.put("message", message);
        m.put("betIndex", betIndex);
        s.deliver("/user/queue/exception", Server.GSON.toJson(m));
    }

    /** The crash point from the seeds: 1% of rounds crash at once, the rest at 0.99 / (1 - u) for u in [0, 1). */
    static double drawPoint(String game, String serverSeed, String clientSeed) {
        String fixed = System.getProperty("standin.crash.nextPoint." + game);
        if (fixed != null) {
            System.clearProperty("standin.crash.nextPoint." + game);
            return Double.parseDouble(fixed);
        }
        long h = Long.parseLong(hex(sha256(serverSeed + ":" + clientSeed)).substring(0, 13), 16);
        double u = h / Math.pow(2, 52);
        if (h % 100 == 0) return 1.0;
        return Math.max(1.0, Math.floor(99 / (1 - u)) / 100);
    }

    static byte[] sha256(String s) {
        try {
            return MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String hex(byte[] b) {
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    static Game game(String name) {
        return GAMES.computeIfAbsent(name, n -> {
            Game g = new Game(n);
            Thread t = new Thread(g, "standin-crash-" + n);
            t.setDaemon(true);
            t.start();
            return g;
        });
    }

    static Map<String, Object> limits(int betIndex) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("minAmount", MIN_STAKE);
        m.put("maxAmount", MAX_STAKE);
        m.put("maxPayoutAmount", MAX_PAYOUT);
        m.put("defaultAmount", DEFAULT_STAKE);
        m.put("defaultChips", List.of(10, 50, 100, 500));
        m.put("stepAmount", MIN_STAKE);
        m.put("currency", State.get().currency);
        m.put("betIndex", betIndex);
        return m;
    }

    @Override
    public void register(Server.Router router) {
        router.socket("games/{game}/v1/game", new Broker.SocketHandler() {
            @Override
            public String connected(Broker.Session session) {
                String[] parts = session.path.split("/");
                game(parts[parts.length - 3]).sessions.add(session);
                return "";
            }

            @Override
            public void send(Broker.Session session, Broker.Frame frame) {
                String[] parts = session.path.split("/");
                Game g = game(parts[parts.length - 3]);
                State.User u = State.get().userByToken(session.connectHeaders.get("sf-access-token"));
                JsonObject body;
                try {
                    body = JsonParser.parseString(frame.body).getAsJsonObject();
                } catch (RuntimeException notJson) {
                    body = new JsonObject();
                }
                int betIndex = body.has("betIndex") ? body.get("betIndex").getAsInt() : 1;
                String destination = String.valueOf(frame.header("destination"));
                if (u == null) {
                    refuse(session, SIGNED_OUT, "Please log in", betIndex);
                } else if (destination.equals("/app/bet")) {
                    BigDecimal stake = body.has("amount") ? body.get("amount").getAsBigDecimal() : BigDecimal.ZERO;
                    Double auto = body.has("autoCashout") && !body.get("autoCashout").isJsonNull()
                            ? body.get("autoCashout").getAsDouble() : null;
                    synchronized (g) {
                        if (!"ROUND_WAITING".equals(g.state)) {
                            refuse(session, BETS_CLOSED, "Bets are closed for this round", betIndex);
                        } else if (stake.compareTo(MIN_STAKE) < 0 || stake.compareTo(MAX_STAKE) > 0) {
                            refuse(session, STAKE_OUT_OF_LIMITS, "The stake is out of the limits", betIndex);
                        } else if (!u.bet(stake)) {
                            refuse(session, INSUFFICIENT_BALANCE, "Insufficient balance", betIndex);
                        } else {
                            Bet b = new Bet(u, betIndex, stake, auto, session);
                            g.bets.add(b);
                            userInfo(b);
                            g.publishBets();
                        }
                    }
                } else if (destination.equals("/app/cashout")) {
                    Bet running = null;
                    for (Bet b : g.bets) if (b.user == u && b.betIndex == betIndex && b.cashedOutAt == null) running = b;
                    if (running == null || !g.cashOut(running, g.multiplier)) {
                        refuse(session, NO_RUNNING_BET, "No running bet to cash out", betIndex);
                    }
                } else if (destination.equals("/app/rain/claim") && body.has("id")) {
                    Map<String, Object> claimed = GameChatRoutes.claimRain(body.get("id").getAsString(), u.id);
                    if (claimed != null) session.deliver("/topic/" + State.get().country + "/" + State.get().currency
                            + "/rain_claim_response", Server.GSON.toJson(claimed));
                }
            }
        });
        router.get("crash/v1/game/details", call -> {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("gameName", call.query("game"));
            m.put("currency", State.get().currency);
            m.put("details", List.of(limits(1), limits(2)));
            return Server.Reply.ok(m);
        });
        router.get("crash/v1/user/wallet_info", CommonRoutes::balance);
        router.get("crash/v1/round", call -> {
            String name = call.query("game");
            Game g = name != null ? game(name) : GAMES.values().stream().findFirst().orElse(null);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("roundId", g == null ? 0 : g.roundId);
            m.put("status", g == null ? "ROUND_WAITING" : g.state);
            m.put("startTime", System.currentTimeMillis());
            return Server.Reply.ok(m);
        });
        router.get("crash/v1/bet/active-user-bets", call -> {
            State.User u = call.user();
            if (u == null) return CommonRoutes.signedOut();
            List<Map<String, Object>> list = new ArrayList<>();
            for (Game g : GAMES.values()) for (Bet b : g.bets) if (b.user == u) list.add(b.toJson(g.roundId));
            return Server.Reply.ok(list);
        });
        router.get("crash/v1/round/{roundId}/seeds", call -> {
            long id = Long.parseLong(call.param("roundId"));
            for (Game g : GAMES.values()) {
                String[] s = g.seeds.get(id);
                if (s == null) continue;
                State.User u = call.user();
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("roundId", id);
                m.put("serverSeed", s[0]);
                m.put("clientSeed", s[1]);
                m.put("seedRandom", u == null || !CLIENT_SEEDS.containsKey(u.id));
                m.put("houseCoefficient", Double.parseDouble(s[2]));
                m.put("houseCoefficientStr", String.format(Locale.ROOT, "%.2f", Double.parseDouble(s[2])));
                m.put("startTime", s[3]);
                m.put("serverSeeds", List.of(s[0]));
                m.put("clientSeeds", List.of(Map.of("name", s[4], "clientSeed", s[1])));
                String hash = hex(sha256(s[0] + ":" + s[1]));
                m.put("generatedHash", hash);
                m.put("hex", hash.substring(0, 13));
                m.put("decimal", String.valueOf(Long.parseLong(hash.substring(0, 13), 16)));
                return Server.Reply.ok(m);
            }
            return Server.Reply.fail(NO_RUNNING_BET, "No such round");
        });
        router.get("crash/v1/round/previous-multipliers", call -> {
            Map<String, Object> m = new LinkedHashMap<>();
            List<Map<String, Object>> list = new ArrayList<>(ENDED.subList(0, Math.min(30, ENDED.size())));
            m.put("total", list.size());
            m.put("coefficients", list);
            return Server.Reply.ok(m);
        });
        router.put("crash/v1/user/settings", call -> {
            State.User u = call.user();
            if (u == null) return CommonRoutes.signedOut();
            if ("true".equals(call.param("seedRandom")) || call.param("clientSeed") == null) CLIENT_SEEDS.remove(u.id);
            else CLIENT_SEEDS.put(u.id, call.param("clientSeed"));
            return Server.Reply.ok("saved");
        });
        Server.Handler history = call -> {
            State.User u = call.user();
            if (u == null) return CommonRoutes.signedOut();
            List<Map<String, Object>> all = call.path.endsWith("archived") ? List.of() : HISTORY.getOrDefault(u.id, List.of());
            int offset = call.query("offset") == null ? 0 : Integer.parseInt(call.query("offset"));
            int limit = call.query("limit") == null ? 20 : Integer.parseInt(call.query("limit"));
            return Server.Reply.ok(new ArrayList<>(all.subList(Math.min(offset, all.size()), Math.min(offset + limit, all.size()))));
        };
        router.get("crash/v1/bet/history", history);
        router.get("crash/v1/bet/history/archived", history);
        router.get("crash/v1/bet/round-big-coefficient", call -> {
            List<Map<String, Object>> list = new ArrayList<>(ENDED);
            list.sort(Comparator.comparingDouble(m -> -((Double) m.get("houseCoefficient"))));
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> e : list.subList(0, Math.min(20, list.size()))) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("roundId", e.get("roundId"));
                m.put("houseCoefficient", e.get("houseCoefficientStr"));
                m.put("createdAt", e.get("createdAt"));
                out.add(m);
            }
            return Server.Reply.ok(out);
        });
        Server.Handler room = call -> {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("roomId", "crash-" + State.get().country);
            m.put("botId", "crash-bot");
            m.put("isChatEnable", true);
            return Server.Reply.ok(m);
        };
        router.get("crash/v1/user/active_room", room);
        router.get("sporty-hero/v1/user/active_room", room);
        router.get("crash/v1/promotion/gifts", call -> Server.Reply.ok(Map.of("entityList", List.of())));
        registerInitiated(router);
    }

    // ---- crash-initiated: the player starts a round with each bet; it is settled at once ----
    public static final double MIN_USER_COEFFICIENT = 1.01, MAX_USER_COEFFICIENT = 10000;
    static final Map<String, List<Map<String, Object>>> INITIATED_HISTORY = new ConcurrentHashMap<>();
    static final Map<String, List<Map<String, Object>>> INITIATED_COEFFICIENTS = new ConcurrentHashMap<>();

    static void registerInitiated(Server.Router router) {
        router.get("crash-initiated/v1/game/details", call -> {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("defaultAmount", DEFAULT_STAKE);
            m.put("minAmount", MIN_STAKE);
            m.put("maxAmount", MAX_STAKE);
            m.put("maxPayout", MAX_PAYOUT);
            m.put("minUserCoefficient", MIN_USER_COEFFICIENT);
            m.put("maxUserCoefficient", MAX_USER_COEFFICIENT);
            m.put("desiredRTP", 0.99);
            m.put("defaultUserCoefficient", 2.0);
            m.put("zalnoTixChips", List.of(1.5, 2, 5, 10));
            return Server.Reply.ok(m);
        });
        router.get("crash-initiated/v1/user/wallet_info", call -> {
            State.User u = call.user();
            if (u == null) return CommonRoutes.signedOut();
            return Server.Reply.ok(Map.of("balance", u.balance(), "currency", State.get().currency));
        });
        router.post("crash-initiated/v1/user/validate", call -> {
            State.User u = call.user();
            if (u == null) return CommonRoutes.signedOut();
            boolean enough = u.balance().compareTo(MIN_STAKE) >= 0;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("isAllowedToPlay", enough);
            m.put("insufficientBalanceMessage", enough ? null : "Insufficient balance");
            m.put("balance", u.balance());
            return Server.Reply.ok(m);
        });
        router.get("crash-initiated/v1/game/isAvailable", call -> Server.Reply.ok(Map.of("isGameAvailable", true)));
        router.get("crash-initiated/v1/promotion/gifts", call -> Server.Reply.ok(Map.of("entityList", List.of())));
        router.post("crash-initiated/v1/bet/place_bet", call -> {
            State.User u = call.user();
            if (u == null) return CommonRoutes.signedOut();
            BigDecimal stake;
            double coeff;
            try {
                stake = new BigDecimal(String.valueOf(call.param("amount")));
                coeff = Double.parseDouble(String.valueOf(call.param("coeff")));
            } catch (NumberFormatException e) {
                return Server.Reply.fail(STAKE_OUT_OF_LIMITS, "The stake is out of the limits");
            }
            if (stake.compareTo(MIN_STAKE) < 0 || stake.compareTo(MAX_STAKE) > 0) {
                return Server.Reply.fail(STAKE_OUT_OF_LIMITS, "The stake is out of the limits");
            }
            if (coeff < MIN_USER_COEFFICIENT || coeff > MAX_USER_COEFFICIENT) {
                return Server.Reply.fail(STAKE_OUT_OF_LIMITS, "The coefficient is out of the limits");
            }
            BigDecimal win = stake.multiply(BigDecimal.valueOf(coeff)).setScale(2, RoundingMode.DOWN);
            if (win.compareTo(MAX_PAYOUT) > 0) return Server.Reply.fail(STAKE_OUT_OF_LIMITS, "The payout is over the maximum");
            if (!u.bet(stake)) return Server.Reply.fail(INSUFFICIENT_BALANCE, "Insufficient balance");
            State.Round r = State.get().round("crash-initiated/" + u.id);
            String serverSeed = hex(sha256("crash-initiated:" + r.id + ":" + State.get().random.nextLong()));
            double house = drawPoint("crash-initiated", serverSeed, CLIENT_SEEDS.getOrDefault(u.id, u.id));
            State.get().endRound("crash-initiated/" + u.id, random -> String.valueOf(house), (res, st) -> BigDecimal.ZERO);
            boolean won = coeff <= house;
            BigDecimal payout = won ? win : BigDecimal.ZERO;
            u.win(payout);
            Map<String, Object> bet = new LinkedHashMap<>();
            bet.put("ticketId", String.valueOf(r.id));
            bet.put("houseCoefficient", house);
            bet.put("userCoefficient", coeff);
            bet.put("stakeAmount", stake);
            bet.put("giftAmount", 0);
            bet.put("payoutAmount", payout);
            bet.put("currency", State.get().currency);
            bet.put("createTime", r.openedAt);
            INITIATED_HISTORY.computeIfAbsent(u.id, id -> new CopyOnWriteArrayList<>()).add(0, bet);
            Map<String, Object> c = new LinkedHashMap<>();
            c.put("houseCoefficient", house);
            c.put("isWon", won);
            c.put("isNew", false);
            INITIATED_COEFFICIENTS.computeIfAbsent(u.id, id -> new CopyOnWriteArrayList<>()).add(0, c);
            return Server.Reply.ok(bet);
        });
        Server.Handler history = call -> {
            State.User u = call.user();
            if (u == null) return CommonRoutes.signedOut();
            List<Map<String, Object>> all = call.path.endsWith("archived") ? List.of() : INITIATED_HISTORY.getOrDefault(u.id, List.of());
            int offset = call.query("offset") == null ? 0 : Integer.parseInt(call.query("offset"));
            int limit = call.query("limit") == null ? 20 : Integer.parseInt(call.query("limit"));
            return Server.Reply.ok(new ArrayList<>(all.subList(Math.min(offset, all.size()), Math.min(offset + limit, all.size()))));
        };
        router.get("crash-initiated/v1/bet/user_history", history);
        router.get("crash-initiated/v1/bet/user_history/archived", history);
        router.get("crash-initiated/v1/round/coefficients", call -> {
            State.User u = call.user();
            if (u == null) return CommonRoutes.signedOut();
            List<Map<String, Object>> all = INITIATED_COEFFICIENTS.getOrDefault(u.id, List.of());
            int limit = call.query("limit") == null ? 20 : Integer.parseInt(call.query("limit"));
            return Server.Reply.ok(new ArrayList<>(all.subList(0, Math.min(limit, all.size()))));
        });
    }
}
