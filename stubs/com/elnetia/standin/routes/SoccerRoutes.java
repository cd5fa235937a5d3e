/*
 * Stand-in (not the real back end): the stand-in server's routes for the soccer shoot-out (aldaza). A paid game takes
 * the stake, then each shot's result is drawn before the kick (pre-result) and confirmed after it; a goal raises the
 * winnings to the stake times the next multiplier, a miss ends the game; a cash-out pays the winnings.
 *   GET  patron/s-soccer-account (Authorization: the app's token)   the player's soccer token
 *   POST api/authenticate?countryCode (X-Auth-Token: that token)     the game's own session {accessToken, userId}
 *   the calls below carry Authorization: Bearer <the game's token>; those of a game also X-Game-Session-Id
 *   GET  api/version, api/betamount/choices, api/session/baseline, api/player/balance
 *   GET  api/session/check                 the player's unfinished game
 *   GET  api/session/generate?betAmount    a new game: the stake is checked (limits, balance; HTTP 400) and taken
 *   GET  api/prob/pre-result               draws the next shot {win}
 *   POST api/result/confirm {win}          the shot's outcome (a goal counts only when the draw allowed it)
 *   GET  api/result/confirm                the game as it stands
 *   POST api/cashout/request/session       pays the winnings, ends the game
 *   GET/POST api/practice/leaderboard, GET api/player/tutorial/status, PUT api/player/tutorial/pass|reset
 *   GET  common/main/res/{name}             a placeholder image (the game's stadium)
 */
package com.elnetia.standin.routes;

