/*
 * Stand-in (not the real back end): the games' CMS, which the Compose games load their texts and media from.
 *   POST cms/v1/game/contents {language, page, keys: [{key, type}]}   a bare list [{key, value}], one per key asked:
 *        a text entry (type String) is the value set for "cms.<page>.<key>" in the stand-in's settings, or else the
 *        key written as words ("bet_amount" -> "Bet amount"); a media entry (music, sound, image, spine, font) is the
 *        value set for it, or else the address of the stand-in's own file for it (ComposeGamesRoutes.MEDIA: night and
 *        day's scene, the red-card game's referee and the goldmine's cave animations), or else, for a chip's picture of the
 *        common page (the chips and the stake slider's thumb), a placeholder picture (MediaRoutes), or else empty.
 */
package com.elnetia.standin.routes;

import com.elnetia.standin.Server;
import com.elnetia.standin.State;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class GameCMSRoutes implements Server.Routes {
    @Override
    public void register(Server.Router router) {
        router.post("cms/v1/game/contents", call -> {
            String page = call.param("page");
            List<Map<String, Object>> contents = new ArrayList<>();
            if (call.json().has("keys")) {
                for (JsonElement e : call.json().getAsJsonArray("keys")) {
                    JsonObject k = e.getAsJsonObject();
                    String key = k.get("key").getAsString();
                    String value = State.get().config("cms." + page + "." + key);
                    if (value.isEmpty() && "String".equals(k.get("type").getAsString())) value = words(key);
                    if (value.isEmpty() && ComposeGamesRoutes.MEDIA.containsKey(page + "/" + key)) {
                        value = "http://" + call.header("host") + "/" + ComposeGamesRoutes.MEDIA.get(page + "/" + key);
                    }
                    // one placeholder for every chip's picture: its colour (a dark purple) keeps the chips' labels readable
                    if (value.isEmpty() && "sg_common".equals(page) && key.startsWith("chip_")) value = MediaRoutes.imageUrl("chip_image");
                    Map<String, Object> content = new LinkedHashMap<>();
                    content.put("key", key);
                    content.put("value", value);
                    contents.add(content);
                }
            }
            return Server.Reply.json(200, contents);
        });
    }

    /** "bet_amount" -> "Bet amount". */
    static String words(String key) {
        String s = key.replace('_', ' ').trim();
        return s.isEmpty() ? s : Character.toUpperCase(s.charAt(0)) + s.substring(1);
    }
}
