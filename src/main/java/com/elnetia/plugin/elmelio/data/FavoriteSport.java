package com.elnetia.plugin.elmelio.data;

import java.util.List;

/** A favourite sport: the back end's sport id, and its favourite leagues. */
public class FavoriteSport {
    public String id;
    public List<FavoriteTournament> tournaments;
}
