package com.elnetia.plugin.yyg.data;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of goods, each with its current round.
 */
public class GoodsData {
    public List<Goods> entityList = new ArrayList<>();
    public PageExtra extra;
}
