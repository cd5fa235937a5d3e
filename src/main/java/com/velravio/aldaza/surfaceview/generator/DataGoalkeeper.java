/*
 * Immutable per-frame goalkeeper state: its horizontal center and which face bitmap to draw (0
 * while moving, 1 once frozen).
 */
package com.velravio.aldaza.surfaceview.generator;

public class DataGoalkeeper {

    private final float cx;

    private final int bmpIndex;

    public DataGoalkeeper(float cx, int bmpIndex) {
        this.cx = cx;
        this.bmpIndex = bmpIndex;
    }

    public float centerX() {
        return cx;
    }

    public int getBmpIndex() {
        return bmpIndex;
    }

}
