package com.elnetia.plugin.yyg.data;

/**
 * The paging of a list page: the id to continue after and whether more pages follow.
 */
public class PageExtra {
    public String lastId;
    public boolean hasNext;
}
