package com.velravio.aldaza.model;

/** The drawn outcome of the next shot (GET /api/prob/pre-result): true when it may score. */
public class GameProbability {
    private final boolean win;

    public GameProbability(boolean win) {
        this.win = win;
    }

    public boolean isWin() {
        return win;
    }
}
