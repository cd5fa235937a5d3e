package com.elnetia.plugin.elmelio.data;

import java.util.List;

/** The favourite markets of one sport, as they are saved. */
public class MySelectedMarket {
    public String sportId;
    public List<String> marketIds;
}
