package com.elnetia.plugin.elmelio.data;

/** A favourite market: its id and name. */
public class FavoriteMarketItem {
    public String id;
    public String name;
}
