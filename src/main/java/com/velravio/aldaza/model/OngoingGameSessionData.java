/*
 * Tells the presenter whether to resume. When ongoing is true, its session id is saved and the
 * game's data is fetched to continue. Otherwise the stored id is cleared and a new game starts
 * from the stake.
 */
package com.velravio.aldaza.model;

/** Whether the player has an unfinished paid game (GET /api/session/check). */
public class OngoingGameSessionData {
    private final boolean ongoing;
    private final String gameSessionId;
    private final String userId;

    public OngoingGameSessionData(boolean ongoing, String gameSessionId, String userId) {
        this.ongoing = ongoing;
        this.gameSessionId = gameSessionId;
        this.userId = userId;
    }

    public boolean isOngoing() {
        return ongoing;
    }

    public String getGameSessionId() {
        return gameSessionId;
    }

    public String getUserId() {
        return userId;
    }
}
