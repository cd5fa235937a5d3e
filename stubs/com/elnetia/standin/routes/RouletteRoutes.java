/*
 * Stand-in (not the real back end): the stand-in server's routes for roulette (numbers 0 to 12). A spin takes the
 * player's bets, draws the number, pays each winning bet its stake times its odds plus the stake, and answers the
 * result with the balance after it.
 *   GET  roulette/v1/config    the table: currency, chips, the lowest and highest stake of one bet
 *   GET  roulette/v1/balance   the player's wallet (CommonRoutes.balance)
 *   POST roulette/v1/spin {bets: [{type, selection, stake}]}
 *        -> {ticketId, number, stake, win, balance}; a bet out of the limits, an unknown bet or a short balance is
 *           refused with its message (nothing taken)
 *   GET  roulette/v1/history   the signed-in player's spins, newest first (CommonRoutes.history):
 *        [{ticketId, time, number, stake, win, bets}]
 * -Dstandin.roulette.nextNumber=<0-12> fixes the next drawn number (tests); otherwise it is drawn at random.
 */
package com.elnetia.standin.routes;

import com.elnetia.standin.Server;
import com.elnetia.standin.State;
import com.google.gson.JsonElement;
import java.math.BigDecimal;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class RouletteRoutes implements Server.Routes {
    static final BigDecimal MIN_STAKE = new BigDecimal("10");
    static final BigDecimal MAX_STAKE = new BigDecimal("5000");
    static final int[] RED = {1, 3, 5, 8, 10, 12};
    static final int STAKE_REFUSED = 4001;
    static final SecureRandom RANDOM = new SecureRandom();
    static final Map<String, List<Map<String, Object>>> HISTORY = new ConcurrentHashMap<>();

    @Override
    public void register(Server.Router router) {
        router.get("roulette/v1/config", call -> {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("currency", State.get().currency);
            m.put("chips", List.of("10", "20", "50", "100", "500"));
            m.put("minStake", MIN_STAKE.toPlainString());
            m.put("maxStake", MAX_STAKE.toPlainString());
            return Server.Reply.ok(m);
        });
        router.get("roulette/v1/balance", CommonRoutes::balance);
        router.post("roulette/v1/spin", call -> {
            State.User u = call.user();
            if (u == null) return CommonRoutes.signedOut();
            int number = draw();
            BigDecimal total = BigDecimal.ZERO;
            BigDecimal win = BigDecimal.ZERO;
            if (!call.json().has("bets") || !call.json().get("bets").isJsonArray()) {
                return Server.Reply.fail(STAKE_REFUSED, "Place a chip on the table first");
            }
            for (JsonElement e : call.json().getAsJsonArray("bets")) {
                String type = e.getAsJsonObject().get("type").getAsString();
                int selection = e.getAsJsonObject().has("selection") ? e.getAsJsonObject().get("selection").getAsInt() : 0;
                BigDecimal stake = new BigDecimal(e.getAsJsonObject().get("stake").getAsString());
                if (stake.compareTo(MIN_STAKE) < 0) return Server.Reply.fail(STAKE_REFUSED, "The minimum stake of a bet is " + MIN_STAKE);
                if (stake.compareTo(MAX_STAKE) > 0) return Server.Reply.fail(STAKE_REFUSED, "The maximum stake of a bet is " + MAX_STAKE);
                int odds = odds(type);
                if (odds < 0) return Server.Reply.fail(STAKE_REFUSED, "Unknown bet " + type);
                total = total.add(stake);
                if (wins(type, selection, number)) win = win.add(stake.multiply(BigDecimal.valueOf(odds + 1)));
            }
            if (total.signum() == 0) return Server.Reply.fail(STAKE_REFUSED, "Place a chip on the table first");
            if (!u.bet(total)) return Server.Reply.fail(STAKE_REFUSED, "Insufficient balance");
            u.win(win);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("ticketId", UUID.randomUUID().toString());
            m.put("number", number);
            m.put("stake", total.toPlainString());
            m.put("win", win.toPlainString());
            m.put("balance", u.balance().toPlainString());
            Map<String, Object> ticket = new LinkedHashMap<>(m);
            ticket.remove("balance");
            ticket.put("time", System.currentTimeMillis());
            ticket.put("bets", call.json().getAsJsonArray("bets"));
            HISTORY.computeIfAbsent(u.id, id -> new ArrayList<>()).add(0, ticket);
            return Server.Reply.ok(m);
        });
        router.get("roulette/v1/history", call -> CommonRoutes.history(call, HISTORY));
    }

    static int draw() {
        String fixed = System.getProperty("standin.roulette.nextNumber");
        return fixed != null && !fixed.isEmpty() ? Integer.parseInt(fixed) : RANDOM.nextInt(13);
    }

    static int odds(String type) {
        switch (type) {
            case "STRAIGHT": return 11;
            case "COLUMN": return 2;
            case "RED": case "BLACK": case "ODD": case "EVEN": case "LOW": case "HIGH": return 1;
            default: return -1;
        }
    }

    static boolean wins(String type, int selection, int n) {
        if (n == 0) return type.equals("STRAIGHT") && selection == 0;
        boolean red = false;
        for (int r : RED) red |= r == n;
        switch (type) {
            case "STRAIGHT": return selection == n;
            case "COLUMN": return (n - 1) % 3 + 1 == selection;
            case "RED": return red;
            case "BLACK": return !red;
            case "ODD": return n % 2 == 1;
            case "EVEN": return n % 2 == 0;
            case "LOW": return n <= 6;
            default: return n >= 7;
        }
    }
}
