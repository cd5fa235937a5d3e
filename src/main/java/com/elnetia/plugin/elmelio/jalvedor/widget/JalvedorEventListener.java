package com.elnetia.plugin.elmelio.jalvedor.widget;

import androidx.annotation.NonNull;

import xl.DorroTia;

/**
 * What the bet slip's list and footer report to the screen: stake and selection changes, the feature toggles of a
 * selection (type 1 refreshes the booking state, 2 recalculates the slip, 3 marks the selections changed), the one-cut
 * hint and odds, the share code, a request to sign in.
 */
public interface JalvedorEventListener {
    void onBetButtonStateChanged(boolean enabled);
    void onRecommendationClicked();
    void onGalvoVioClicked();
    void onRecommendationsLoaded(boolean hasRecommend);
    void onObreNorHintClosed();
    void onResetRequested();
    void onSelectionUpdated(@NonNull DorroTia selection);
    void onSelectionRemoved(@NonNull DorroTia selection);
    void onStakeChanged(@NonNull String text);
    void onContentChanged(int type);
    void onSelectionRestored(@NonNull DorroTia selection);
    void onDrawSaveToggled(int type, boolean obreNorOn);
    void onObreNorToggled(int type, boolean obreNorOn);
    void onEarlyGoalsToggled(int type, boolean obreNorOn);
    void onFastBreakToggled(int type, boolean obreNorOn);
    void onObreNorOddsChanged(int ecOdds);
    void onShareDialogShown();
    void onShareCodeReady(@NonNull String code, @NonNull String url);
    void onStakeSubmitted(@NonNull String msg);
    void onOutrightStakeReset();
    void onPrimaryOptionToggled(int actionType, boolean isSelected);
    void onSecondaryOptionToggled(int actionType, boolean isSelected);
    void onLoginRequested();
    void onOneUpToggled(int type, boolean obreNorOn);
    void onTwoUpToggled(int type, boolean obreNorOn);
}
