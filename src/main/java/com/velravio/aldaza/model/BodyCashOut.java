package com.velravio.aldaza.model;

/** Body of POST /api/cashout/request/session: whether the game cashed out by itself (forfeit) or the player did. */
public class BodyCashOut {
    private final boolean auto;

    public BodyCashOut(boolean auto) {
        this.auto = auto;
    }
}
