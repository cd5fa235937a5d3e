/*
 * Immutable centre and size of a ball, handed to the defender setup as the flying ball's end point
 * and collision diameter.
 */
package com.velravio.aldaza.surfaceview.generator;

/** The ball at one moment: centre, diameter, alpha, spin frame. */
public class DataBall {
    private final float centerX;
    private final float centerY;
    private final float size;

    public DataBall(float centerX, float centerY, float size) {
        this.centerX = centerX;
        this.centerY = centerY;
        this.size = size;
    }

    public float getCenterX() {
        return centerX;
    }

    public float getCenterY() {
        return centerY;
    }

    public float getSize() {
        return size;
    }
}
