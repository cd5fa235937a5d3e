package com.elnetia.plugin.elmelio.data;

import java.util.List;

/** A favourite league: its tournament id, the league's name, id and category, and its favourite teams. */
public class FavoriteTournament {
    public String tournamentId;
    public String leagueId;
    public String leagueName;
    public String categoryName;
    public List<FavoriteTeam> competitors;
}
