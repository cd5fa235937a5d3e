package com.elnetia.plugin.elmelio.data;

/** The odds range of the favourites summary (0: unset; a max of Integer.MAX_VALUE has no upper limit). */
public class FavoriteOddsRange {
    public double min;
    public double max;
}
