package com.elnetia.plugin.elmelio.data;

/** A sport the user may pick as a favourite; leagueSettingType says whether its leagues are picked too. */
public class MyFavoriteSport {
    public String id;
    public String name;
    public String iconUrl;
    public String leagueSettingType;
    public boolean selected;
}
