/*
 * Stand-in (not the real back end): the stand-in server's routes for an event's chat room (ChatRoomViewModel):
 *   GET  eventchat/rooms/{eventId}                      the event's room {chatRoomId, lastMessageNo} (made on first ask)
 *   GET  eventchat/rooms/{chatRoomId}/messages?lastMessageNo&pageSize&withDeleted&msgType
 *                                                       up to pageSize messages ending at lastMessageNo, newest first
 *   POST eventchat/messages {text, chatRoomId, msgType}  posts a message (signed-in callers only, 19000 otherwise; 400 for
 *                                                       an empty text); answers {msgType, jsonBody: the message}
 *   POST eventchat/messages/delete {chatRoomId, messageNo}  marks the caller's own message deleted (403 for another's)
 *   POST eventchat/rooms/leave {chatRoomId}
 * The rooms and their messages are the state; a failure is an HTTP error whose body carries {message}.
 */
package com.elnetia.standin.routes;

import com.elnetia.standin.Server;
import com.elnetia.standin.State;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class EventChatRoutes implements Server.Routes {
    static final int SHOW = 1;
    static final int DELETED = 2;

    /** Messages by room; a room's id is "room-" and its event id. */
    static final Map<String, List<Map<String, Object>>> ROOMS = new ConcurrentHashMap<>();

    @Override
    public void register(Server.Router router) {
        router.get("eventchat/rooms/{eventId}", call -> {
            String room = "room-" + call.param("eventId");
            List<Map<String, Object>> messages = room(room);
            return Server.Reply.json(200, Map.of("chatRoomId", room, "lastMessageNo", messages.size()));
        });
        router.get("eventchat/rooms/{chatRoomId}/messages", call -> {
            List<Map<String, Object>> messages = ROOMS.get(call.param("chatRoomId"));
            if (messages == null) return error(404, "No such chat room");
            int last = Math.min(parse(call.param("lastMessageNo")), messages.size());
            int size = Math.max(0, parse(call.param("pageSize")));
            boolean withDeleted = Boolean.parseBoolean(call.param("withDeleted"));
            List<Map<String, Object>> page = new ArrayList<>();
            synchronized (messages) {
                for (int no = last; no >= 1 && page.size() < size; no--) {
                    Map<String, Object> m = messages.get(no - 1);
                    if (withDeleted || (int) m.get("status") == SHOW) page.add(m);
                }
            }
            return Server.Reply.json(200, page);
        });
        router.post("eventchat/messages", call -> {
            State.User user = call.user();
            if (user == null) return error(401, "Please log in");
            List<Map<String, Object>> messages = ROOMS.get(call.param("chatRoomId"));
            if (messages == null) return error(404, "No such chat room");
            String text = call.param("text");
            if (text == null || text.trim().isEmpty()) return error(400, "Empty message");
            Map<String, Object> m = new LinkedHashMap<>();
            synchronized (messages) {
                m.put("chatRoomId", call.param("chatRoomId"));
                m.put("messageNo", messages.size() + 1);
                m.put("status", SHOW);
                m.put("postUserId", user.id);
                m.put("nickname", user.nickname);
                m.put("text", text);
                messages.add(m);
            }
            return Server.Reply.json(200, Map.of("msgType", "TEXT", "jsonBody", Server.GSON.toJson(m)));
        });
        router.post("eventchat/messages/delete", call -> {
            State.User user = call.user();
            List<Map<String, Object>> messages = ROOMS.get(call.param("chatRoomId"));
            int no = parse(call.param("messageNo"));
            if (messages == null || no < 1 || no > messages.size()) return error(404, "No such message");
            Map<String, Object> m = messages.get(no - 1);
            if (user == null || !user.id.equals(m.get("postUserId"))) {
                return error(403, "Not your message");
            }
            m.put("status", DELETED);
            return Server.Reply.json(200, Map.of("msgType", "DELETE", "jsonBody", Server.GSON.toJson(m)));
        });
        router.post("eventchat/rooms/leave", call -> Server.Reply.json(200, Map.of("msgType", "LEAVE", "jsonBody", "{}")));
    }

    /** A room, opened with a few messages from other chatters so that it has a history to page through. */
    private static List<Map<String, Object>> room(String id) {
        return ROOMS.computeIfAbsent(id, k -> {
            List<Map<String, Object>> messages = java.util.Collections.synchronizedList(new ArrayList<>());
            for (int no = 1; no <= 45; no++) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("chatRoomId", k);
                m.put("messageNo", no);
                m.put("status", no % 10 == 0 ? DELETED : SHOW);
                m.put("postUserId", "fan" + (no % 4));
                m.put("nickname", "Fan " + (no % 4));
                m.put("text", "Message " + no);
                messages.add(m);
            }
            return messages;
        });
    }

    private static Server.Reply error(int status, String message) {
        return Server.Reply.json(status, Map.of("message", message));
    }

    private static int parse(String s) {
        try {
            return s == null ? 0 : Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
