package com.elnetia.plugin.elmelio.data;

/** A market of a sport that the user may pick as a favourite; id is the pair's own. */
public class MyFavoriteMarket {
    public String id;
    public String sportId;
    public String marketId;
    public String marketName;
}
