/*
 * Interpolates a scale factor linearly across a time window, returning the start or end value
 * outside it. From 1 to 4 over 0 to 1000, time 250 gives 1 + 0.25 × 3 = 1.75. The timeframe
 * argument is ignored.
 */
package com.velravio.aldaza.surfaceview.generator;

public class ScaleGenerator extends TimebaseGenerator<Float> {
    private final float startScale;
    private final float endScale;

    public ScaleGenerator(float startScale, float endScale, long startTimestamp, long endTimestamp) {
        super(startTimestamp, endTimestamp);
        this.startScale = startScale;
        this.endScale = endScale;
    }

    @Override
    public Float getData(long timestamp, long timeframe) {
        if (timestamp < startTimestamp) {
            return startScale;
        } else if (timestamp > endTimestamp) {
            return endScale;
        } else {
            float diff = endScale - startScale;
            return startScale + (timestamp - startTimestamp) / (float) (endTimestamp - startTimestamp) * diff;
        }
    }
}
