package com.elnetia.android.data;

import java.util.List;

/** The ads of one place in the app. */
public class AdSpots {

    public String spotId;

    public List<Ads> ads;

    /** The spot's first ad, or null. */
    public Ads getFirstAd() {
        return ads == null || ads.isEmpty() ? null : ads.get(0);
    }
}
