/*
 * One leaderboard row, read only through getters. GamePresenter takes the score from the player's
 * own row as the practice high score.
 */
package com.velravio.aldaza.model;

/** One row of the leaderboard. */
public class LeaderBoardData {
    private String userId;
    private String userName;
    private String country;
    private int rank;
    private int score;

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getCountry() {
        return country;
    }

    public int getRank() {
        return rank;
    }

    public int getScore() {
        return score;
    }
}
