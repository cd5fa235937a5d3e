/*
 * Immutable per-frame ring state. DataRingGenerator fills the radius with a scale factor from 1 to
 * 3, alongside an alpha proportion.
 */
package com.velravio.aldaza.surfaceview.generator;

public class DataRing {
    private final float radius;
    private final float alphaProportion;

    public DataRing(float radius, float alphaProportion) {
        this.radius = radius;
        this.alphaProportion = alphaProportion;
    }

    public float getAlphaProportion() {
        return alphaProportion;
    }

    public float getRadius() {
        return radius;
    }
}
