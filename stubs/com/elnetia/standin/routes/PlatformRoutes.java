/*
 * Stand-in (not the real back end): the stand-in server's routes for the games platform (the lobby and its CMS):
 *   GET lobby/v1/configuration                      the lobby's settings (none with -Dstandin.lobbyConfiguration=off,
 *                                                   a business error with =busy)
 *   GET lobby/v1/banner-config                      the lobby's banners: the first games of the catalogue
 *   GET lobby/v1/categories, lobby/v1/providers     tabs and game providers, from the catalogue below
 *   GET lobby/v3/section/list                       home sections: top games, recently played (the app fills it from
 *                                                   the games it keeps), each category, providers
 *   GET lobby/v1/games?categoryId&offset&limit      a page of games (all, or of a category)
 *   GET lobby/v1/section/games?sectionId&offset&limit, lobby/v1/section/provider/games?providerId&offset&limit
 *   GET lobby/v1/section/games/fetchByGameIds?gameIds=1,2   those games, in that order
 *   GET lobby/v1/search?gameName[&isMyFavourite], lobby/v1/search/{category|provider}/{id}?gameName
 *   GET lobby/v1/games/searchByName?gameName        one game by its slug or name (bizCode 9005 when unknown)
 *   GET/POST/DELETE lobby/v1/user/favourites[/add|/remove] {gameId}   the signed-in user's favourites, in their order
 *   PUT lobby/v1/user/favourites/swap {gameIds}     the favourites' new order
 *   GET games-common/v1/notification/get            lobby notifications (none)
 *   GET lobby/v1/exit-recommendations?game          the games a game's exit dialog recommends: others of its category first
 *   GET lobby/v1/games/getByRanking                 the featured games widget: per category its games, most players first,
 *                                                   each with a deep link whose query opens it from the lobby (game=slug);
 *                                                   none for a country (countrycode) other than the stand-in's; HTTP 503
 *                                                   with -Dstandin.ranking=off
 *   GET evriLix/client/campaign?campaignCode        a campaign test's variant for the player (the four codes the app maps)
 *   GET evriLix/client/visitor?campaignId&variantId  a visit counted: the campaign's status and the player's round (visits)
 *   GET evriLix/client/conversion?campaignId&variantId&eventName&round[&amount]   a conversion noted: the campaign's status
 * Every game is answered in the fields both lobbies read (GameDetails and LobbyV2GameDetailsModel).
 */
package com.elnetia.standin.routes;

