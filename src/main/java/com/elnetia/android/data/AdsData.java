package com.elnetia.android.data;

import java.util.List;

/** The ads the back end answers, by spot. */
public class AdsData {

    public List<AdSpots> adSpots;
}
