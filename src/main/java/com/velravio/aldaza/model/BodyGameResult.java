package com.velravio.aldaza.model;

/** Body of POST /api/result/confirm: the outcome of the shot the ball showed. */
public class BodyGameResult {
    private final boolean win;

    public BodyGameResult(boolean win) {
        this.win = win;
    }
}
