/*
 * Stand-in (not the real back end): the stand-in server's media routes, so that image and GIF URLs have something to
 * load:
 *   GET standin/image/{name}      a 1x1 GIF whose colour follows the name (any URL the server hands out for an image)
 *   GET gifs/trending?limit=      Giphy-shaped lists (the chat's GIF picker; its base URL is StandIn.baseUrl() + "v1/gifs/"):
 *   GET gifs/search?q=&limit=       {data: [{id, title, images: {fixed_height: {url, width, height}, original: ...}}], pagination}
 */
package com.elnetia.standin.routes;

import com.elnetia.standin.Server;
import com.elnetia.standin.StandIn;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MediaRoutes implements Server.Routes {
    @Override
    public void register(Server.Router router) {
        router.get("standin/image/{name}", call -> Server.Reply.bytes(200, "image/gif", gif(call.param("name").hashCode())));
        router.get("gifs/trending", call -> gifs("trending", call));
        router.get("gifs/search", call -> gifs(String.valueOf(call.param("q")), call));
    }

    /** The URL of a placeholder image for this name. */
    public static String imageUrl(String name) {
        return StandIn.baseUrl() + "standin/image/" + name;
    }

    private static Map<String, Object> gifs(String query, Server.Call call) {
        int limit = call.param("limit") == null ? 25 : Integer.parseInt(call.param("limit"));
        List<Map<String, Object>> data = new ArrayList<>();
        for (int i = 0; i < limit; i++) {
            String id = query.replaceAll("[^A-Za-z0-9]", "_") + "-" + i;
            Map<String, Object> rendition = new LinkedHashMap<>();
            rendition.put("url", imageUrl(id + ".gif"));
            rendition.put("width", "200");
            rendition.put("height", "200");
            Map<String, Object> gif = new LinkedHashMap<>();
            gif.put("id", id);
            gif.put("title", query + " " + (i + 1));
            gif.put("images", Map.of("fixed_height", rendition, "original", rendition));
            data.add(gif);
        }
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("data", data);
        body.put("pagination", Map.of("total_count", limit, "count", limit, "offset", 0));
        return body;
    }

    // A 1x1 GIF of one colour.
    private static byte[] gif(int colour) {
        return new byte[] {'G', 'I', 'F', '8', '9', 'a', 1, 0, 1, 0, (byte) 0x80, 0, 0,
                (byte) (colour >> 16), (byte) (colour >> 8), (byte) colour, 0, 0, 0,
                0x2C, 0, 0, 0, 0, 1, 0, 1, 0, 0, 0x02, 0x02, 0x44, 0x01, 0x00, 0x3B};
    }
}
