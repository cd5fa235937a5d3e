package com.velravio.common.business;

import android.os.Bundle;

import account.AccountEventListener;
import navigation.GotoTarget;

/**
 * What the games need from the host app: where the games back end is, who plays in which country
 * and language, and a way back into the host's own screens.
 */
public abstract class AbstractVelraVioManager {
    public abstract String getLanguageCode();

    public abstract void setLanguageCode(String languageCode);

    public abstract String getBaseUrl();

    public abstract String getCountryCurrency();

    /** Opens a screen of the host app (sign-in, deposit) with optional extras. */
    public abstract void gotoElneTia(GotoTarget target, Bundle bundle);

    public abstract void addAccountUpdatedListener(AccountEventListener listener);

    public abstract void removeAccountUpdatedListener(AccountEventListener listener);
}
