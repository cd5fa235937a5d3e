package com.elnetia.plugin.elmelio.data;

import java.util.List;

/** A page of the player's sports orders (the bet history): how many there are in all, and this page's. */
public class ROrder {
    public int totalNum;
    public List<ROrderEntity> entityList;
}
