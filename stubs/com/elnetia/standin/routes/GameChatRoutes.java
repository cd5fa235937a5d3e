/*
 * Stand-in (not the real back end): the stand-in server's routes for the games' chat room and rain:
 *   PUT  chat/v1/rooms/{chatRoom}/join?time          the caller joins the room: {chatRoom, lastMessageNumber}
 *   GET  chat/v1/rooms/{chatRoom}/messages?messageNumber   the room's messages after messageNumber, oldest first
 *   POST chat/v1/messages {chatRoom, message, messageType} posts a message (signed-in callers only; an empty message
 *                                                    is refused with 400) and publishes it on /topic/chat_room.<member>
 *                                                    for every member of the room
 *   POST chat/v1/rooms/leave {chatRoom, userId}      the caller leaves the room
 *   GET  lobby/v1/games/onlineCount?gameNames=a,b    per game, how many players are in its chat room (the room
 *                                                    named so; else, as rooms don't name their game, in any room)
 *   GET  v1/gifs/trending?limit, v1/gifs/search?q&limit   the GIF service: the first limit GIFs of a small catalogue,
 *                                                    those whose title holds q for a search
 *   PUT  patron/account/info/nickname?value          the caller's chat nickname (an empty one is refused)
 *   GET  games-campaign/v1/rain/{gameBizId}/next     the game's next rain (made on first ask, and again once the last
 *                                                    has ended, or when the system property standin.rain.new.<gameBizId>
 *                                                    is set, taken once: the seconds to its start; else three seconds on)
 *   GET  games-campaign/v1/rain/{rainId}             the rain's state: UPCOMING, LIVE (once started), ENDED (all claimed,
 *                                                    or a minute after it started)
 *   GET  games-campaign/v1/rain/{rainId}/claim-info  the caller's claims of the rain and the limit (one)
 *   socket games/games-campaign/v1/campaign (its tournament topics: HeroRoutes): a SUBSCRIBE to /topic/rain/<country>/<currency>/<gameBizId> gets the
 *                                                    game's next rain (messageType upcoming, or active once started);
 *                                                    at its start it is published there as active. A SEND to
 *                                                    /app/rain/claim {id} claims one gift of a live rain for the
 *                                                    session's userId (once; State.grantGift: the user's gift of the
 *                                                    rain's game) and publishes the rain on its topics (the
 *                                                    crash games send their claims over their game socket: CrashRoutes)
 *   GET  games-campaign/v2/user/campaign             the caller's campaign: a three-tier campaign, its tier under way
 *        (its rewardType FREE_BET, or the system property standin.campaign.rewardType: STACKER_GAME for the stacker)
 *   GET  games-campaign/v1/user/campaign/{id}/journey  the campaign's tiers and their statuses for the caller
 *   POST games-campaign/v1/user/gifts/{tierId}/collect  collects a READY_TO_CLAIM tier's gifts (COMPLETED after;
 *                                                    any other tier is refused)
 * The rooms, their members and messages, the rains and each player's campaign tiers are the state.
 */
package com.elnetia.standin.routes;

import com.elnetia.standin.Broker;
import com.elnetia.standin.Server;
import com.elnetia.standin.State;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

