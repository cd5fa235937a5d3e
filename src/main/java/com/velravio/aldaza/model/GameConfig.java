/*
 * Stake settings read from the server. GamePresenter treats a null choices list as practice mode,
 * and a maxStreak of zero or below turns off the automatic cash-out.
 */
package com.velravio.aldaza.model;

import java.util.List;

/** The stakes the game offers (GET /api/betamount/choices): currency, stake chips, the streak that ends a game. */
public class GameConfig {
    private final String currency;
    private final List<String> choices;
    private final int maxStreak;
    /**
     * The constructor doesn't set these and no setter exists here, so they are null on an object
     * built with it.
     */
    private String minBetAmount;
    private String maxBetAmount;

    public GameConfig(String currency, List<String> choices, int maxStreak) {
        this.currency = currency;
        this.choices = choices;
        this.maxStreak = maxStreak;
    }

    public String getCurrency() {
        return currency;
    }

    public List<String> getChoices() {
        return choices;
    }

    public int getMaxStreak() {
        return maxStreak;
    }

    public String getMinBetAmount() {
        return minBetAmount;
    }

    public String getMaxBetAmount() {
        return maxBetAmount;
    }
}
