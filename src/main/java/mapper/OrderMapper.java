package mapper;

import com.elnetia.plugin.elmelio.data.ROrderEntity;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import orderlist.OrderListItem;

/** Turns a page of orders into an order list's rows. */
public final class OrderMapper {
    private OrderMapper() {}

    /**
     * The rows of [orders] from index [from]; [withShareCode] keeps only orders that have a share code; [filter]
     * (a winningStatus, or null for all) keeps only orders of that status.
     */
    public static List<OrderListItem> toListItems(List<ROrderEntity> orders, int from, boolean withShareCode, Integer filter) {
        List<OrderListItem> items = new ArrayList<>();
        for (int i = from; i < orders.size(); i++) {
            ROrderEntity order = orders.get(i);
            if (withShareCode && (order.shareCode == null || order.shareCode.isEmpty())) continue;
            if (filter != null && order.winningStatus != filter) continue;
            items.add(new OrderListItem(order));
        }
        return items;
    }

    /**
     * The event query of a live or pre-match list: the sport, its quick markets ([marketIds], "1,18"), the
     * tournaments it is narrowed to (none: all), the least odds shown, the product (1 live, 3 pre-match) and the page.
     * Sent as its JSON text.
     */
    public static JsonArray buildQuery(String sportId, String marketIds, List<String> tournamentIds, double minOdds,
            int productId, int pageNum) {
        JsonObject query = new JsonObject();
        query.addProperty("sportId", sportId);
        query.addProperty("marketId", marketIds);
        JsonArray tournaments = new JsonArray();
        for (String id : tournamentIds) tournaments.add(id);
        query.add("tournamentId", tournaments);
        query.addProperty("minOdds", minOdds);
        query.addProperty("productId", productId);
        query.addProperty("pageNum", pageNum);
        JsonArray array = new JsonArray();
        array.add(query);
        return array;
    }
}
