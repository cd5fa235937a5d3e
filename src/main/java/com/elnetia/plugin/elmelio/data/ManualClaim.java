package com.elnetia.plugin.elmelio.data;

/**
 * The answer to a deposit claimed by hand: whether the channel's transaction was found
 * ({@code isMatch} 1), its final status (90: credited before) and the reason shown ("Title. Text").
 */
public class ManualClaim {
    public int isMatch;
    public int finalStatus;
    public String reason;
}
