package com.elnetia.plugin.elmelio.data;

/** A league (tournament) of a sport that the user may pick as a favourite. */
public class MyFavoriteLeague {
    public String sportId;
    public String tournamentId;
    public String tournamentName;
    public String categoryName;
    public String iconUrl;
}
