package com.elnetia.plugin.jackpot.data;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's jackpot orders of one history tab.
 */
public class OrderList {
    public List<Order> entityList = new ArrayList<>();
}
