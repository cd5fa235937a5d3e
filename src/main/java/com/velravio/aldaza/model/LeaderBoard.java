package com.velravio.aldaza.model;

import java.util.List;

/** The practice leaderboard (GET /api/practice/leaderboard): the top records and the player's own. */
public class LeaderBoard {
    private final List<LeaderBoardData> topRecords;
    private final LeaderBoardData currentUser;

    public LeaderBoard(List<LeaderBoardData> topRecords, LeaderBoardData currentUser) {
        this.topRecords = topRecords;
        this.currentUser = currentUser;
    }

    public List<LeaderBoardData> geTopRecords() {
        return topRecords;
    }

    public LeaderBoardData getCurrentUser() {
        return currentUser;
    }
}
