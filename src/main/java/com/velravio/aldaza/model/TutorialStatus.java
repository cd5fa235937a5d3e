package com.velravio.aldaza.model;

/** Whether the player has passed the tutorial. */
public class TutorialStatus {
    private boolean passed;

    public boolean isPassed() {
        return passed;
    }
}
