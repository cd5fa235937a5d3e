/*
 * Stand-in (not the real back end): the stand-in server's routes for loyalty, tiers, settings and background work:
 *   POST analytics/v1/events              {events: [...]}: takes the device's analytics events
 *   GET  loyalty/v1/rewards               the signed-in user's weekly stake rewards {kycLevel, totalReward, rewards}
 *   POST loyalty/v1/rewards/{id}/claim    claims a claimable reward once: the scratch cards it is drawn with (ClaimInfo)
 *   POST loyalty/v1/rewards/draw          {id, rewardId}: draws a claim once; the reward times the product of the three
 *                                         selected card ratios (an angel card, "999", keeps the amount)
 *   POST loyalty/v1/rewards/claim-all     {rewardIds}: claims those rewards at once, each granted once (all must wait
 *                                         to be claimed, else none is): {rewardIds, claimedAmount}
 *   GET  notification/v1/settings         the signed-in user's {liveEvent, liveScore} notification settings
 *   POST notification/v1/settings/live-event {enabled}; .../live-score {subscribed}: changes one, answers both
 *   GET  app/v1/version                   the app version the back office offers (config keys app_version_code,
 *                                         app_version_name, app_force_update; by default the first build's, 1)
 *   POST cms/v1/contents                  [{key, scope, region}]: the back-office values of content keys, as a bare
 *                                         list [{key, value}] (images of scope elnetia_bo_assets: a URL on this server)
 *   GET  tier/v1/info                     the user's tier {userId, name, level 0-5, progress %, validUntil}: one level per
 *                                         500 points, the points being the user's weekly stake rewards (in units) and what
 *                                         the back office grants (config tier.points.{userId})
 *   GET  loyalty/v1/dalnezo/count          the user's remaining DalneZo count: one per tier level
 *   GET  tier/v1/benefits                 what each tier gives {levels: [{level, enabled, benefits}], shortcut}; the tiers
 *                                         offered are config tier.offered (by default 0-4)
 *   GET  luckywheel/v1/tickets?type=      the user's lucky-wheel tickets (one per claimed reward, less the spins made)
 *                                         {type, ticketNum, hasAvailableActivity}; the wheel runs unless config
 *                                         luckywheel.activity is false
 *   GET  luckywheel/v1/info?id=           the running wheel {activityId, ticketType, ticketNum, hasAvailableActivity, hasTicket}
 *   POST luckywheel/v1/spin               {activityId}: spends a ticket on a drawn colour, whose prize goes to the balance
 *                                         (74106 no ticket left, 74107 the wheel is not running)
 *   GET  message/v1/notifications/new     the user's unread notifications {count}: one per reward waiting to be claimed
 *   GET  torsavik/v1/tickets/{ticketId}   one of the user's instant-virtual tickets (bare JSON; each user holds one, IV-{userId},
 *                                         a single bet in round R-{userId}); refusals are HTTP errors {errorCode, message}
 *   POST torsavik/v1/rounds/{roundId}/settle  ends one of the user's rounds once: the drawn outcome, and each ticket's
 *                                         return (its stake times the odds when its pick was drawn)
 *   GET  quickpanel/v1/config             the quick panel's shortcuts {sections: [{id, title, favourite}]} (football,
 *                                         basketball, tennis; config quickpanel.sections replaces the list, as JSON)
 *   GET  quickpanel/v1/matches?id=&size=  a shortcut's matches by tournament [{id, title, items: [{id, title}]}], at
 *                                         most size matches in all (40400 for an unknown shortcut)
 *   GET  orders/cashout/v1/bets           the cash-out lists of the user's open sports orders (SportsRoutes'), each with its
 *                                         offer (cashOutBet): ?type all (by ?pageNo), available (cashable: status not 0) or live
 *                                         (a game under way), after ?lastId; ?bookingCode keeps that order's; ?pageSize
 *   GET  orders/cashout/v1/bets/{betId}   one open bet with its offer now (4600 not the user's, 4601 settled)
 *   GET  orders/cashout/v1/bets/{betId}/shareCode  its booking code
 *   POST/DELETE orders/cashout/v1/bets/{betId}/favorite  marks it a favourite or not
 *   POST orders/cashout/v1/bets/{betId}/dalneZo?selectionId  its offer now, frozen at a selection's odds (4602 not its)
 *   GET  orders/cashout/v1/calculation    the offers' rules (lowest: config cashout.min, highest 500000)
 */
