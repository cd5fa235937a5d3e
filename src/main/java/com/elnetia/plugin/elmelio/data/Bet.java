package com.elnetia.plugin.elmelio.data;

/**
 * One of the player's open sports bets as the cash-out pages show it: its stakes, its potential win and the cash-out
 * offer the back end computed for it ({@link CashOut}).
 */
public class Bet {
    /** From this many selections on, a bet's offer is asked for on its own, not with the others. */
    private static final int HUGE_COMBO = 20;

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
    public boolean userFavorite;
    public java.util.List<Selection> selections;

    /** A selection of the bet with its odds now. */
    public static class Selection {
        public String id;
        public String currentOdds;
    }

    public boolean isHugeCombo() {
        return combinationNum >= HUGE_COMBO;
    }

    public CashOutBet toCashOutBet() {
        java.util.List<String> odds = new java.util.ArrayList<>();
        if (selections != null) for (Selection s : selections) odds.add(s.currentOdds);
        return new CashOutBet(id, odds);
    }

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
        userFavorite = bet.userFavorite;
        selections = bet.selections;
    }
}
