package com.elnetia.plugin.elmelio.data;

import java.util.List;

/** A sport's favourite markets. */
public class FavoriteMarket {
    public String sportId;
    public List<FavoriteMarketItem> markets;
}
