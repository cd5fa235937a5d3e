/*
 * Stand-in (not the real back end): the stand-in server's routes for the news and TV screens:
 *   GET    sportymedia/news/categories                       the news categories
 *   GET    sportymedia/news/articles?categoryId&cursor&pageSize   a page of a category; cursor = index of the first row,
 *                                                            nextCursor/hasNextPage tell the next page
 *   GET    sportymedia/news/articles/{articleId}             one article or video (bizCode 4004 when there is none)
 *   GET    sportymedia/news/tags/{tagName}/articles?cursor&pageSize   a page of the articles carrying a tag
 *   GET    sportymedia/tv/config?timeZone                    the programme's dates (7 days from today in that zone)
 *   GET    sportymedia/tv/programs?timeZone&date             the programmes of one day, with the caller's reminders
 *   GET    sportymedia/tv/my-programs?timeZone&flag&pageSize  the programmes of the coming days, a page at a time;
 *                                                            flag = index of the first row, empty when no page is left
 *   POST   sportymedia/tv/subscriptions/{programId}          a reminder on (bizCode 4004 for an unknown programme)
 *   DELETE sportymedia/tv/subscriptions/{programId}          a reminder off
 * Articles and programmes are made from the request (category, index, day); the reminders are the state.
 */
package com.elnetia.standin.routes;

import com.elnetia.standin.Server;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;

public class NewsRoutes implements Server.Routes {
    static final int NOT_FOUND = 4004;
    static final String[] CATEGORIES = {"football", "basketball", "tennis"};
    static final int ARTICLES_PER_CATEGORY = 45;
    static final int PROGRAMMES_PER_DAY = 6;
    static final long DAY = 24 * 3600_000L;

    /** Reminders by caller (its token, or "guest"). */
    static final Map<String, Set<String>> REMINDERS = new ConcurrentHashMap<>();

