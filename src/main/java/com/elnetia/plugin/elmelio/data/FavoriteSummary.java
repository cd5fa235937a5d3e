package com.elnetia.plugin.elmelio.data;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

/** The user's favourites as the back end answers them: sports, leagues, teams, markets, odds range and stakes. */
public class FavoriteSummary {
    public List<FavoriteSport> sports;
    public List<FavoriteTournament> tournaments;
    public List<FavoriteTeam> teams;
    public List<FavoriteMarket> markets;
    public FavoriteOddsRange oddsRange;
    public MyFavoriteStake stake;

    /** The favourite sports by id, in the order saved. */
    public HashMap<String, FavoriteSport> getSportRefMapping() {
        LinkedHashMap<String, FavoriteSport> map = new LinkedHashMap<>();
        if (sports != null) for (FavoriteSport s : sports) map.put(s.id, s);
        return map;
    }

    /** The favourite leagues by tournament id, in the order saved. */
    public HashMap<String, FavoriteTournament> getTournamentRefMapping() {
        LinkedHashMap<String, FavoriteTournament> map = new LinkedHashMap<>();
        if (tournaments != null) for (FavoriteTournament t : tournaments) map.put(t.tournamentId, t);
        return map;
    }

    /** The favourite teams by competitor id, in the order saved. */
    public HashMap<String, FavoriteTeam> getTeamRefMapping() {
        LinkedHashMap<String, FavoriteTeam> map = new LinkedHashMap<>();
        if (teams != null) for (FavoriteTeam t : teams) map.put(t.competitorId, t);
        return map;
    }
}
