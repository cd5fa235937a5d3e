package com.velravio.aldaza.model;

/** The player's soccer account (GET patron/s-soccer-account): the token that /api/authenticate takes. */
public class FlickBall {
    private String token;

    public String getToken() {
        return token;
    }
}
