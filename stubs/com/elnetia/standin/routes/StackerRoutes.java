/*
 * Stand-in (not the real back end): the stacker, the games campaign's vault game. A player whose campaign rewards
 * with the stacker (games-campaign/v2/user/campaign answers rewardType STACKER_GAME when the system property
 * standin.campaign.rewardType says so) plays one free game: eight rows of moving blocks on a seven-column board, each
 * row stacked over the socket; the rows that keep a block pay their reward, which the player claims at the end.
 *   REST sporty-stackers/v1/...: game/is-available, user/validate {id, countryCode}, round/status {gameStatus NEW,
 *     ACTIVE, READY_TO_CLAIM, ALL_REWARDS_CLAIMED; the game under way}, round/start {currency} (the board and its rows),
 *     round/finish {sessionId} (the total won), round/claim {sessionId} (the total as a free bet gift, State.grantGift).
 *   websocket sporty-stackers/v1/socket (STOMP; CONNECT carries sf-access-token and country-code)
 *     SEND /app/stacker/click {sessionId, rowNumber, click, edgeOffset, stackerColumns}: the row stacked at
 *     edgeOffset, stackerColumns wide; answered on /topic/stacker/<userId>/<countryCode> with
 *     "CLICK_ACK:session-<sessionId>-row-<rowNumber>", or "CLICK_NACK:session-<sessionId>-row-<rowNumber>" for a game
 *     or row that is not the one under way.
 *   GET standin/media/stacker-spine.zip: a placeholder spine (an atlas and a skeleton with the game's animations and
 *     no images) for the stacker's artwork, the value to give the CMS key cms.sg_stacker_game.android_spine.
 */
package com.elnetia.standin.routes;

