/*
 * Stand-in (not the real back end): the stand-in server's common routes (sign-in and wallet):
 *   POST patron/account/login   {phone|email|account|username, password (typed or MD5)} -> {accessToken, refreshToken, user}
 *                               wrong credentials: bizCode 11000
 *   POST patron/account/logout
 *   GET  patron/refreshToken    a new token for the session (bizCode 19000 when signed out)
 *   GET  patron/account/info    the signed-in user (HTTP 401 when signed out, as the games read it)
 *   GET  patron/wallet/balance  {balance, currency}; also lobby/v1/games/wallet_info
 * and the handlers that several games' routes share (wallet, player check, bet-history page, gifts).
 * A request is signed in by its token (sf-access-token, accessToken, Authorization: Bearer, or cookie accessToken).
 */
package com.elnetia.standin.routes;

import com.elnetia.standin.Server;
import com.elnetia.standin.State;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CommonRoutes implements Server.Routes {
    /** The back end's "not signed in" code. */
    public static final int SIGNED_OUT = 19000;

    @Override
    public void register(Server.Router router) {
        router.post("patron/account/login", call -> {
            String account = firstOf(call, "phone", "email", "account", "username", "mobile");
            String token = State.get().login(account, call.param("password"));
            if (token == null) return Server.Reply.fail(11000, "Incorrect account or password");
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("accessToken", token);
            data.put("refreshToken", token);
            data.put("user", State.get().userByToken(token).toJson());
            return Server.Reply.ok(data).header("Set-Cookie", "accessToken=" + token + "; Path=/");
        });
        router.post("patron/account/logout", call -> {
            State.get().logout(call.token());
            return Server.Reply.ok(null);
        });
        router.get("patron/refreshToken", call -> {
            String fresh = State.get().refresh(call.token());
            return fresh == null ? signedOut() : Server.Reply.ok(Map.of("accessToken", fresh, "refreshToken", fresh));
        });
        router.get("patron/account/info", call -> call.user() == null ? unauthorized() : Server.Reply.ok(call.user().toJson()));
        router.get("patron/wallet/balance", CommonRoutes::balance);
        router.get("lobby/v1/games/wallet_info", CommonRoutes::balance);
    }

    /** The signed-in player's wallet: balance and currency (the games' wallet calls answer the same). */
    public static Server.Reply balance(Server.Call call) {
        State.User u = call.user();
        if (u == null) return signedOut();
        Map<String, Object> wallet = new LinkedHashMap<>();
        wallet.put("balance", u.balance());
        wallet.put("currency", State.get().currency);
        return Server.Reply.ok(wallet);
    }

    /** A game's player check: may the signed-in player play (a balance of at least the game's minimum stake). */
    public static Server.Reply validate(Server.Call call, BigDecimal minStake) {
        State.User u = call.user();
        if (u == null) return signedOut();
        boolean enough = u.balance().compareTo(minStake) >= 0;
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("isAllowedToPlay", enough);
        m.put("insufficientBalanceMessage", enough ? null : "Insufficient balance");
        m.put("balance", u.balance());
        return Server.Reply.ok(m);
    }

    /** The player check of the games that also read the player's wallet, currency and name (red-black and its kin). */
    public static Server.Reply validatePlayer(Server.Call call, BigDecimal minStake) {
        State.User u = call.user();
        if (u == null) return signedOut();
        boolean enough = u.balance().compareTo(minStake) >= 0;
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("isAllowedToPlay", enough);
        m.put("insufficientBalanceMessage", enough ? null : "Insufficient balance");
        m.put("userBalance", u.balance());
        m.put("currency", State.get().currency);
        m.put("nickName", u.nickname);
        m.put("avatarUrl", null);
        m.put("userId", u.id);
        return Server.Reply.ok(m);
    }

    /** A game's bet history for the signed-in player: one page of their bets (by user id), newest first. */
    public static Server.Reply history(Server.Call call, Map<String, List<Map<String, Object>>> bets) {
        State.User u = call.user();
        if (u == null) return signedOut();
        return Server.Reply.ok(page(bets.getOrDefault(u.id, List.of()), call));
    }

    public static Server.Reply signedOut() {
        return Server.Reply.fail(SIGNED_OUT, "Please log in");
    }

    /** Signed out, as the games' own calls read it: HTTP 401 with bizCode 19000. */
    public static Server.Reply unauthorized() {
        return Server.Reply.json(401, Map.of("bizCode", SIGNED_OUT, "message", "Please log in"));
    }

    /** A game's gifts for the signed-in player (the game named by the path's first segment, e.g. red-black). */
    public static Server.Reply gifts(Server.Call call) {
        return gifts(call, call.path.replaceAll("^/+", "").split("/")[0]);
    }

    /** The signed-in player's gifts of the game (as State keeps it), as the games' gift models read them; none when
     *  signed out. */
    public static Server.Reply gifts(Server.Call call, String game) {
        List<Map<String, Object>> list = new ArrayList<>();
        State.User u = call.user();
        for (State.Gift g : u == null ? List.<State.Gift>of() : State.get().gifts(u.id, game)) {
            Map<String, Object> gift = new LinkedHashMap<>();
            gift.put("giftId", g.id);
            gift.put("currency", State.get().currency);
            gift.put("initBal", g.amount);
            gift.put("curBal", g.amount);
            gift.put("expireTime", g.expireTime);
            gift.put("metadata", Map.of("displayName", "Free bet"));
            list.add(gift);
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("entityList", list);
        m.put("oneTapId", null);
        return Server.Reply.ok(m);
    }

    /** One page of a bet history, by the call's offset and limit (10 when not given). */
    public static List<Map<String, Object>> page(List<Map<String, Object>> all, Server.Call call) {
        int offset = Math.min(all.size(), Math.max(0, intParam(call, "offset", 0)));
        int limit = intParam(call, "limit", 10);
        return new ArrayList<>(all.subList(offset, Math.min(all.size(), offset + limit)));
    }

    public static int intParam(Server.Call call, String name, int fallback) {
        String v = call.param(name);
        return v == null || v.isEmpty() ? fallback : Integer.parseInt(v);
    }

    private static String firstOf(Server.Call call, String... names) {
        for (String n : names) if (call.param(n) != null) return call.param(n);
        return null;
    }
}
