package com.elnetia.plugin.elmelio.data;

/**
 * One of the player's open sports bets as the cash-out pages show it: its stakes, its potential win and the cash-out
 * offer the back end computed for it ({@link CashOut}).
 */
public class Bet {
    public String id;
    /** The stake still in the bet (less after a partial cash-out) and the stake it was placed with. */
    public String stake;
    public String originStake;
    public int combinationNum;
    public String maxCashOutAmount;
    public CashOut cashOut;
    private String potWin;
    private String reason;
    private boolean useGift;
    private boolean cashable;

    public boolean isUseGift() {
        return useGift;
    }

    public boolean isCashable() {
        return cashable;
    }

    /** Marks the bet cashable or not from a later offer, without loading the bet again. */
    public void setCashableLocal(boolean cashable) {
        this.cashable = cashable;
    }

    /** Why the bet cannot be cashed out now. */
    public String getReason() {
        return reason;
    }

    public String getDisplayedPotWin() {
        return potWin;
    }

    /** Takes the state of a newer copy of the same bet. */
    public void update(Bet bet) {
        stake = bet.stake;
        originStake = bet.originStake;
        combinationNum = bet.combinationNum;
        maxCashOutAmount = bet.maxCashOutAmount;
        cashOut = bet.cashOut;
        potWin = bet.potWin;
        reason = bet.reason;
        useGift = bet.useGift;
        cashable = bet.cashable;
    }
}
