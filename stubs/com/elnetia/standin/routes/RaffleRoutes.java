/*
 * Stand-in (not the real back end): the stand-in server's routes for jackpot gifts:
 *   POST promotion/v1/gifts/redeem  {redeemCode} -> {giftId}: a code the stand-in issued (ISSUED) redeems once
 *                                   signed out 19000, empty code 19001, unknown code 19000, already redeemed 73100,
 *                                   a fifth wrong code of a user in a row 73300 (too many attempts)
 *   A redeemed code is a gift of its user, usable once on the raffle rounds (BingoRoutes) and sports bets
 *   (SportsRoutes): RAFFLE100, SPORTS100 and RAFFLE500 cash gifts of 1, 1 and 5, JACKPOT1K a discount of 10 on a
 *   stake of at least 20.
 *   GET  promotion/v1/gifts?bizType=   the user's unused gifts {entityList: [{giftId, kind, value, limit}]}
 *   POST promotion/v1/gifts/count      {totalNum}: how many unused gifts the user has
 */
package com.elnetia.standin.routes;

import com.elnetia.standin.Server;
import com.elnetia.standin.State;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class RaffleRoutes implements Server.Routes {
    /** The gift codes the stand-in issued. */
    public static final Set<String> ISSUED = Set.of("RAFFLE100", "RAFFLE500", "JACKPOT1K", "SPORTS100");
    /** Wrong codes a user may try in a row. */
    public static final int MAX_WRONG = 5;

    private final Map<String, String> redeemedBy = new ConcurrentHashMap<>();
    /** Each user's unused gifts, by gift id: {kind, value (units), limit (units)}. */
    static final Map<String, Map<String, long[]>> GIFTS = new ConcurrentHashMap<>();
    private final Map<String, Integer> wrongInARow = new ConcurrentHashMap<>();

    @Override
    public void register(Server.Router router) {
        router.post("promotion/v1/gifts/redeem", call -> {
            State.User user = call.user();
            if (user == null) return Server.Reply.fail(CommonRoutes.SIGNED_OUT, "Please log in");
            String code = call.param("redeemCode");
            if (code == null || code.trim().isEmpty()) return Server.Reply.fail(19001, "");
            code = code.trim().toUpperCase(java.util.Locale.ROOT);
            if (wrongInARow.getOrDefault(user.id, 0) >= MAX_WRONG) return Server.Reply.fail(73300, "");
            if (!ISSUED.contains(code)) {
                wrongInARow.merge(user.id, 1, Integer::sum);
                return Server.Reply.fail(19000, "");
            }
            if (redeemedBy.putIfAbsent(code, user.id) != null) return Server.Reply.fail(73100, "");
            wrongInARow.remove(user.id);
            long[] gift = code.equals("JACKPOT1K") ? new long[] {2, 10, 20} : new long[] {1, code.equals("RAFFLE500") ? 5 : 1, 0};
            GIFTS.computeIfAbsent(user.id, k -> new ConcurrentHashMap<>()).put("gift-" + code, gift);
            return Server.Reply.ok(Map.of("giftId", "gift-" + code));
        });
        router.get("promotion/v1/gifts", call -> {
            State.User user = call.user();
            if (user == null) return Server.Reply.fail(CommonRoutes.SIGNED_OUT, "Please log in");
            java.util.List<Object> list = new java.util.ArrayList<>();
            GIFTS.getOrDefault(user.id, Map.of()).forEach((id, g) -> list.add(Map.of(
                    "giftId", id, "kind", g[0], "value", String.valueOf(g[1]), "limit", g[2])));
            return Server.Reply.ok(Map.of("entityList", list));
        });
        router.post("promotion/v1/gifts/count", call -> {
            State.User user = call.user();
            if (user == null) return Server.Reply.fail(CommonRoutes.SIGNED_OUT, "Please log in");
            return Server.Reply.ok(Map.of("totalNum", GIFTS.getOrDefault(user.id, Map.of()).size()));
        });
    }

    /** What the user's unused gift takes off a stake (minor units), or -1 when it cannot be used on it. */
    static long giftValue(String userId, String giftId, long stakeMinor) {
        long[] g = GIFTS.getOrDefault(userId, Map.of()).get(giftId);
        if (g == null || stakeMinor < g[2] * BingoRoutes.UNIT) return -1;
        return g[1] * BingoRoutes.UNIT;
    }

    static void useGift(String userId, String giftId) {
        Map<String, long[]> gifts = GIFTS.get(userId);
        if (gifts != null) gifts.remove(giftId);
    }
}
