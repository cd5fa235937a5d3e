/*
 * The id of a newly opened paid game, which the engine saves and sends as the session header.
 */
package com.velravio.aldaza.model;

/** A new paid game (GET /api/session/generate?betAmount=). */
public class GameSession {
    private final String gameSessionId;

    public GameSession(String gameSessionId) {
        this.gameSessionId = gameSessionId;
    }

    public String getGameSessionId() {
        return gameSessionId;
    }
}
