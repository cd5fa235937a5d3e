package mapper;

import com.elnetia.plugin.elmelio.data.ROrderEntity;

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
}