public class GameChatRoutes implements Server.Routes {
    static final String TOPIC = "/topic/chat_room.";
    static final Map<String, List<Map<String, Object>>> MESSAGES = new ConcurrentHashMap<>();
    static final Map<String, Set<String>> MEMBERS = new ConcurrentHashMap<>();
    static final Map<String, String> NICKNAMES = new ConcurrentHashMap<>();
    static final Map<String, Rain> RAINS = new ConcurrentHashMap<>();
    static final Map<String, Rain> NEXT = new ConcurrentHashMap<>();
    static final AtomicLong RAIN_IDS = new AtomicLong(500);
    static final ScheduledExecutorService RAIN_START = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "stand-in rain");
        t.setDaemon(true);
        return t;
    });

    /** One rain: freeBetCount gifts of freeBetValue (10) each, one per user; live for a minute. */
    static final class Rain {
        final long id = RAIN_IDS.incrementAndGet();
        /** The game whose rain it is (its gameBizId, the game's own path). */
        final String game;
        final long startTime;
        final int freeBetCount = 50;
        final Set<String> claimedBy = ConcurrentHashMap.newKeySet();
        /** The rain topics it is announced on, and whether its start is scheduled there. */
        final Set<String> topics = ConcurrentHashMap.newKeySet();
        final AtomicBoolean startScheduled = new AtomicBoolean();

        Rain(String game, long startsInMillis) {
            this.game = game;
            startTime = System.currentTimeMillis() + startsInMillis;
        }

        String status() {
            long now = System.currentTimeMillis();
            if (claimedBy.size() >= freeBetCount || now >= startTime + 60_000) return "ENDED";
            return now >= startTime ? "LIVE" : "UPCOMING";
        }

        /** The rain topic's message: upcoming before the start, active after (its status tells when it has ended). */
        String topicJson() {
            Map<String, Object> m = toJson();
            m.put("messageType", "UPCOMING".equals(m.get("status")) ? "upcoming" : "active");
            return Server.GSON.toJson(m);
        }

        void publish() {
            for (String topic : topics) Broker.get().publish(topic, topicJson());
        }

        Map<String, Object> toJson() {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", id);
            m.put("status", status());
            m.put("startTime", new java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", java.util.Locale.ROOT)
                    .format(new java.util.Date(startTime)));
            m.put("endTime", new java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", java.util.Locale.ROOT)
                    .format(new java.util.Date(startTime + 60_000)));
            m.put("currency", State.get().currency);
            m.put("freeBetCount", freeBetCount);
            m.put("freeBetValue", "10");
            m.put("totalFreeBetValue", String.valueOf(10 * freeBetCount));
            m.put("claimCount", claimedBy.size());
            return m;
        }
    }

    static final int CAMPAIGN_ID = 7;
    /** Per player, the statuses of the campaign's tiers 1..3 (tier ids 71..73). */
    static final Map<String, String[]> TIERS = new ConcurrentHashMap<>();

    static String[] tiers(String userId) {
        return TIERS.computeIfAbsent(userId, u -> new String[] {"COMPLETED", "READY_TO_CLAIM", "REGISTERED"});
    }

    static Map<String, Object> tier(String[] statuses, int level) {
        String status = statuses[level - 1];
        return Map.of("id", 70 + level, "tierLevel", level, "status", status,
                "progress", "REGISTERED".equals(status) ? 40 : 100);
    }

    static Rain nextRain(String gameBizId) {
        String fresh = System.clearProperty("standin.rain.new." + gameBizId);
        return NEXT.compute(gameBizId, (g, last) -> {
            if (last != null && fresh == null && !"ENDED".equals(last.status())) return last;
            Rain r = new Rain(g, fresh == null ? 3_000 : Long.parseLong(fresh) * 1000);
            RAINS.put(String.valueOf(r.id), r);
            return r;
        });
    }

    /** A claim of one gift of a live rain by the user (once), granted as the user's gift of the rain's game: their
     *  claims against the limit; null when refused. */
    static Map<String, Object> claimRain(String rainId, String userId) {
        Rain r = RAINS.get(rainId);
        if (r == null || userId == null || !"LIVE".equals(r.status()) || !r.claimedBy.add(userId)) return null;
        State.get().grantGift(userId, r.game, java.math.BigDecimal.TEN);
        r.publish();
        return Map.of("id", r.id, "claimLimit", Map.of("claimCount", 1, "claimCountLimit", 1));
    }

    @Override
    public void register(Server.Router router) {
        router.put("chat/v1/rooms/{chatRoom}/join", call -> {
            State.User user = call.user();
            if (user == null) return Server.Reply.fail(19000, "Please log in");
            String room = call.param("chatRoom");
            MEMBERS.computeIfAbsent(room, r -> ConcurrentHashMap.newKeySet()).add(user.id);
            return Server.Reply.ok(Map.of("chatRoom", room, "lastMessageNumber", messages(room).size()));
        });
        router.get("chat/v1/rooms/{chatRoom}/messages", call -> {
            List<Map<String, Object>> all = messages(call.param("chatRoom"));
            int from = Math.max(0, parse(call.param("messageNumber")));
            synchronized (all) {
                return Server.Reply.ok(new ArrayList<>(all.subList(Math.min(from, all.size()), all.size())));
            }
        });
        router.post("chat/v1/messages", call -> {
            State.User user = call.user();
            if (user == null) return Server.Reply.json(401, Map.of("bizCode", 19000, "message", "Please log in"));
            String room = call.param("chatRoom");
            String text = call.param("message");
            if (room == null || text == null || text.trim().isEmpty()) {
                return Server.Reply.json(400, Map.of("bizCode", 400, "message", "Empty message"));
            }
            List<Map<String, Object>> all = messages(room);
            Map<String, Object> m = new LinkedHashMap<>();
            synchronized (all) {
                m.put("messageNumber", all.size() + 1);
                m.put("chatRoom", room);
                m.put("userId", user.id);
                m.put("nickname", NICKNAMES.getOrDefault(user.id, user.nickname));
                m.put("message", text);
                m.put("messageType", call.param("messageType"));
                all.add(m);
            }
            String body = Server.GSON.toJson(m);
            for (String member : MEMBERS.getOrDefault(room, Set.of())) Broker.get().publish(TOPIC + member, body);
            return Server.Reply.json(200, Map.of("bizCode", 10000, "message", "success", "messageNumber", m.get("messageNumber")));
        });
        router.post("chat/v1/rooms/leave", call -> {
            State.User user = call.user();
            String room = call.param("chatRoom");
            if (user != null && room != null && MEMBERS.containsKey(room)) MEMBERS.get(room).remove(user.id);
            return Server.Reply.json(200, Map.of("chatRoom", String.valueOf(room), "userId", String.valueOf(call.param("userId"))));
        });
        router.get("lobby/v1/games/onlineCount", call -> {
            List<Map<String, Object>> counts = new ArrayList<>();
            for (String game : String.valueOf(call.param("gameNames")).split(",")) {
                Set<String> players = MEMBERS.get(game);
                if (players == null) {
                    // the stand-in does not know which rooms are the game's: the players of every room
                    players = new java.util.HashSet<>();
                    for (Set<String> room : MEMBERS.values()) players.addAll(room);
                }
                counts.add(Map.of("gameName", game, "onlineCount", players.size()));
            }
            return Server.Reply.ok(counts);
        });
        router.get("v1/gifs/trending", call -> gifs(null, parse(call.param("limit"))));
        router.get("v1/gifs/search", call -> gifs(call.param("q"), parse(call.param("limit"))));
        router.put("patron/account/info/nickname", call -> {
            State.User user = call.user();
            if (user == null) return Server.Reply.fail(19000, "Please log in");
            String value = call.param("value");
            if (value == null || value.trim().isEmpty()) return Server.Reply.fail(400, "Empty nickname");
            NICKNAMES.put(user.id, value.trim());
            return Server.Reply.ok(Map.of("nickname", value.trim()));
        });

        router.get("games-campaign/v1/rain/{gameBizId}/next", call -> Server.Reply.ok(nextRain(call.param("gameBizId")).toJson()));
        router.get("games-campaign/v1/rain/{rainId}", call -> {
            Rain r = RAINS.get(call.param("rainId"));
            return r == null ? Server.Reply.fail(404, "No such rain") : Server.Reply.ok(r.toJson());
        });
        router.get("games-campaign/v1/rain/{rainId}/claim-info", call -> {
            Rain r = RAINS.get(call.param("rainId"));
            if (r == null) return Server.Reply.fail(404, "No such rain");
            State.User user = call.user();
            int mine = user != null && r.claimedBy.contains(user.id) ? 1 : 0;
            return Server.Reply.ok(Map.of("claimCount", mine, "claimCountLimit", 1));
        });
        router.get("games-campaign/v2/user/campaign", call -> {
            State.User user = call.user();
            if (user == null) return Server.Reply.fail(19000, "Please log in");
            String[] statuses = tiers(user.id);
            int level = 1;
            while (level < statuses.length && "COMPLETED".equals(statuses[level - 1])) level++;
            Map<String, Object> current = tier(statuses, level);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("activeOrPausedCampaignId", CAMPAIGN_ID);
            m.put("campaignName", "Weekly Gifts");
            m.put("campaignStatus", "ACTIVE");
            m.put("userActivityStatus", "ACTIVE");
            m.put("rewardType", System.getProperty("standin.campaign.rewardType", "FREE_BET"));
            m.put("supportedGames", List.of("red-black", "spin-da-bottle", "spin-to-win"));
            m.put("user", Map.of("id", Long.parseLong(user.id)));
            m.put("activeOrPausedCampaignTier", current);
            m.put("isLastCampaignTier", level == statuses.length);
            m.put("tierProgress", current.get("progress"));
            return Server.Reply.ok(m);
        });
        router.get("games-campaign/v1/user/campaign/{id}/journey", call -> {
            State.User user = call.user();
            if (user == null) return Server.Reply.fail(19000, "Please log in");
            String[] statuses = tiers(user.id);
            List<Map<String, Object>> all = new ArrayList<>();
            Integer collected = null;
            for (int level = 1; level <= statuses.length; level++) {
                all.add(tier(statuses, level));
                if ("COMPLETED".equals(statuses[level - 1])) collected = 70 + level;
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("campaign", Map.of("id", CAMPAIGN_ID, "name", "Weekly Gifts", "status", "ACTIVE", "remainingTime", 3, "timeUnit", "DAYS"));
            m.put("tiers", all);
            m.put("tierIdRecentlyGiftCollected", collected);
            return Server.Reply.ok(m);
        });
        router.post("games-campaign/v1/user/gifts/{tierId}/collect", call -> {
            State.User user = call.user();
            if (user == null) return Server.Reply.fail(19000, "Please log in");
            String[] statuses = tiers(user.id);
            int level = parse(call.param("tierId")) - 70;
            if (level < 1 || level > statuses.length || !"READY_TO_CLAIM".equals(statuses[level - 1])) {
                return Server.Reply.json(400, Map.of("bizCode", 400, "message", "Nothing to collect"));
            }
            statuses[level - 1] = "COMPLETED";
            return Server.Reply.ok("OK");
        });
        router.socket("games/games-campaign/v1/campaign", new Broker.SocketHandler() {
            @Override
            public void subscribed(Broker.Session session, String destination) {
                if (destination != null && destination.startsWith(HeroRoutes.TOURNAMENT_TOPIC)) HeroRoutes.tournamentSubscribed(session, destination);
                if (destination == null || !destination.startsWith("/topic/rain/")) return;
                Rain r = nextRain(destination.substring(destination.lastIndexOf('/') + 1));
                r.topics.add(destination);
                session.deliver(destination, r.topicJson());
                long wait = r.startTime - System.currentTimeMillis();
                if (wait > 0 && r.startScheduled.compareAndSet(false, true)) RAIN_START.schedule(r::publish, wait, TimeUnit.MILLISECONDS);
            }

            @Override
            public void send(Broker.Session session, Broker.Frame frame) {
                if (!"/app/rain/claim".equals(frame.header("destination"))) {
                    Broker.get().publish(frame.header("destination"), frame.body);
                    return;
                }
                JsonObject req = JsonParser.parseString(frame.body).getAsJsonObject();
                claimRain(req.get("id").getAsString(), session.connectHeaders.getOrDefault("userId", session.httpHeaders.get("userid")));
            }
        });
    }

    static final String[] GIFS = {"happy dance", "big win", "rain", "rocket launch", "sad loss", "cheers"};

    static Server.Reply gifs(String q, int limit) {
        List<Map<String, Object>> data = new ArrayList<>();
        for (int i = 0; i < GIFS.length && data.size() < limit; i++) {
            if (q != null && !GIFS[i].contains(q.toLowerCase(java.util.Locale.ROOT))) continue;
            String url = "gifs/" + i + ".gif";
            data.add(Map.of("id", String.valueOf(i), "title", GIFS[i],
                    "images", Map.of("fixed_width_downsampled", Map.of("url", url))));
        }
        return Server.Reply.json(200, Map.of("data", data));
    }

    static List<Map<String, Object>> messages(String room) {
        return MESSAGES.computeIfAbsent(room, r -> new ArrayList<>());
    }

    static int parse(String s) {
        try {
            return Integer.parseInt(s);
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
