package com.elnetia.plugin.elmelio.data;

/** A favourite league: its tournament id, and the league's name and id. */
public class FavoriteTournament {
    public String tournamentId;
    public String leagueId;
    public String leagueName;
}