import com.elnetia.standin.Broker;
import com.elnetia.standin.Server;
import com.elnetia.standin.State;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class StackerRoutes implements Server.Routes {
    static final int ROWS = 8;
    static final int COLUMNS = 7;
    static final int[] SIZES = {3, 3, 3, 2, 2, 2, 1, 1};
    static final float[] SPEEDS = {4f, 4f, 5f, 5f, 6f, 6f, 7f, 8f};
    static final double[] REWARDS = {0, 0, 1, 0, 2, 0, 5, 10};
    static final AtomicLong IDS = new AtomicLong(900);

    /** A player's stacker game. */
    static final class Game {
        final long id = IDS.incrementAndGet();
        final List<int[]> stacked = new ArrayList<>();
        String status = "ACTIVE";
        double total;

        Map<String, Object> toJson() {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (int i = 0; i < ROWS; i++) {
                rows.add(Map.of("size", SIZES[i], "startingPoint", i % 2 == 0 ? "LEFT" : "RIGHT", "speed", SPEEDS[i],
                        "rowRewardAmount", REWARDS[i]));
            }
            List<Map<String, Object>> done = new ArrayList<>();
            for (int[] r : stacked) done.add(Map.of("resultLeft", r[0], "resultWidth", r[1]));
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", id);
            m.put("sessionId", id);
            m.put("rowsCount", ROWS);
            m.put("columnsCount", COLUMNS);
            m.put("expiresAt", System.currentTimeMillis() + 3_600_000L);
            m.put("rows", rows);
            m.put("stackedRows", done);
            m.put("totalReward", total);
            return m;
        }

        /** What the stacked rows won: the reward of each row that kept a block over the row below. */
        double won() {
            double sum = 0;
            int left = 0, right = COLUMNS;
            for (int i = 0; i < stacked.size(); i++) {
                int l = Math.max(left, stacked.get(i)[0]);
                int r = Math.min(right, stacked.get(i)[0] + stacked.get(i)[1]);
                if (r <= l) break;
                sum += REWARDS[i];
                left = l;
                right = r;
            }
            return sum;
        }
    }

    /** Per player: the game under way or ended, and whether the player's one free game is used. */
    static final Map<String, Game> GAMES = new ConcurrentHashMap<>();
    static final Map<String, Boolean> CLAIMED = new ConcurrentHashMap<>();

    @Override
    public void register(Server.Router router) {
        router.get("sporty-stackers/v1/game/is-available", call -> Server.Reply.ok(Map.of("isAvailable", true)));
        router.post("sporty-stackers/v1/user/validate", call -> {
            State.User user = call.user();
            if (user == null) return Server.Reply.fail(19000, "Please log in");
            String country = call.header("country-code");
            return Server.Reply.ok(Map.of("id", Long.parseLong(user.id), "countryCode", country == null || country.isEmpty() ? "ng" : country));
        });
        router.get("sporty-stackers/v1/round/status", call -> {
            State.User user = call.user();
            if (user == null) return Server.Reply.fail(19000, "Please log in");
            Game game = GAMES.get(user.id);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("isFirstGame", game == null);
            m.put("maxReward", total(REWARDS));
            if (CLAIMED.containsKey(user.id)) {
                m.put("gameStatus", "ALL_REWARDS_CLAIMED");
            } else if (game == null) {
                m.put("gameStatus", "NEW");
            } else {
                m.put("gameStatus", game.status);
                m.put("currentGame", game.toJson());
            }
            return Server.Reply.ok(m);
        });
        router.post("sporty-stackers/v1/round/start", call -> {
            State.User user = call.user();
            if (user == null) return Server.Reply.fail(19000, "Please log in");
            if (CLAIMED.containsKey(user.id) || GAMES.containsKey(user.id)) {
                return Server.Reply.json(400, Map.of("bizCode", 400, "message", "The free game is used"));
            }
            Game game = new Game();
            GAMES.put(user.id, game);
            return Server.Reply.ok(game.toJson());
        });
        router.post("sporty-stackers/v1/round/finish", call -> {
            Game game = ownGame(call);
            if (game == null) return Server.Reply.json(400, Map.of("bizCode", 400, "message", "No such game"));
            game.total = game.won();
            game.status = "READY_TO_CLAIM";
            return Server.Reply.ok(game.total);
        });
        router.post("sporty-stackers/v1/round/claim", call -> {
            Game game = ownGame(call);
            if (game == null || !"READY_TO_CLAIM".equals(game.status)) {
                return Server.Reply.json(400, Map.of("bizCode", 400, "message", "Nothing to claim"));
            }
            State.User user = call.user();
            CLAIMED.put(user.id, true);
            game.status = "ALL_REWARDS_CLAIMED";
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("sessionId", game.id);
            m.put("campaignTierId", 0);
            m.put("freeBetCount", game.total > 0 ? 1 : 0);
            m.put("freeBetValue", game.total);
            // the won total is the player's gift of the campaign's first game (red-black, whose vault opens the stacker)
            String gift = game.total > 0 ? State.get().grantGift(user.id, "red-black", java.math.BigDecimal.valueOf(game.total)) : null;
            m.put("gifts", gift != null ? List.of(Map.of("giftId", gift, "giftValue", game.total)) : List.of());
            return Server.Reply.ok(m);
        });
        router.socket("sporty-stackers/v1/socket", new Broker.SocketHandler() {
            @Override
            public void send(Broker.Session session, Broker.Frame frame) {
                if (!"/app/stacker/click".equals(frame.header("destination"))) return;
                State.User user = State.get().userByToken(session.connectHeaders.get("sf-access-token"));
                if (user == null) return;
                JsonObject click = JsonParser.parseString(frame.body).getAsJsonObject();
                long sessionId = click.get("sessionId").getAsLong();
                int row = click.get("rowNumber").getAsInt();
                Game game = GAMES.get(user.id);
                String answer;
                if (game != null && game.id == sessionId && "ACTIVE".equals(game.status) && row == game.stacked.size() + 1) {
                    game.stacked.add(new int[] {click.get("edgeOffset").getAsInt(), click.get("stackerColumns").getAsInt()});
                    answer = "CLICK_ACK";
                } else {
                    answer = "CLICK_NACK";
                }
                String country = session.connectHeaders.getOrDefault("country-code", "ng");
                session.deliver("/topic/stacker/" + user.id + "/" + country, answer + ":session-" + sessionId + "-row-" + row);
            }
        });
        router.get("standin/media/stacker-spine.zip", call -> Server.Reply.bytes(200, "application/zip", spine()));
    }

    static Game ownGame(Server.Call call) {
        State.User user = call.user();
        if (user == null) return null;
        Game game = GAMES.get(user.id);
        JsonObject body = call.json();
        if (game == null || body == null || !body.has("sessionId") || body.get("sessionId").getAsLong() != game.id) return null;
        return game;
    }

    static double total(double[] values) {
        double sum = 0;
        for (double v : values) sum += v;
        return sum;
    }

    /** A placeholder spine: an atlas naming no images and a skeleton with the stacker's animations. */
    static byte[] spine() {
        String skeleton = "{\"skeleton\":{\"spine\":\"4.1\",\"width\":360,\"height\":640},\"bones\":[{\"name\":\"root\"}],"
                + "\"slots\":[],\"skins\":[{\"name\":\"default\",\"attachments\":{}}],"
                + "\"animations\":{\"Idel\":{},\"Win\":{},\"GameOver\":{},\"PerfectStack\":{}}}";
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("stacker.atlas"));
            zip.write("stacker.png\nsize: 1,1\n".getBytes(StandardCharsets.UTF_8));
            zip.putNextEntry(new ZipEntry("stacker.json"));
            zip.write(skeleton.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return bytes.toByteArray();
    }
}
