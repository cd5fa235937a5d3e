package com.velravio.aldaza.model;

/** A shot's confirmed result: the amount won so far (what a cash-out pays), what the next shot pays, whether the game is over, the streak and its multiplier index. */
public class GameData {
    private final String winAmount;
    private final boolean gameOver;
    private final int streak;
    private final int multiIndex;
    private String nextWinAmount;

    public GameData(String winAmount, boolean gameOver, int streak, int multiIndex) {
        this.winAmount = winAmount;
        this.gameOver = gameOver;
        this.streak = streak;
        this.multiIndex = multiIndex;
    }

    public String getWinAmount() {
        return winAmount;
    }

    public boolean isGameOver() {
        return gameOver;
    }

    public int getStreak() {
        return streak;
    }

    /** What the next shot pays when it scores. */
    public String getNextWinAmount() {
        return nextWinAmount;
    }

    public int getMultiIndex() {
        return multiIndex;
    }
}
