package com.elnetia.plugin.elmelio.data;

/** The back end's answer to a deposit claimed by hand with its channel transaction id. */
public class ManualClaim {
    /** "Title. Message" to show the user. */
    public String reason;
    /** 1 when the id matched a deposit. */
    public int isMatch;
    /** The matched deposit's status; 90: it had already been credited. */
    public int finalStatus;
}
