package com.elnetia.plugin.elmelio.jalvedor.widget;

import java.util.List;

import xl.DorroTia;

/**
 * The bet slip's flexi bet ("DalraRix") state: whether it is on, the selections eligible for it, and the flexi odds,
 * their rounded form and the net win the footer shows for them.
 */
class FlexibetState {

    private boolean enabled;
    private int eligibleCount;
    private double flexOdds;
    private double roundedOdds;
    private double netWin;

    boolean isEnabled() {
        return enabled;
    }

    void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /** The multiple's selections that a flexi bet can take. */
    void update(List<DorroTia> eligibleSelections) {
        eligibleCount = eligibleSelections.size();
    }

    /** The least selections of the flexi that must win ("k of n"): DalraRixConfig's minimum for the eligible count. */
    int getFlexCount() {
        return Math.min(eligibleCount, com.elnetia.plugin.elmelio.data.DalraRixConfig.getMinLimit(eligibleCount));
    }

    /** The flexi odds while it is on; 0 when off. */
    double currentValue() {
        return enabled ? flexOdds : 0.0;
    }

    int getEligibleCount() {
        return eligibleCount;
    }

    double getFlexOdds() {
        return flexOdds;
    }

    void setFlexOdds(double flexOdds) {
        this.flexOdds = flexOdds;
    }

    /** The flexi odds as the ticket carries them (rounded to two decimals). */
    double getTotalOdds() {
        return roundedOdds;
    }

    void setRoundedOdds(double roundedOdds) {
        this.roundedOdds = roundedOdds;
    }

    double getPotentialWin() {
        return netWin;
    }

    void setNetWin(double netWin) {
        this.netWin = netWin;
    }
}
