package com.elnetia.plugin.elmelio.data;

/** A favourite team: its competitor id, name and the tournament it was picked in. */
public class FavoriteTeam {
    public String competitorId;
    public String tournamentId;
    public String name;
}
