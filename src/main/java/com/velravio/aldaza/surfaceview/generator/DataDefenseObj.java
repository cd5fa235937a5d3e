/*
 * State of a defender at one moment: the centre is fixed when it is built, alpha and Y tilt are
 * set afterwards, and GameEngine.update copies all three onto the drawn defender.
 */
package com.velravio.aldaza.surfaceview.generator;

/** A defender (UFO or lightning) at one moment: centre, alpha, tilt about the Y axis. */
public class DataDefenseObj {
    private final float centerX;
    private final float centerY;
    /**
     * Stays 0, Java's default for a float field, until setAlphaProportion is called.
     */
    private float alphaProportion;
    private float rollingYDegrees;

    public DataDefenseObj(float centerX, float centerY) {
        this.centerX = centerX;
        this.centerY = centerY;
    }

    public float getCenterX() {
        return centerX;
    }

    public float getCenterY() {
        return centerY;
    }

    public float getAlphaProportion() {
        return alphaProportion;
    }

    public void setAlphaProportion(float alphaProportion) {
        this.alphaProportion = alphaProportion;
    }

    public float getRollingYDegrees() {
        return rollingYDegrees;
    }

    public void setRollingYDegrees(float rollingYDegrees) {
        this.rollingYDegrees = rollingYDegrees;
    }
}
