/*
 * Stand-in (not the real back end): the jackpot ticket history. Each user starts with three
 * tickets of period 2401 (one won, one lost, one running); a settled ticket can be deleted from the history once.
 *   GET    jackpot/v1/orders?status=   10 all, 1 settled, 0 unsettled: {entityList: [order]}
 *   GET    jackpot/v1/orders/{orderId} the ticket with its period (events, its prizes, the period's prize table)
 *   DELETE jackpot/v1/orders/{orderId} a settled ticket leaves the history; a running one 4000; unknown 4004
 */
package com.elnetia.standin.routes;

import com.elnetia.standin.Server;
import com.elnetia.standin.State;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class JackpotRoutes implements Server.Routes {
    private static final String[][] EVENTS = {
            {"Lions", "Eagles", "1", "2:0"}, {"Rangers", "Rovers", "X", "1:1"}, {"United", "City", "2", "0:3"}};
    private final Map<String, Map<String, Integer>> tickets = new ConcurrentHashMap<>();

    // The user's tickets: id -> winning status (0 running, 1 won, 2 lost), seeded on first use.
    private Map<String, Integer> of(State.User user) {
        return tickets.computeIfAbsent(user.id, id -> {
            Map<String, Integer> m = new LinkedHashMap<>();
            m.put("JP" + id + "1", 1);
            m.put("JP" + id + "2", 2);
            m.put("JP" + id + "3", 0);
            return java.util.Collections.synchronizedMap(m);
        });
    }

    private static Map<String, Object> order(String id, int status, int n) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("orderId", id);
        m.put("shortId", id.substring(id.length() - 6));
        m.put("createTime", 1_700_000_000_000L + n * 3_600_000L);
        m.put("winningStatus", status);
        m.put("stake", "100.00");
        m.put("refundAmount", "0");
        m.put("favorAmount", "0");
        return m;
    }

    private static Map<String, Object> winnings(int hits, int count, String amount) {
        return Map.of("hits", hits, "count", count, "amount", amount);
    }

    private static Map<String, Object> bet(String id, int status) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", id);
        m.put("status", status);
        m.put("betType", "single");
        m.put("periodNumber", "2401");
        m.put("maxWinnings", "1,000,000.00");
        List<Object> elements = new ArrayList<>();
        for (String[] e : EVENTS) {
            Map<String, Object> el = new LinkedHashMap<>();
            el.put("eventId", e[0] + "-" + e[1]);
            el.put("home", e[0]);
            el.put("away", e[1]);
            // A lost ticket missed the last event; a running one has no results yet.
            boolean lastMissed = status == 2 && e == EVENTS[2];
            el.put("picks", lastMissed ? "1" : e[2]);
            el.put("result", status == 0 ? null : e[3]);
            el.put("status", status == 0 ? 0 : lastMissed ? 2 : 1);
            elements.add(el);
        }
        m.put("elements", elements);
        m.put("orderWinnings", status == 1 ? List.of(winnings(3, 2, "500.00")) : List.of());
        m.put("periodWinnings", status == 0 ? List.of() : List.of(winnings(3, 2, "500.00"), winnings(2, 40, "10.00")));
        return m;
    }

    @Override
    public void register(Server.Router router) {
        router.get("jackpot/v1/orders", call -> {
            State.User user = call.user();
            if (user == null) return Server.Reply.fail(CommonRoutes.SIGNED_OUT, "Please log in");
            int filter = Integer.parseInt(call.param("status") == null ? "10" : call.param("status"));
            List<Object> list = new ArrayList<>();
            int n = 0;
            synchronized (of(user)) {
                for (Map.Entry<String, Integer> t : of(user).entrySet()) {
                    n++;
                    boolean settled = t.getValue() != 0;
                    if (filter == 10 || (filter == 1) == settled) list.add(order(t.getKey(), t.getValue(), n));
                }
            }
            return Server.Reply.ok(Map.of("entityList", list));
        });
        router.get("jackpot/v1/orders/{orderId}", call -> {
            State.User user = call.user();
            if (user == null) return Server.Reply.fail(CommonRoutes.SIGNED_OUT, "Please log in");
            Integer status = of(user).get(call.param("orderId"));
            return status == null ? Server.Reply.fail(4004, "No such ticket") : Server.Reply.ok(bet(call.param("orderId"), status));
        });
        router.delete("jackpot/v1/orders/{orderId}", call -> {
            State.User user = call.user();
            if (user == null) return Server.Reply.fail(CommonRoutes.SIGNED_OUT, "Please log in");
            Map<String, Integer> mine = of(user);
            synchronized (mine) {
                Integer status = mine.get(call.param("orderId"));
                if (status == null) return Server.Reply.fail(4004, "No such ticket");
                if (status == 0) return Server.Reply.fail(4000, "A running ticket cannot be deleted");
                mine.remove(call.param("orderId"));
            }
            Map<String, Object> done = new LinkedHashMap<>();
            done.put("bizCode", 10000);
            done.put("message", "Ticket deleted");
            return Server.Reply.json(200, done);
        });
    }
}
