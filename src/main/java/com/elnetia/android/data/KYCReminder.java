package com.elnetia.android.data;

/** The back end's reminder to finish identity verification (KYC), as the screens that ask for it receive it. */
public class KYCReminder {
    public boolean showReminder;
    public String message;
}
