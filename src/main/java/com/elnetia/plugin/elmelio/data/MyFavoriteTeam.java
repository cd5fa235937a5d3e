package com.elnetia.plugin.elmelio.data;

/** A team (competitor) that the user may pick as a favourite, with the league it plays in. */
public class MyFavoriteTeam {
    public String tournamentId;
    public String competitorId;
    public String competitorName;
    public String iconUrl;
}
