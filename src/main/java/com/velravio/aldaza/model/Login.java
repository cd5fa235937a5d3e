package com.velravio.aldaza.model;

/** The game's own sign-in (POST /api/authenticate). */
public class Login {
    private String accessToken;
    private String userId;

    public String getAccessToken() {
        return accessToken;
    }

    public String getUserId() {
        return userId;
    }
}
