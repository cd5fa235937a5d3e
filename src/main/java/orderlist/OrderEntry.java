package orderlist;

/** One entry of an order list: an order's row (OrderListItem) or the page cursor after the rows (OrderPageEntry). */
public abstract class OrderEntry {
}
