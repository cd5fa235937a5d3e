package com.elnetia.plugin.elmelio.data;

import java.util.List;

/** The sports whose leagues are asked for. */
public class PostSportId {
    public List<String> sportIds;
}
