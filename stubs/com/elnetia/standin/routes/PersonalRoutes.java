/*
 * Stand-in (not the real back end): the personal page of the raffle part, kept until the JVM ends.
 *   POST patron/personal/profile  {nickname}: sets the user's nickname and creates their personal page; a nickname
 *                                 of 3 to 16 letters, digits or '_' (else bizCode 4000), not another user's (4001)
 */
package com.elnetia.standin.routes;

import com.elnetia.standin.Server;
import com.elnetia.standin.State;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class PersonalRoutes implements Server.Routes {
    /** User id -> the nickname of their personal page (tests read it). */
    public static final Map<String, String> NICKNAMES = new ConcurrentHashMap<>();

    @Override
    public void register(Server.Router router) {
        router.post("patron/personal/profile", call -> {
            State.User user = call.user();
            if (user == null) return Server.Reply.fail(CommonRoutes.SIGNED_OUT, "Please log in");
            String nickname = call.param("nickname");
            if (nickname == null || !nickname.matches("[A-Za-z0-9_]{3,16}")) {
                return Server.Reply.fail(4000, "A nickname has 3 to 16 letters, digits or underscores");
            }
            synchronized (NICKNAMES) {
                for (Map.Entry<String, String> e : NICKNAMES.entrySet()) {
                    if (!e.getKey().equals(user.id) && e.getValue().equalsIgnoreCase(nickname)) {
                        return Server.Reply.fail(4001, "This nickname is taken");
                    }
                }
                NICKNAMES.put(user.id, nickname);
            }
            return Server.Reply.ok(null);
        });
    }
}
