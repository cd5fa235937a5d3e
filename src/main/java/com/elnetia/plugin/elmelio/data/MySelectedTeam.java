package com.elnetia.plugin.elmelio.data;

import java.util.List;

/** The favourite teams of one league, as they are saved. */
public class MySelectedTeam {
    public String tournamentId;
    public List<String> competitorIds;
}
