/*
 * Stand-in (not the real back end): the stand-in server's routes of the raffle part (jackpot gifts):
 *   POST promotion/v1/gifts/redeem  {redeemCode} -> {giftId}: a code the stand-in issued (ISSUED) redeems once
 *                                   signed out 19000, empty code 19001, unknown code 19000, already redeemed 73100,
 *                                   a fifth wrong code of a user in a row 73300 (too many attempts)
 */
package com.elnetia.standin.routes;

import com.elnetia.standin.Server;
import com.elnetia.standin.State;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class RaffleRoutes implements Server.Routes {
    /** The gift codes the stand-in issued. */
    public static final Set<String> ISSUED = Set.of("RAFFLE100", "RAFFLE500", "JACKPOT1K");
    /** Wrong codes a user may try in a row. */
    public static final int MAX_WRONG = 5;

    private final Map<String, String> redeemedBy = new ConcurrentHashMap<>();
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
            return Server.Reply.ok(Map.of("giftId", "gift-" + code));
        });
    }
}
