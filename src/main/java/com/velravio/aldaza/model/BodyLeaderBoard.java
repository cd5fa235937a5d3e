package com.velravio.aldaza.model;

/** Body of POST /api/practice/leaderboard: a practice streak. */
public class BodyLeaderBoard {
    private final int score;

    public BodyLeaderBoard(int score) {
        this.score = score;
    }
}
