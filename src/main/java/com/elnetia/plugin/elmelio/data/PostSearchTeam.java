package com.elnetia.plugin.elmelio.data;

/** A search for teams by name. */
public class PostSearchTeam {
    public String searchTerm;
}
