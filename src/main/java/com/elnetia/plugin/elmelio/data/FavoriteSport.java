package com.elnetia.plugin.elmelio.data;

/** A favourite sport: the back end's sport id. */
public class FavoriteSport {
    public String id;
}