package com.elnetia.standin.routes;

import com.elnetia.standin.Server;
import com.elnetia.standin.State;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class MeRoutes implements Server.Routes {
    /** The analytics events received so far. */
    public static final List<String> EVENTS = new CopyOnWriteArrayList<>();

    static final int ONGOING = 0, CLAIMABLE = 1, CLAIMED = 2;
    static final String[] RATIOS = {"0.5", "1", "1.5", "2", "3", "5", "999"};

    /** Rewards by user id, and claims by claim id. */
    static final Map<String, List<Map<String, Object>>> REWARDS = new ConcurrentHashMap<>();
    static final Map<String, Map<String, Object>> CLAIMS = new ConcurrentHashMap<>();
    /** Notification settings by user id. */
    static final Map<String, Map<String, Object>> SETTINGS = new ConcurrentHashMap<>();

    @Override
    public void register(Server.Router router) {
        // two more players, so that the stake-reward list's view model and the scratch-card screen each claim a reward of
        // their own
        State.get().addUser(new State.User("10020", "Stand-in Player 2", "2348000000020", "player2@standin.test",
                "standin2", new BigDecimal("500.00")));
        State.get().addUser(new State.User("10021", "Stand-in Player 3", "2348000000021", "player3@standin.test",
                "standin3", new BigDecimal("500.00")));
        // and two for the list screen's claim-all and its page's claim
        State.get().addUser(new State.User("10040", "Stand-in Player 4", "2348000000040", "player4@standin.test",
                "standin4", new BigDecimal("500.00")));
        State.get().addUser(new State.User("10041", "Stand-in Player 5", "2348000000041", "player5@standin.test",
                "standin5", new BigDecimal("500.00")));
        router.post("analytics/v1/events", call -> {
            JsonElement events = call.json().get("events");
            if (events == null || !events.isJsonArray()) return Server.Reply.fail(400, "events missing");
            JsonArray list = events.getAsJsonArray();
            for (JsonElement e : list) EVENTS.add(e.toString());
            return Server.Reply.ok(Map.of("received", list.size(), "total", EVENTS.size()));
        });
        router.post("cms/v1/contents", call -> {
            JsonElement body = com.google.gson.JsonParser.parseString(call.body().isEmpty() ? "[]" : call.body());
            if (!body.isJsonArray()) return Server.Reply.json(400, Map.of("message", "a list of keys is expected"));
            List<Map<String, Object>> values = new ArrayList<>();
            for (JsonElement e : body.getAsJsonArray()) {
                String key = e.getAsJsonObject().get("key").getAsString();
                String scope = e.getAsJsonObject().get("scope").getAsString();
                String value = State.get().config("cms." + key);
                if (value.isEmpty() && "elnetia_bo_assets".equals(scope)) {
                    value = System.getProperty(com.elnetia.standin.StandIn.PROPERTY) + "cms/assets/" + key + ".png";
                }
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("key", key);
                item.put("value", value);
                values.add(item);
            }
            return Server.Reply.json(200, values);
        });
        router.get("app/v1/version", call -> {
            Map<String, Object> version = new LinkedHashMap<>();
            String code = State.get().config("app_version_code");
            version.put("versionCode", code == null || code.isEmpty() ? 1 : Integer.parseInt(code));
            String name = State.get().config("app_version_name");
            version.put("versionName", name == null || name.isEmpty() ? "1.0" : name);
            version.put("forceUpdate", "true".equals(State.get().config("app_force_update")));
            return Server.Reply.ok(version);
        });
        router.get("notification/v1/settings", call -> call.user() == null
                ? CommonRoutes.signedOut() : Server.Reply.ok(settingsOf(call.user())));
        router.post("notification/v1/settings/live-event", call -> setting(call, "liveEvent", "enabled"));
        router.post("notification/v1/settings/live-score", call -> setting(call, "liveScore", "subscribed"));
        router.get("tier/v1/info", call -> call.user() == null ? CommonRoutes.signedOut() : tier(call.user()));
        router.get("loyalty/v1/dalnezo/count", call -> call.user() == null ? CommonRoutes.signedOut()
                : Server.Reply.ok(tierLevel(call.user())));
        router.get("tier/v1/benefits", call -> {
            String offered = State.get().config("tier.offered");
            List<String> on = java.util.Arrays.asList((offered.isEmpty() ? "0,1,2,3,4" : offered).split(","));
            List<Map<String, Object>> levels = new ArrayList<>();
            for (int level = 0; level <= 5; level++) {
                List<String> benefits = new ArrayList<>();
                benefits.add("Weekly stake reward: " + (level + 1) + "% back");
                if (level >= 2) benefits.add("Birthday gift");
                if (level >= 4) benefits.add("Personal account manager");
                levels.add(Map.of("level", level, "enabled", on.contains(String.valueOf(level)), "benefits", benefits));
            }
            return Server.Reply.ok(Map.of("levels", levels, "shortcut", Map.of("title", "Deposit", "url", "deposit")));
        });
        router.get("luckywheel/v1/tickets", call -> call.user() == null ? CommonRoutes.signedOut()
                : Server.Reply.ok(Map.of("type", 0, "ticketNum", ticketsOf(call.user()), "hasAvailableActivity", wheelRuns())));
        router.get("luckywheel/v1/info", call -> {
            if (call.user() == null) return CommonRoutes.signedOut();
            int tickets = ticketsOf(call.user());
            return Server.Reply.ok(Map.of("activityId", WHEEL, "ticketType", 0, "ticketNum", tickets,
                    "hasAvailableActivity", wheelRuns(), "hasTicket", tickets > 0));
        });
        router.post("luckywheel/v1/spin", call -> {
            State.User u = call.user();
            if (u == null) return CommonRoutes.signedOut();
            if (!wheelRuns() || !WHEEL.equals(call.param("activityId"))) return Server.Reply.fail(74107, "The lucky wheel has ended");
            synchronized (SPINS) {
                if (ticketsOf(u) <= 0) return Server.Reply.fail(74106, "No ticket available");
                SPINS.merge(u.id, 1, Integer::sum);
            }
            int color = State.get().random.nextInt(COLORS.length);
            long prize = (color + 1) * 100_000L;
            u.win(BigDecimal.valueOf(prize, 4));
            return Server.Reply.ok(Map.of("colorName", COLORS[color], "prizeAmount", prize));
        });
        router.get("torsavik/v1/tickets/{ticketId}", call -> {
            if (call.user() == null) return ivError(401, 401, "Please log in");
            Map<String, Object> ticket = ivTicketsOf(call.user()).get(call.param("ticketId"));
            return ticket == null ? ivError(404, 4004, "Ticket not found") : Server.Reply.json(200, ticket);
        });
        router.post("torsavik/v1/rounds/{roundId}/settle", call -> {
            if (call.user() == null) return ivError(401, 401, "Please log in");
            String roundId = call.param("roundId");
            List<Map<String, Object>> tickets = new ArrayList<>();
            for (Map<String, Object> t : ivTicketsOf(call.user()).values()) if (roundId.equals(t.get("roundId"))) tickets.add(t);
            if (tickets.isEmpty()) return ivError(404, 4104, "Round not found");
            synchronized (tickets.get(0)) {
                String drawn = IV_ROUNDS.computeIfAbsent(roundId, r -> IV_OUTCOMES[State.get().random.nextInt(IV_OUTCOMES.length)]);
                List<Map<String, Object>> results = new ArrayList<>();
                for (Map<String, Object> t : tickets) {
                    @SuppressWarnings("unchecked")
                    Map<String, Object> bet = ((List<Map<String, Object>>) t.get("bets")).get(0);
                    BigDecimal stake = new BigDecimal((String) t.get("totalStake"));
                    BigDecimal won = drawn.equals(bet.get("outcome"))
                            ? stake.multiply(new BigDecimal((String) bet.get("odds"))).setScale(2) : BigDecimal.ZERO.setScale(2);
                    t.put("totalReturn", won.toPlainString());
                    bet.put("status", won.signum() > 0 ? "WON" : "LOST");
                    results.add(Map.of("ticketId", t.get("ticketId"), "totalReturn", won.toPlainString()));
                }
                return Server.Reply.json(200, Map.of("roundId", roundId, "status", "SETTLED", "outcome", drawn, "tickets", results));
            }
        });
        router.get("quickpanel/v1/config", call -> {
            String sections = State.get().config("quickpanel.sections");
            if (!sections.isEmpty()) return Server.Reply.ok(Map.of("sections", com.google.gson.JsonParser.parseString(sections)));
            List<Map<String, Object>> list = new ArrayList<>();
            for (String[] sport : QP_SPORTS) list.add(Map.of("id", sport[0], "title", sport[1], "favourite", "true".equals(sport[2])));
            return Server.Reply.ok(Map.of("sections", list));
        });
        router.get("quickpanel/v1/matches", call -> {
            String id = call.param("id");
            String size = call.param("size");
            int left = size == null ? 20 : Integer.parseInt(size);
            String[][] tournaments = QP_MATCHES.get(id);
            if (tournaments == null) return Server.Reply.fail(40400, "Unknown shortcut");
            List<Map<String, Object>> sections = new ArrayList<>();
            for (int t = 0; t < tournaments.length && left > 0; t++) {
                List<Map<String, Object>> items = new ArrayList<>();
                for (int m = 1; m < tournaments[t].length && left > 0; m++, left--) {
                    items.add(Map.of("id", id + ":" + (t + 1) + ":" + m, "title", tournaments[t][m]));
                }
                sections.add(Map.of("id", id + ":" + (t + 1), "title", tournaments[t][0], "items", items));
            }
            return Server.Reply.ok(sections);
        });
        router.get("message/v1/notifications/new", call -> call.user() == null ? CommonRoutes.signedOut()
                : Server.Reply.ok(Map.of("count", countOf(call.user(), CLAIMABLE))));
        router.get("loyalty/v1/rewards", call -> {
            State.User u = call.user();
            if (u == null) return CommonRoutes.signedOut();
            List<Map<String, Object>> rewards = rewardsOf(u);
            long total = 0;
            for (Map<String, Object> r : rewards) total += (Long) r.get("actualReward");
            Map<String, Object> list = new LinkedHashMap<>();
            list.put("kycLevel", 1);
            list.put("totalReward", total);
            list.put("rewards", rewards);
            return Server.Reply.ok(list);
        });
        router.post("loyalty/v1/rewards/{rewardId}/claim", call -> {
            State.User u = call.user();
            if (u == null) return CommonRoutes.signedOut();
            Map<String, Object> reward = null;
            for (Map<String, Object> r : rewardsOf(u)) if (r.get("id").equals(call.param("rewardId"))) reward = r;
            if (reward == null) return Server.Reply.fail(71001, "The reward is not found");
            synchronized (reward) {
                if ((Integer) reward.get("status") != CLAIMABLE) return Server.Reply.fail(71002, "The reward cannot be claimed");
                reward.put("status", CLAIMED);
            }
            List<String> ratios = new ArrayList<>();
            for (int i = 0; i < 9; i++) ratios.add(RATIOS[State.get().random.nextInt(RATIOS.length)]);
            Map<String, Object> claim = new LinkedHashMap<>();
            claim.put("id", "claim-" + reward.get("id"));
            claim.put("rewardId", reward.get("id"));
            claim.put("displayGiftAmount", State.get().currency + " " + (Long) reward.get("actualReward") / 10000);
            claim.put("selectedCardRatios", ratios.subList(0, 3));
            claim.put("otherCardRatios", ratios.subList(3, 9));
            claim.put("availableTime", reward.get("claimExpiredOn"));
            CLAIMS.put((String) claim.get("id"), new LinkedHashMap<>(Map.of("claim", claim, "amount", reward.get("actualReward"))));
            return Server.Reply.ok(claim);
        });
        router.post("loyalty/v1/rewards/claim-all", call -> {
            State.User u = call.user();
            if (u == null) return CommonRoutes.signedOut();
            JsonElement ids = call.json().get("rewardIds");
            if (ids == null || !ids.isJsonArray() || ids.getAsJsonArray().isEmpty()) return Server.Reply.fail(400, "rewardIds missing");
            List<Map<String, Object>> rewards = rewardsOf(u);
            synchronized (rewards) {
                List<Map<String, Object>> claimed = new ArrayList<>();
                for (JsonElement id : ids.getAsJsonArray()) {
                    Map<String, Object> reward = null;
                    for (Map<String, Object> r : rewards) if (r.get("id").equals(id.getAsString())) reward = r;
                    if (reward == null) return Server.Reply.fail(71001, "The reward is not found");
                    if ((Integer) reward.get("status") != CLAIMABLE || claimed.contains(reward)) {
                        return Server.Reply.fail(71002, "The reward cannot be claimed");
                    }
                    claimed.add(reward);
                }
                long amount = 0;
                List<Object> claimedIds = new ArrayList<>();
                for (Map<String, Object> r : claimed) {
                    r.put("status", CLAIMED);
                    amount += (Long) r.get("actualReward");
                    claimedIds.add(r.get("id"));
                }
                return Server.Reply.ok(Map.of("rewardIds", claimedIds, "claimedAmount", amount));
            }
        });
        router.post("loyalty/v1/rewards/draw", call -> {
            if (call.user() == null) return CommonRoutes.signedOut();
            Map<String, Object> entry = CLAIMS.get(String.valueOf(call.param("id")));
            if (entry == null || !((Map<?, ?>) entry.get("claim")).get("rewardId").equals(call.param("rewardId"))) {
                return Server.Reply.fail(71001, "The reward is not found");
            }
            synchronized (entry) {
                if (entry.containsKey("drawn")) return Server.Reply.fail(71003, "The reward has been drawn");
                entry.put("drawn", true);
            }
            BigDecimal amount = BigDecimal.valueOf((Long) entry.get("amount"));
            for (Object ratio : (List<?>) ((Map<?, ?>) entry.get("claim")).get("selectedCardRatios")) {
                if (!"999".equals(ratio)) amount = amount.multiply(new BigDecimal((String) ratio));
            }
            return Server.Reply.ok(Map.of("rewardId", call.param("rewardId"), "finalRewardAmount", amount.longValue()));
        });
        cashOutRoutes(router);
    }

    /** The cash-out page's calls, on the player's sports orders (SportsRoutes.ORDERS). */
    static void cashOutRoutes(Server.Router router) {
        router.get("orders/cashout/v1/bets", call -> {
            State.User u = call.user();
            if (u == null) return CommonRoutes.signedOut();
            String type = String.valueOf(call.param("type"));
            String code = call.param("bookingCode");
            List<Map<String, Object>> bets = new ArrayList<>();
            for (Map<String, Object> o : SportsRoutes.ORDERS.getOrDefault(u.id, List.of())) {
                if (!isOpen(o) || code != null && !code.isEmpty() && !code.equals(o.get("shareCode"))) continue;
                Map<String, Object> bet = cashOutBet(o);
                if ("available".equals(type) && !(Boolean) bet.get("cashable")) continue;
                if ("live".equals(type) && !isLive(o)) continue;
                bets.add(bet);
            }
            int size = call.param("pageSize") == null ? 10 : Integer.parseInt(call.param("pageSize"));
            int from = 0;
            if ("all".equals(type)) {
                from = (call.param("pageNo") == null ? 0 : Integer.parseInt(call.param("pageNo")) - 1) * size;
            } else if (call.param("lastId") != null && !call.param("lastId").isEmpty()) {
                while (from < bets.size() && !bets.get(from).get("id").equals(call.param("lastId"))) from++;
                from++;
            }
            List<Map<String, Object>> page = bets.subList(Math.min(from, bets.size()), Math.min(from + size, bets.size()));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("totalNum", bets.size());
            data.put("cashAbleBets", new ArrayList<>(page));
            data.put("autoCashOuts", List.of());
            data.put("lastBetId", page.isEmpty() ? "" : page.get(page.size() - 1).get("id"));
            data.put("moreBets", from + size < bets.size());
            return Server.Reply.ok(data);
        });
        router.get("orders/cashout/v1/bets/{betId}", call -> {
            Map<String, Object> order = orderOf(call);
            if (order == null) return Server.Reply.fail(4600, "The bet is not found");
            if (!isOpen(order)) return Server.Reply.fail(4601, "This bet has been settled");
            return Server.Reply.ok(cashOutBet(order));
        });
        router.post("orders/cashout/v1/bets/{betId}/favorite", call -> favorite(call, true));
        router.delete("orders/cashout/v1/bets/{betId}/favorite", call -> favorite(call, false));
        router.post("orders/cashout/v1/bets/{betId}/dalneZo", call -> {
            Map<String, Object> order = orderOf(call);
            if (order == null) return Server.Reply.fail(4600, "The bet is not found");
            if (!isOpen(order)) return Server.Reply.fail(4601, "This bet has been settled");
            Map<String, Object> bet = cashOutBet(order);
            for (Map<String, Object> sel : (List<Map<String, Object>>) bet.get("selections")) {
                if (!sel.get("id").equals(call.param("selectionId"))) continue;
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("betId", bet.get("id"));
                data.put("selectionId", sel.get("id"));
                data.put("freezeInfo", bet.get("maxCashOutAmount"));
                return Server.Reply.ok(data);
            }
            return Server.Reply.fail(4602, "The selection is not in this bet");
        });
        router.get("orders/cashout/v1/calculation", call -> {
            String minText = State.get().config("cashout.min");
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("isFeatureEnabled", true);
            data.put("cashOutFactorSettings", List.of());
            data.put("ladderMode", 0);
            data.put("minCashOutAmount", Double.parseDouble(minText == null || minText.isEmpty() ? "1.00" : minText));
            data.put("maxCashOutAmount", 500000.0);
            data.put("isUserCCFCheckPass", true);
            data.put("oddsTolerance", 0.0);
            data.put("zeroMarginCashOutEnabled", false);
            return Server.Reply.ok(data);
        });
        router.get("orders/cashout/v1/bets/{betId}/shareCode", call -> {
            Map<String, Object> order = orderOf(call);
            return order == null ? Server.Reply.fail(4600, "The bet is not found") : Server.Reply.ok(order.get("shareCode"));
        });
    }

    /** Marks the bet a favourite of the player, or not. */
    static Server.Reply favorite(Server.Call call, boolean favorite) {
        Map<String, Object> order = orderOf(call);
        if (order == null) return Server.Reply.fail(4600, "The bet is not found");
        order.put("favorite", favorite);
        return Server.Reply.ok(true);
    }

    static Map<String, Object> orderOf(Server.Call call) {
        State.User u = call.user();
        if (u == null) return null;
        for (Map<String, Object> o : SportsRoutes.ORDERS.getOrDefault(u.id, List.of())) {
            if (o.get("orderId").equals(call.param("betId"))) return o;
        }
        return null;
    }

    /** A running bet (winningStatus 0), not removed from the history. */
    static boolean isOpen(Map<String, Object> order) {
        return ((Number) order.get("winningStatus")).intValue() == 0 && !Boolean.TRUE.equals(order.get("deleted"));
    }

    static boolean isLive(Map<String, Object> order) {
        for (Map<String, Object> e : (List<Map<String, Object>>) order.get("selections")) {
            if (((Number) SportsRoutes.EVENTS.get(e.get("eventId")).get("status")).intValue() == 1) return true;
        }
        return false;
    }

    /**
     * An open bet with its cash-out offer: the stake times the placed odds over the odds now, less the margin (config
     * cashout.margin, 0.90 by default). Status 0 when an outcome is no longer offered, 1 below the lowest cash-out
     * (cashout.min, 1.00), 4 above the highest (500000); else 3 (partial or full) when half the offer reaches the
     * lowest, 2 (full only) when not.
     */
    static Map<String, Object> cashOutBet(Map<String, Object> order) {
        BigDecimal stake = BigDecimal.valueOf(((Number) order.get("totalStake")).longValue()).divide(SportsRoutes.SCALE, 2, java.math.RoundingMode.HALF_UP);
        String margin = State.get().config("cashout.margin");
        String minText = State.get().config("cashout.min");
        BigDecimal min = new BigDecimal(minText == null || minText.isEmpty() ? "1.00" : minText);
        BigDecimal coefficient = new BigDecimal(margin == null || margin.isEmpty() ? "0.90" : margin);
        BigDecimal placed = BigDecimal.ONE;
        String reason = "";
        List<Map<String, Object>> selections = (List<Map<String, Object>>) order.get("selections");
        List<Map<String, Object>> current = new ArrayList<>();
        for (Map<String, Object> e : selections) {
            Map<String, Object> outcome = ((List<Map<String, Object>>) ((List<Map<String, Object>>) e.get("markets")).get(0).get("outcomes")).get(0);
            String now = SportsRoutes.odds((String) e.get("eventId"), (String) outcome.get("id"));
            Map<String, Object> selection = new LinkedHashMap<>();
            selection.put("id", outcome.get("id"));
            selection.put("currentOdds", now);
            current.add(selection);
            if (now == null) {
                reason = "A selection of the bet is suspended";
                continue;
            }
            placed = placed.multiply(new BigDecimal((String) outcome.get("odds")));
            coefficient = coefficient.multiply(new BigDecimal((String) outcome.get("odds"))).divide(new BigDecimal(now), 4, java.math.RoundingMode.DOWN);
        }
        BigDecimal offer = stake.multiply(coefficient).setScale(2, java.math.RoundingMode.DOWN);
        int status = !reason.isEmpty() ? 0 : offer.compareTo(min) < 0 ? 1 : offer.compareTo(new BigDecimal(500000)) > 0 ? 4
                : offer.compareTo(min.multiply(new BigDecimal(2))) >= 0 ? 3 : 2;
        Map<String, Object> cashOut = new LinkedHashMap<>();
        cashOut.put("status", status);
        cashOut.put("coefficient", coefficient.toPlainString());
        cashOut.put("isSupportPartial", status == 3);
        cashOut.put("rawMaxCashOutAmount", status == 0 ? "" : offer.toPlainString());
        cashOut.put("availableStake", stake.toPlainString());
        Map<String, Object> bet = new LinkedHashMap<>();
        bet.put("id", order.get("orderId"));
        bet.put("stake", stake.toPlainString());
        bet.put("originStake", stake.toPlainString());
        bet.put("combinationNum", selections.size());
        bet.put("maxCashOutAmount", cashOut.get("rawMaxCashOutAmount"));
        bet.put("potWin", stake.multiply(placed).setScale(2, java.math.RoundingMode.DOWN).toPlainString());
        bet.put("reason", reason);
        bet.put("useGift", false);
        bet.put("cashable", status != 0);
        bet.put("cashOut", cashOut);
        bet.put("selections", current);
        bet.put("userFavorite", Boolean.TRUE.equals(order.get("favorite")));
        return bet;
    }

    static final int TIER_STEP = 500;
    static final String WHEEL = "lucky-wheel-1";
    static final String[] COLORS = {"RED", "YELLOW", "GREEN", "BLUE"};
    /** Lucky-wheel spins by user id. */
    static final Map<String, Integer> SPINS = new ConcurrentHashMap<>();

    static boolean wheelRuns() {
        return !"false".equals(State.get().config("luckywheel.activity"));
    }

    static int ticketsOf(State.User u) {
        return countOf(u, CLAIMED) - SPINS.getOrDefault(u.id, 0);
    }

    /** The user's tier points: the weekly stake rewards, and what the back office grants. */
    static long tierPoints(State.User u) {
        long points = 0;
        for (Map<String, Object> r : rewardsOf(u)) points += (Long) r.get("potentialReward") / 10000;
        String granted = State.get().config("tier.points." + u.id);
        if (!granted.isEmpty()) points += Long.parseLong(granted);
        return points;
    }

    static int tierLevel(State.User u) {
        return (int) Math.min(5, tierPoints(u) / TIER_STEP);
    }

    static Server.Reply tier(State.User u) {
        long points = tierPoints(u);
        int level = tierLevel(u);
        java.util.Calendar end = java.util.Calendar.getInstance();
        end.set(java.util.Calendar.DAY_OF_MONTH, end.getActualMaximum(java.util.Calendar.DAY_OF_MONTH));
        Map<String, Object> tier = new LinkedHashMap<>();
        tier.put("userId", u.id);
        tier.put("name", u.nickname);
        tier.put("level", level);
        tier.put("progress", level == 5 ? 100f : (points % TIER_STEP) * 100f / TIER_STEP);
        tier.put("currency", State.get().currency);
        tier.put("validUntil", end.getTimeInMillis());
        return Server.Reply.ok(tier);
    }

    static int countOf(State.User u, int status) {
        int n = 0;
        for (Map<String, Object> r : rewardsOf(u)) if ((Integer) r.get("status") == status) n++;
        return n;
    }

    static Map<String, Object> settingsOf(State.User u) {
        return SETTINGS.computeIfAbsent(u.id, id -> new ConcurrentHashMap<>(Map.of("liveEvent", true, "liveScore", false)));
    }

    private static Server.Reply setting(Server.Call call, String key, String param) {
        if (call.user() == null) return CommonRoutes.signedOut();
        String value = call.param(param);
        if (!"true".equals(value) && !"false".equals(value)) return Server.Reply.fail(400, param + " missing");
        Map<String, Object> settings = settingsOf(call.user());
        settings.put(key, Boolean.parseBoolean(value));
        return Server.Reply.ok(settings);
    }

    /** The user's rewards: this week's (ongoing) and last week's (claimable), made on the first request. */
    static List<Map<String, Object>> rewardsOf(State.User u) {
        return REWARDS.computeIfAbsent(u.id, id -> {
            long now = System.currentTimeMillis(), day = 86_400_000L;
            List<Map<String, Object>> list = new CopyOnWriteArrayList<>();
            // amounts in minor units (10000 = 1)
            list.add(reward(id + "-w2", "Weekly Stake Reward", now - 2 * day, now + 5 * day, ONGOING, 5_000_000, 0, 0));
            list.add(reward(id + "-w1", "Weekly Stake Reward", now - 9 * day, now - 2 * day, CLAIMABLE, 3_000_000,
                    3_000_000, now + 5 * day));
            return list;
        });
    }

    private static Map<String, Object> reward(String id, String name, long from, long to, int status, long potential,
            long actual, long claimExpiredOn) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("id", id);
        r.put("name", name);
        r.put("from", from);
        r.put("to", to);
        r.put("status", status);
        r.put("potentialReward", potential);
        r.put("actualReward", actual);
        r.put("claimExpiredOn", claimExpiredOn);
        return r;
    }

    /** Instant-virtual tickets by user id (by ticket id), and each settled round's drawn outcome. */
    static final Map<String, Map<String, Map<String, Object>>> IV_TICKETS = new ConcurrentHashMap<>();
    static final Map<String, String> IV_ROUNDS = new ConcurrentHashMap<>();
    static final String[] IV_OUTCOMES = {"Home", "Draw", "Away"};

    static Map<String, Map<String, Object>> ivTicketsOf(State.User u) {
        return IV_TICKETS.computeIfAbsent(u.id, id -> {
            Map<String, Object> bet = new ConcurrentHashMap<>(Map.of("eventId", "IVE-" + id, "market", "1X2",
                    "outcome", "Home", "odds", "2.50", "status", "RUNNING"));
            Map<String, Object> ticket = new ConcurrentHashMap<>();
            ticket.put("ticketId", "IV-" + id);
            ticket.put("ticketNumber", "IV" + id + "0001");
            ticket.put("roundId", "R-" + id);
            ticket.put("type", "single");
            ticket.put("createTime", System.currentTimeMillis());
            ticket.put("bets", List.of(bet));
            ticket.put("totalStake", "100.00");
            ticket.put("totalReturn", "0.00");
            Map<String, Map<String, Object>> tickets = new ConcurrentHashMap<>();
            tickets.put((String) ticket.get("ticketId"), ticket);
            return tickets;
        });
    }

    /** The instant-virtual back end's refusal: an HTTP error with {errorCode, message}. */
    static Server.Reply ivError(int status, int code, String message) {
        return Server.Reply.json(status, Map.of("errorCode", code, "message", message));
    }

    /** The quick panel's shortcuts {id, title, favourite}, and each one's tournaments {title, matches...}. */
    static final String[][] QP_SPORTS = {{"sr:sport:1", "Football", "true"}, {"sr:sport:2", "Basketball", "false"},
            {"sr:sport:5", "Tennis", "false"}};
    static final Map<String, String[][]> QP_MATCHES = Map.of(
            "sr:sport:1", new String[][]{
                    {"Premier League", "Lagos United vs Abuja City", "Kano Pillars vs Enugu Rangers"},
                    {"Cup", "Lagos Stars vs Ibadan FC"}},
            "sr:sport:2", new String[][]{{"Basketball League", "Rivers Hoopers vs Kwara Falcons"}},
            "sr:sport:5", new String[][]{{"Open", "A. Player vs B. Player"}});
}