import com.elnetia.standin.Server;
import com.elnetia.standin.State;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class PlatformRoutes implements Server.Routes {
    /** The back end's "game not available" code. */
    public static final int GAME_NOT_AVAILABLE = 9005;

    private static final String[][] CATEGORIES = {{"1", "Crash"}, {"2", "Table"}, {"3", "Wheel"}};
    private static final String[][] PROVIDERS = {{"1", "Velravio"}, {"2", "Goldmine Studio"}};
    /** slug, display name, category id, provider id */
    private static final String[][] GAMES = {
        {"red-black", "Red-Black", "2", "1"},
        {"spin-da-bottle", "Spin da' Bottle", "3", "1"},
        {"spin-to-win", "Spin-to-win", "3", "1"},
        {"even-odd", "Even Odd", "2", "1"},
        {"pocket-rockets", "Pocket Rockets", "1", "1"},
        {"sporty-hero", "Hero", "1", "1"},
        {"wheel-and-deal", "Wheel and Deal", "3", "2"},
        {"the-goldmine", "The Goldmine", "2", "2"},
        {"fruit-hunt", "Fruit Hunt", "2", "1"},
        {"spin-match", "Spin Match", "3", "1"},
        {"rush", "Rush", "1", "1"},
        {"sporty-jet", "Sporty Jet", "1", "1"},
        {"crazy-rider", "Crazy Rider", "1", "1"},
        {"sporty-kick", "Sporty Kick", "1", "1"},
        {"sporty-skills", "Sporty Skills", "1", "1"},
        {"galaxy-go", "Galaxy Go", "1", "1"},
        {"one-punch", "One Punch", "1", "1"},
        {"night-n-day", "Night and Day", "3", "2"},
        {"red-card", "Red Card", "3", "2"},
        {"soccer", "Sporty Soccer", "1", "1"},
        {"roulette", "Roulette", "3", "1"},
        {"ping-pong", "Ping Pong", "1", "1"},
        // a game the app holds no native version of: the lobby opens it on the web
        {"keno", "Keno", "2", "1"},
        {"speedy-bingo", "Speedy Bingo", "3", "1"},
    };

    /** Favourite game ids by user id, most recent last. */
    static final Map<String, Set<Integer>> FAVOURITES = new ConcurrentHashMap<>();

    @Override
    public void register(Server.Router router) {
        // -Dstandin.lobbyConfiguration=off: a back end of the lobby before the configuration (the View lobby);
        // =busy: a back end that answers with a business error
        router.get("lobby/v1/configuration", call -> "off".equals(System.getProperty("standin.lobbyConfiguration"))
            ? Server.Reply.json(404, Map.of("bizCode", 404, "message", "Not found"))
            : "busy".equals(System.getProperty("standin.lobbyConfiguration")) ? Server.Reply.fail(19000, "Service busy")
            : Server.Reply.ok(Map.of("pageSize", 30)));
        router.get("lobby/v1/banner-config", call -> {
            List<Map<String, Object>> banners = new ArrayList<>();
            String base = "http://" + call.header("host") + "/";
            for (int i = 0; i < 3; i++) {
                Map<String, Object> b = new LinkedHashMap<>();
                b.put("id", i + 1);
                b.put("name", GAMES[i][1]);
                b.put("imageUrl", base + "static/banners/" + GAMES[i][0] + ".png");
                b.put("gameName", GAMES[i][0]);
                b.put("position", i + 1);
                banners.add(b);
            }
            return Server.Reply.ok(banners);
        });
        router.get("lobby/v1/categories", call -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (int i = 0; i < CATEGORIES.length; i++) {
                Map<String, Object> c = new LinkedHashMap<>();
                c.put("id", Integer.parseInt(CATEGORIES[i][0]));
                c.put("name", CATEGORIES[i][1]);
                c.put("index", i + 1);
                c.put("isTab", true);
                list.add(c);
            }
            return Server.Reply.ok(list);
        });
        router.get("lobby/v1/providers", call -> Server.Reply.ok(providers()));
        router.get("lobby/v3/section/list", call -> Server.Reply.ok(Map.of("result", sections(call))));
        router.get("lobby/v1/games", call -> {
            List<Map<String, Object>> games = games(call, g -> call.param("categoryId") == null || g[2].equals(call.param("categoryId")));
            return page(call, games);
        });
        router.get("lobby/v1/section/games", call -> {
            String id = call.param("sectionId");
            List<Map<String, Object>> games = games(call, g -> "0".equals(id) || g[2].equals(id));
            Map<String, Object> section = section(call, id, categoryName(id), "horizontal", games);
            section.put("gameListVO", slice(call, games));
            return Server.Reply.ok(section);
        });
        router.get("lobby/v1/section/provider/games", call -> {
            List<Map<String, Object>> games = games(call, g -> g[3].equals(call.param("providerId")));
            return Server.Reply.ok(Map.of("data", slice(call, games), "total", games.size()));
        });
        router.get("lobby/v1/section/games/fetchByGameIds", call -> {
            List<Map<String, Object>> games = new ArrayList<>();
            String ids = call.param("gameIds");
            for (String id : ids == null ? new String[0] : ids.split(",")) {
                for (Map<String, Object> g : games(call, x -> true)) {
                    if (String.valueOf(g.get("gameId")).equals(id.trim())) games.add(g);
                }
            }
            return Server.Reply.ok(List.of(Map.of("gameListVO", games)));
        });
        Server.Handler search = call -> {
            String q = String.valueOf(call.param("gameName")).toLowerCase(Locale.ROOT);
            String path = call.path;
            String id = call.param("id");
            boolean favourites = "true".equals(call.param("isMyFavourite"));
            Set<Integer> fav = favourites(call);
            List<Map<String, Object>> found = games(call, g ->
                (g[0].contains(q) || g[1].toLowerCase(Locale.ROOT).contains(q))
                    && (!path.contains("search/category/") || g[2].equals(id))
                    && (!path.contains("search/provider/") || g[3].equals(id)));
            if (favourites) found.removeIf(g -> !fav.contains((Integer) g.get("gameId")));
            return Server.Reply.ok(Map.of("data", found, "suggestions", List.of()));
        };
        router.get("lobby/v1/search", search);
        router.get("lobby/v1/search/category/{id}", search);
        router.get("lobby/v1/search/provider/{id}", search);
        router.get("lobby/v1/games/searchByName", call -> {
            String name = String.valueOf(call.param("gameName"));
            for (Map<String, Object> g : games(call, x -> x[0].equalsIgnoreCase(name) || x[1].equalsIgnoreCase(name))) {
                return Server.Reply.ok(g);
            }
            return Server.Reply.fail(GAME_NOT_AVAILABLE, "Game not available");
        });
        router.get("lobby/v1/user/favourites", call -> {
            if (call.user() == null) return Server.Reply.fail(CommonRoutes.SIGNED_OUT, "Please log in");
            return page(call, favouriteGames(call));
        });
        router.post("lobby/v1/user/favourites/add", call -> {
            if (call.user() == null) return Server.Reply.fail(CommonRoutes.SIGNED_OUT, "Please log in");
            int id = Integer.parseInt(call.param("gameId"));
            favourites(call).add(id);
            return Server.Reply.ok(Map.of("gameId", id));
        });
        router.delete("lobby/v1/user/favourites/remove", call -> {
            if (call.user() == null) return Server.Reply.fail(CommonRoutes.SIGNED_OUT, "Please log in");
            Set<Integer> fav = favourites(call);
            fav.remove(Integer.parseInt(call.param("gameId")));
            return Server.Reply.ok(favouriteGames(call));
        });
        router.put("lobby/v1/user/favourites/swap", call -> {
            if (call.user() == null) return Server.Reply.fail(CommonRoutes.SIGNED_OUT, "Please log in");
            Set<Integer> fav = favourites(call);
            synchronized (fav) {
                List<Integer> order = new ArrayList<>();
                call.json().getAsJsonArray("gameIds").forEach(id -> { if (fav.contains(id.getAsInt())) order.add(id.getAsInt()); });
                fav.removeAll(order);
                List<Integer> rest = new ArrayList<>(fav);
                fav.clear();
                fav.addAll(order);
                fav.addAll(rest);
            }
            return Server.Reply.ok(favouriteGames(call));
        });
        router.get("lobby/v1/games/getByRanking", call -> {
            if ("off".equals(System.getProperty("standin.ranking"))) {
                return Server.Reply.json(503, Map.of("bizCode", 503, "message", "Service unavailable"));
            }
            String base = "http://" + call.header("host") + "/";
            String country = call.header("countrycode");
            List<Map<String, Object>> ranking = new ArrayList<>();
            for (String[] c : country == null || country.equalsIgnoreCase(State.get().country) ? CATEGORIES : new String[0][]) {
                List<Map<String, Object>> games = new ArrayList<>();
                for (Map<String, Object> g : games(call, x -> x[2].equals(c[0]))) {
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("displayName", g.get("displayName"));
                    m.put("imageUrl", g.get("imageUrl"));
                    m.put("deepLinkUrl", base + "lobby?game=" + g.get("name"));
                    m.put("onlineUserCount", g.get("onlineUserCount"));
                    games.add(m);
                }
                games.sort((a, b) -> (Integer) b.get("onlineUserCount") - (Integer) a.get("onlineUserCount"));
                Map<String, Object> category = new LinkedHashMap<>();
                category.put("name", c[1]);
                category.put("widgetImageUrl", base + "static/categories/" + c[0] + ".png");
                category.put("gameList", games.subList(0, Math.min(9, games.size())));
                ranking.add(category);
            }
            return Server.Reply.ok(ranking);
        });
        router.get("evriLix/client/campaign", call -> {
            String code = String.valueOf(call.param("campaignCode"));
            for (int i = 0; i < CAMPAIGNS.length; i++) {
                if (CAMPAIGNS[i][0].equals(code)) {
                    return Server.Reply.ok(Map.of("campaignId", i + 1, "campaignStatus", RUNNING, "variantId", 1, "variantValue", CAMPAIGNS[i][1]));
                }
            }
            return Server.Reply.json(404, Map.of("bizCode", 404, "message", "no campaign " + code));
        });
        router.get("evriLix/client/visitor", call -> {
            String key = (call.user() == null ? "" : call.user().id) + "/" + call.param("campaignId");
            int round = VISITS.merge(key, 1, Integer::sum);
            return Server.Reply.ok(Map.of("campaignStatus", RUNNING, "currentRound", round));
        });
        router.get("evriLix/client/conversion", call -> Server.Reply.ok(Map.of("campaignStatus", RUNNING)));
        router.get("games-common/v1/notification/get", call -> Server.Reply.ok(List.of()));
        router.get("lobby/v1/exit-recommendations", call -> {
            String game = call.param("game");
            String category = null;
            for (String[] g : GAMES) if (g[0].equals(game)) category = g[2];
            String same = category;
            List<Map<String, Object>> list = games(call, g -> !g[0].equals(game) && g[2].equals(same));
            list.addAll(games(call, g -> !g[0].equals(game) && !g[2].equals(same)));
            return Server.Reply.ok(new ArrayList<>(list.subList(0, Math.min(4, list.size()))));
        });
    }

    /** campaign code, the variant's value (the campaign tests' button colours, the rain test's switch) */
    private static final String[][] CAMPAIGNS = {
        {"Button_color_test_AD", "#2E7D32"}, {"Button_color_test_AD2", "#1565C0"}, {"PR_BetButton_color_test", "#C62828"},
        {"SH_Rain_Campaign_Test", "on"},
    };
    /** A running campaign (the app's ANCampaignStatus.RUNNING). */
    private static final int RUNNING = 1;
    /** Visits per player and campaign. */
    private static final Map<String, Integer> VISITS = new ConcurrentHashMap<>();

    private interface Filter {
        boolean keep(String[] game);
    }

    private static int gameId(String[] g) {
        for (int i = 0; i < GAMES.length; i++) if (GAMES[i] == g) return i + 1;
        return 0;
    }

    private static Set<Integer> favourites(Server.Call call) {
        State.User user = call.user();
        return user == null ? new LinkedHashSet<>() : FAVOURITES.computeIfAbsent(user.id, k -> Collections.synchronizedSet(new LinkedHashSet<>()));
    }

    /** The user's favourite games, in the user's order. */
    private static List<Map<String, Object>> favouriteGames(Server.Call call) {
        List<Integer> order;
        Set<Integer> fav = favourites(call);
        synchronized (fav) { order = new ArrayList<>(fav); }
        List<Map<String, Object>> list = games(call, g -> order.contains(gameId(g)));
        list.sort(java.util.Comparator.comparingInt(g -> order.indexOf((Integer) g.get("id"))));
        return list;
    }

    private static String categoryName(String id) {
        for (String[] c : CATEGORIES) if (c[0].equals(id)) return c[1];
        return "Top Games";
    }

    private static List<Map<String, Object>> games(Server.Call call, Filter filter) {
        String base = "http://" + call.header("host") + "/";
        Set<Integer> fav = favourites(call);
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = 0; i < GAMES.length; i++) {
            String[] g = GAMES[i];
            if (!filter.keep(g)) continue;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", i + 1);
            m.put("gameId", i + 1);
            m.put("name", g[0]);
            m.put("displayName", g[1]);
            m.put("categoryId", Integer.parseInt(g[2]));
            m.put("categoryName", categoryName(g[2]));
            m.put("providerName", PROVIDERS[Integer.parseInt(g[3]) - 1][1]);
            m.put("imageUrl", base + "static/games/" + g[0] + ".png");
            m.put("launchUrl", base + "games/" + g[0]);
            m.put("launchRate", 100);
            m.put("nativeSupportVersion", 1);
            m.put("position", i + 1);
            m.put("onlineUserCount", 100 + 7 * i);
            m.put("isFavourite", fav.contains(i + 1));
            m.put("metaInfo", Map.of("deepLinkCode", g[0], "gameUrl", base + "games/" + g[0], "minimumAppVersionSupported", 1));
            list.add(m);
        }
        return list;
    }

    private static List<Map<String, Object>> providers() {
        List<Map<String, Object>> list = new ArrayList<>();
        for (String[] p : PROVIDERS) {
            int count = 0;
            for (String[] g : GAMES) if (g[3].equals(p[0])) count++;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", Integer.parseInt(p[0]));
            m.put("name", p[1]);
            m.put("totalGamesCount", count);
            m.put("isVisible", true);
            list.add(m);
        }
        return list;
    }

    private static Map<String, Object> section(Server.Call call, String id, String name, String listType, List<Map<String, Object>> games) {
        Map<String, Object> s = new LinkedHashMap<>();
        s.put("key", "0".equals(id) ? "top_n_games_in_region" : "category_" + id);
        s.put("sectionId", Integer.parseInt(id));
        s.put("sectionName", name);
        s.put("listType", listType);
        s.put("categoryId", Integer.parseInt(id));
        s.put("gameListVO", games);
        s.put("limit", 10);
        s.put("total", games.size());
        s.put("showAll", true);
        return s;
    }

    private static List<Map<String, Object>> sections(Server.Call call) {
        List<Map<String, Object>> list = new ArrayList<>();
        list.add(section(call, "0", "Top Games", "horizontal", games(call, g -> true)));
        Map<String, Object> recent = section(call, String.valueOf(CATEGORIES.length + 2), "Recently Played", "horizontal", List.of());
        recent.put("key", "recently_played");
        list.add(recent);
        for (String[] c : CATEGORIES) {
            list.add(section(call, c[0], c[1], "double_row", games(call, g -> g[2].equals(c[0]))));
        }
        Map<String, Object> providers = section(call, String.valueOf(CATEGORIES.length + 1), "Providers", "provider_card", List.of());
        providers.put("key", "game_providers");
        providers.put("providerList", providers());
        list.add(providers);
        return list;
    }

    private static List<Map<String, Object>> slice(Server.Call call, List<Map<String, Object>> all) {
        int offset = parse(call.param("offset"), 0);
        int limit = parse(call.param("limit"), all.size());
        return all.subList(Math.min(offset, all.size()), Math.min(offset + limit, all.size()));
    }

    private static Server.Reply page(Server.Call call, List<Map<String, Object>> all) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("bizCode", 10000);
        m.put("message", "success");
        m.put("total", all.size());
        m.put("data", slice(call, all));
        return Server.Reply.json(200, m);
    }

    private static int parse(String v, int fallback) {
        try {
            return v == null ? fallback : Integer.parseInt(v);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
