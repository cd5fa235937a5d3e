package com.elnetia.plugin.elmelio.data;

/** The odds range of the user's favourites; a max of Integer.MAX_VALUE has no upper limit. */
public class MyFavoriteOddRange {
    public float min;
    public float max;
}
