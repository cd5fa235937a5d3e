/*
 * Immutable value for one coin at one moment; each field is set once in the constructor, so every
 * moment needs a new instance.
 */
package com.velravio.aldaza.surfaceview.generator;

/** A coin flying off the hit target: position, alpha, tilt. */
public class DataCoin {
    private final float x;
    private final float y;
    private final float alphaProportion;
    private final float rollingDegrees;

    public DataCoin(float x, float y, float alphaProportion, float rollingDegrees) {
        this.x = x;
        this.y = y;
        this.alphaProportion = alphaProportion;
        this.rollingDegrees = rollingDegrees;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public float getAlphaProportion() {
        return alphaProportion;
    }

    public float getRollingDegrees() {
        return rollingDegrees;
    }
}