    @Override
    public void register(Server.Router router) {
        router.get("sportymedia/news/categories", call -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (String c : CATEGORIES) list.add(Map.of("id", c, "name", Character.toUpperCase(c.charAt(0)) + c.substring(1)));
            return Server.Reply.ok(Map.of("categories", list));
        });
        router.get("sportymedia/news/articles", call -> {
            String category = call.param("categoryId");
            if (!List.of(CATEGORIES).contains(category)) return Server.Reply.fail(NOT_FOUND, "No such category");
            List<String> ids = new ArrayList<>();
            for (int i = 0; i < ARTICLES_PER_CATEGORY; i++) ids.add(category + "-" + i);
            return page(ids, call, category);
        });
        router.get("sportymedia/news/articles/{articleId}", call -> {
            Map<String, Object> article = article(call.param("articleId"), true);
            return article == null ? Server.Reply.fail(NOT_FOUND, "Article not found") : Server.Reply.ok(article);
        });
        router.get("sportymedia/news/tags/{tagName}/articles", call -> {
            String tag = call.param("tagName");
            List<String> ids = new ArrayList<>();
            for (String c : CATEGORIES) {
                for (int i = 0; i < ARTICLES_PER_CATEGORY; i++) {
                    if (c.equals(tag) || teamTag(i).equals(tag)) ids.add(c + "-" + i);
                }
            }
            return page(ids, call, null);
        });
        router.get("sportymedia/tv/config", call -> {
            TimeZone zone = zone(call.param("timeZone"));
            List<String> dates = new ArrayList<>();
            long today = startOfDay(System.currentTimeMillis(), zone);
            for (int d = 0; d < 7; d++) dates.add(day(today + d * DAY, zone));
            Map<String, Object> config = new LinkedHashMap<>();
            config.put("dates", dates);
            config.put("serverTimeZone", "+00:00");
            config.put("serverTimestamp", String.valueOf(System.currentTimeMillis()));
            config.put("streamUrl", null);
            return Server.Reply.ok(config);
        });
        router.get("sportymedia/tv/programs", call -> {
            TimeZone zone = zone(call.param("timeZone"));
            Long start = parseDay(call.param("date"), zone);
            if (start == null) return Server.Reply.fail(400, "date missing");
            List<Map<String, Object>> list = new ArrayList<>();
            for (int i = 0; i < PROGRAMMES_PER_DAY; i++) list.add(programme(start, i, zone, reminders(call)));
            return Server.Reply.ok(list);
        });
        router.get("sportymedia/tv/my-programs", call -> {
            TimeZone zone = zone(call.param("timeZone"));
            int from = parseInt(call.param("flag"), 0);
            int size = Math.max(1, parseInt(call.param("pageSize"), 10));
            int total = 7 * PROGRAMMES_PER_DAY;
            long today = startOfDay(System.currentTimeMillis(), zone);
            List<Map<String, Object>> list = new ArrayList<>();
            for (int n = from; n < Math.min(total, from + size); n++) {
                list.add(programme(today + (n / PROGRAMMES_PER_DAY) * DAY, n % PROGRAMMES_PER_DAY, zone, reminders(call)));
            }
            Map<String, Object> page = new LinkedHashMap<>();
            page.put("flag", from + size < total ? String.valueOf(from + size) : "");
            page.put("programList", list);
            return Server.Reply.ok(page);
        });
        router.post("sportymedia/tv/subscriptions/{programId}", call -> {
            String id = call.param("programId");
            if (!isProgramme(id)) return Server.Reply.fail(NOT_FOUND, "Programme not found");
            reminders(call).add(id);
            return Server.Reply.ok(null);
        });
        router.delete("sportymedia/tv/subscriptions/{programId}", call -> {
            String id = call.param("programId");
            if (!isProgramme(id)) return Server.Reply.fail(NOT_FOUND, "Programme not found");
            reminders(call).remove(id);
            return Server.Reply.ok(null);
        });
    }

    private static Server.Reply page(List<String> ids, Server.Call call, String category) {
        int from = parseInt(call.param("cursor"), 0);
        int size = Math.max(1, parseInt(call.param("pageSize"), 20));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (int i = from; i < Math.min(ids.size(), from + size); i++) rows.add(article(ids.get(i), false));
        boolean more = from + size < ids.size();
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("nextCursor", more ? String.valueOf(from + size) : "");
        page.put("hasNextPage", more);
        page.put("articleList", rows);
        page.put("articleQueryItem", category == null ? null : Map.of("categoryId", category));
        return Server.Reply.ok(page);
    }

    /** The article of an id "category-index"; every fifth one is a video. Null when the id names none. */
    static Map<String, Object> article(String id, boolean detail) {
        String[] parts = id == null ? new String[0] : id.split("-");
        int index = parts.length == 2 ? parseInt(parts[1], -1) : -1;
        if (index < 0 || index >= ARTICLES_PER_CATEGORY || !List.of(CATEGORIES).contains(parts[0])) return null;
        boolean video = index % 5 == 4;
        Map<String, Object> a = new LinkedHashMap<>();
        a.put("id", id);
        a.put("type", video ? "VIDEO" : "ARTICLE");
        a.put("headline", (video ? "Highlights: " : "") + parts[0] + " story " + (index + 1));
        a.put("publishTime", 1_760_000_000_000L - index * 3600_000L);
        a.put("previewImages", List.of(Map.of("width", 640, "height", 360, "url", "")));
        if (detail) {
            a.put("byLine", "Sports desk");
            a.put("body", "<p>The " + parts[0] + " story number " + (index + 1) + ".</p>");
            a.put("tags", List.of(Map.of("id", parts[0], "name", parts[0]), Map.of("id", teamTag(index), "name", teamTag(index))));
            a.put("video", video ? Map.of("duration", 90_000, "sources", List.of(
                    Map.of("width", 640, "height", 360, "type", "h264", "url", "sportymedia/media/" + id + ".mp4"))) : null);
        }
        return a;
    }

    static String teamTag(int index) {
        return "team" + (index % 3 + 1);
    }

    private static Map<String, Object> programme(long dayStart, int i, TimeZone zone, Set<String> reminders) {
        String id = "p-" + day(dayStart, zone) + "-" + i;
        Map<String, Object> p = new LinkedHashMap<>();
        p.put("id", id);
        p.put("title", "Matchday show " + (i + 1));
        p.put("description", "Live coverage, slot " + (i + 1));
        p.put("duration", 3600_000L);
        p.put("eventId", "sr:match:" + (1000 + i));
        p.put("sportsType", CATEGORIES[i % CATEGORIES.length]);
        p.put("startTime", dayStart + (10 + 2 * i) * 3600_000L);
        p.put("streamType", i % 4);
        p.put("isFavorite", reminders.contains(id));
        return p;
    }

    private static boolean isProgramme(String id) {
        return id != null && id.matches("p-\\d{4}-\\d{2}-\\d{2}-[0-" + (PROGRAMMES_PER_DAY - 1) + "]");
    }

    private static Set<String> reminders(Server.Call call) {
        String who = call.token() == null ? "guest" : call.token();
        return REMINDERS.computeIfAbsent(who, k -> ConcurrentHashMap.newKeySet());
    }

    private static TimeZone zone(String offset) {
        return TimeZone.getTimeZone("GMT" + (offset == null || offset.isEmpty() ? "+00:00" : offset));
    }

    private static long startOfDay(long time, TimeZone zone) {
        Calendar c = Calendar.getInstance(zone, Locale.ENGLISH);
        c.setTimeInMillis(time);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    private static String day(long time, TimeZone zone) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        f.setTimeZone(zone);
        return f.format(new Date(time));
    }

    private static Long parseDay(String date, TimeZone zone) {
        if (date == null) return null;
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        f.setTimeZone(zone);
        try {
            return f.parse(date).getTime();
        } catch (java.text.ParseException e) {
            return null;
        }
    }

    private static int parseInt(String s, int fallback) {
        try {
            return s == null || s.isEmpty() ? fallback : Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
