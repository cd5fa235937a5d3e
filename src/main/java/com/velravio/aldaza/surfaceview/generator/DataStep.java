/*
 * Immutable sample of a moving object: its time, its center, and a per-axis direction of -1, 0 or
 * 1. DataStepGenerator multiplies that direction by the travel distance, so a sample also encodes
 * which way the next step goes.
 */
package com.velravio.aldaza.surfaceview.generator;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class DataStep {
    private final long timestamp;
    private final float centerX;
    private final float centerY;
    private final int dirX;
    private final int dirY;

    public DataStep(long timestamp, float centerX, float centerY, int dirX, int dirY) {
        this.timestamp = timestamp;
        this.centerX = centerX;
        this.centerY = centerY;
        this.dirX = dirX;
        this.dirY = dirY;
    }

    public float getCenterX() {
        return centerX;
    }

    public float getCenterY() {
        return centerY;
    }

    public int getDirX() {
        return dirX;
    }

    public int getDirY() {
        return dirY;
    }

    public long getTimestamp() {
        return timestamp;
    }

    @Override
    public String toString() {
        return "DataStep{" +
                "timestamp=" + timestamp +
                ", centerX=" + centerX +
                ", centerY=" + centerY +
                ", dirX=" + dirX +
                ", dirY=" + dirY +
                '}';
    }

    /**
     * Source-only marker holding the direction constants. The values are used as signed
     * multipliers: LEFT_OR_TOP (-1) decreases a coordinate, RIGHT_OR_BOTTOM (+1) increases it, and
     * NONE holds it.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Direction {
        int LEFT_OR_TOP = -1;
        int NONE = 0;
        int RIGHT_OR_BOTTOM = 1;
    }
}
