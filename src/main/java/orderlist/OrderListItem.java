package orderlist;

import com.elnetia.plugin.elmelio.data.ROrderEntity;

/** An order's row of an order list. */
public class OrderListItem extends OrderEntry {
    public final ROrderEntity order;

    public OrderListItem(ROrderEntity order) {
        this.order = order;
    }
}
