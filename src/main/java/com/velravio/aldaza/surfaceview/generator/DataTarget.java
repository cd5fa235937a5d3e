/*
 * Immutable state of the target at one moment, read by GameEngine.update each frame to place,
 * fade, tilt, rotate and scale the drawn target; update does not read size.
 */
package com.velravio.aldaza.surfaceview.generator;

/** The target at one moment: centre, size and its effects (alpha, tilt, rotation, scale). */
public class DataTarget {
    private final float centerX;
    private final float centerY;
    private final float size;
    private final float alphaProportion;
    private final float rollingDegrees;
    private final float rotateDegrees;
    private final float scale;

    /**
     * Short form for a target without effects: alpha 1, no tilt or rotation, scale 1.
     */
    public DataTarget(float centerX, float centerY, float size) {
        this(centerX, centerY, size, 1f, 0f, 0f, 1f);
    }

    /**
     * Rolling comes before rotate, and both are floats, so swapping the two degree arguments still
     * compiles.
     */
    public DataTarget(float centerX, float centerY, float size, float alphaProportion, float rollingDegrees, float rotateDegrees, float scale) {
        this.centerX = centerX;
        this.centerY = centerY;
        this.size = size;
        this.alphaProportion = alphaProportion;
        this.rollingDegrees = rollingDegrees;
        this.rotateDegrees = rotateDegrees;
        this.scale = scale;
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

    public float getAlphaProportion() {
        return alphaProportion;
    }

    public float getRollingDegrees() {
        return rollingDegrees;
    }

    public float getRotateDegrees() {
        return rotateDegrees;
    }

    public float getScale() {
        return scale;
    }
}