import com.elnetia.standin.Server;
import com.elnetia.standin.State;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class SoccerRoutes implements Server.Routes {
    public static final BigDecimal MIN_STAKE = new BigDecimal("10");
    public static final BigDecimal MAX_STAKE = new BigDecimal("10000");
    /** What the stake is multiplied by after the 1st, 2nd, ... goal; the last one ends the game. */
    public static final double[] MULTIPLIERS = {1.5, 2, 3, 5, 10};
    /** The chance that a shot may score. */
    public static final double WIN_CHANCE = 0.6;

    /** A paid game. */
    static final class Game {
        final String id = UUID.randomUUID().toString();
        final BigDecimal stake;
        int streak;
        Boolean drawn;
        boolean over;

        Game(BigDecimal stake) {
            this.stake = stake;
        }
    }

    static final Map<String, String> SOCCER_TOKENS = new ConcurrentHashMap<>();
    static final Map<String, String> SESSIONS = new ConcurrentHashMap<>();
    static final Map<String, Game> GAMES = new ConcurrentHashMap<>();
    static final Map<String, Integer> BEST = new ConcurrentHashMap<>();
    static final Map<String, Boolean> TUTORIAL = new ConcurrentHashMap<>();

    @Override
    public void register(Server.Router router) {
        router.get("patron/s-soccer-account", call -> {
            State.User u = call.user();
            if (u == null) return CommonRoutes.signedOut();
            String token = UUID.randomUUID().toString();
            SOCCER_TOKENS.put(token, u.id);
            return Server.Reply.ok(Map.of("token", token));
        });
        router.post("api/authenticate", call -> {
            String userId = call.header("X-Auth-Token") == null ? null : SOCCER_TOKENS.remove(call.header("X-Auth-Token"));
            if (userId == null) return error(401, "Unknown soccer account");
            String token = UUID.randomUUID().toString();
            SESSIONS.put(token, userId);
            return Server.Reply.json(200, Map.of("accessToken", token, "userId", userId));
        });
        router.get("api/version", call -> Server.Reply.json(200, Map.of("version", "1")));
        router.get("api/betamount/choices", call -> {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("currency", State.get().currency);
            m.put("choices", List.of("10", "50", "100"));
            m.put("maxStreak", MULTIPLIERS.length);
            m.put("minBetAmount", MIN_STAKE.toPlainString());
            m.put("maxBetAmount", MAX_STAKE.toPlainString());
            return Server.Reply.json(200, m);
        });
        router.get("api/session/baseline", call -> {
            List<Double> list = new ArrayList<>();
            for (double x : MULTIPLIERS) list.add(x);
            return Server.Reply.json(200, Map.of("multipliers", list));
        });
        router.get("api/player/balance", call -> {
            State.User u = player(call);
            return u == null ? error(401, "Not signed in") : Server.Reply.json(200, Map.of("balance", u.balance().toPlainString()));
        });
        router.get("api/session/check", call -> {
            State.User u = player(call);
            if (u == null) return error(401, "Not signed in");
            Game g = GAMES.get(u.id);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("ongoing", g != null);
            m.put("gameSessionId", g == null ? "" : g.id);
            m.put("userId", u.id);
            return Server.Reply.json(200, m);
        });
        router.get("api/session/generate", call -> {
            State.User u = player(call);
            if (u == null) return error(401, "Not signed in");
            if (GAMES.containsKey(u.id)) return error(409, "A game is still open");
            BigDecimal stake;
            try {
                stake = new BigDecimal(String.valueOf(call.param("betAmount")));
            } catch (NumberFormatException e) {
                return error(400, "No stake");
            }
            if (stake.compareTo(MIN_STAKE) < 0 || stake.compareTo(MAX_STAKE) > 0) return error(400, "The stake is out of the limits");
            if (!u.bet(stake)) return error(400, "Insufficient balance");
            Game g = new Game(stake);
            GAMES.put(u.id, g);
            return Server.Reply.json(200, Map.of("gameSessionId", g.id));
        });
        router.get("api/prob/pre-result", call -> {
            State.User u = player(call);
            Game g = u == null ? null : game(u, call);
            if (g == null) return error(409, "No such game");
            g.drawn = State.get().random.nextDouble() < WIN_CHANCE;
            return Server.Reply.json(200, Map.of("win", g.drawn));
        });
        router.post("api/result/confirm", call -> {
            State.User u = player(call);
            Game g = u == null ? null : game(u, call);
            if (g == null || g.drawn == null) return error(409, "No shot to confirm");
            boolean goal = g.drawn && "true".equals(call.param("win"));
            g.drawn = null;
            if (goal) {
                g.streak++;
            } else {
                g.over = true;
                GAMES.remove(u.id);
            }
            return Server.Reply.json(200, data(g));
        });
        router.get("api/result/confirm", call -> {
            State.User u = player(call);
            Game g = u == null ? null : game(u, call);
            return g == null ? error(409, "No such game") : Server.Reply.json(200, data(g));
        });
        router.post("api/cashout/request/session", call -> {
            State.User u = player(call);
            Game g = u == null ? null : game(u, call);
            if (g == null || g.streak == 0) return error(409, "Nothing to cash out");
            BigDecimal won = winnings(g, g.streak);
            u.win(won);
            GAMES.remove(u.id);
            return Server.Reply.json(200, Map.of());
        });
        router.get("api/practice/leaderboard", call -> {
            State.User u = player(call);
            List<Map<String, Object>> rows = new ArrayList<>();
            Map<String, Object> mine = null;
            List<Map.Entry<String, Integer>> best = new ArrayList<>(BEST.entrySet());
            best.sort((a, b) -> b.getValue() - a.getValue());
            for (int i = 0; i < best.size(); i++) {
                State.User p = State.get().user(best.get(i).getKey());
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("userId", best.get(i).getKey());
                row.put("userName", p == null ? best.get(i).getKey() : p.nickname);
                row.put("country", State.get().country);
                row.put("rank", i + 1);
                row.put("score", best.get(i).getValue());
                rows.add(row);
                if (u != null && u.id.equals(best.get(i).getKey())) mine = row;
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("topRecords", rows.subList(0, Math.min(rows.size(), 10)));
            m.put("currentUser", mine);
            return Server.Reply.json(200, m);
        });
        router.post("api/practice/leaderboard", call -> {
            State.User u = player(call);
            if (u == null) return error(401, "Not signed in");
            int score = Integer.parseInt(String.valueOf(call.param("score")));
            BEST.merge(u.id, score, Math::max);
            return Server.Reply.json(200, Map.of());
        });
        router.get("api/player/tutorial/status", call -> {
            State.User u = player(call);
            return u == null ? error(401, "Not signed in") : Server.Reply.json(200, Map.of("passed", TUTORIAL.getOrDefault(u.id, false)));
        });
        router.put("api/player/tutorial/pass", call -> tutorial(call, true));
        router.put("api/player/tutorial/reset", call -> tutorial(call, false));
        router.get("common/main/res/{name}", call -> MediaRoutesImage.of(call.param("name")));
    }

    private static Server.Reply tutorial(Server.Call call, boolean passed) {
        State.User u = player(call);
        if (u == null) return error(401, "Not signed in");
        TUTORIAL.put(u.id, passed);
        return Server.Reply.json(200, Map.of());
    }

    /** The player of the game's own session token. */
    private static State.User player(Server.Call call) {
        String userId = call.token() == null ? null : SESSIONS.get(call.token());
        return userId == null ? null : State.get().user(userId);
    }

    /** The player's open game, when the request names it. */
    private static Game game(State.User u, Server.Call call) {
        Game g = GAMES.get(u.id);
        return g != null && g.id.equals(call.header("X-Game-Session-Id")) && !g.over ? g : null;
    }

    static BigDecimal winnings(Game g, int goals) {
        return goals == 0 ? BigDecimal.ZERO : g.stake.multiply(BigDecimal.valueOf(MULTIPLIERS[goals - 1])).setScale(2, java.math.RoundingMode.HALF_UP);
    }

    private static Map<String, Object> data(Game g) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("winAmount", winnings(g, g.streak).toPlainString());
        m.put("gameOver", g.over);
        m.put("streak", g.streak);
        m.put("multiIndex", g.streak);
        m.put("nextWinAmount", g.over || g.streak >= MULTIPLIERS.length ? "0" : winnings(g, g.streak + 1).toPlainString());
        return m;
    }

    private static Server.Reply error(int status, String message) {
        return Server.Reply.json(status, Map.of("message", message));
    }

    /** A placeholder image for the game's static pictures. */
    private static final class MediaRoutesImage {
        static Server.Reply of(String name) {
            return Server.Reply.bytes(200, "image/gif", new byte[] {'G', 'I', 'F', '8', '9', 'a', 1, 0, 1, 0, (byte) 0x80, 0, 0,
                    0x2E, 0x7D, 0x32, 0, 0, 0, 0x2C, 0, 0, 0, 0, 1, 0, 1, 0, 0, 0x02, 0x02, 0x44, 0x01, 0x00, 0x3B});
        }
    }
}
