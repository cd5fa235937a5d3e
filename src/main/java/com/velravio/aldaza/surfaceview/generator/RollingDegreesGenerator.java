/*
 * Interpolates linearly between two degree values across a time window and clamps to the end
 * values outside it. From 25 to 10 over 0 to 1000, time 400 gives 25 + 0.4 × (-15) = 19. The
 * timeframe argument is ignored.
 */
package com.velravio.aldaza.surfaceview.generator;

public class RollingDegreesGenerator extends TimebaseGenerator<Float> {
    private final float startDegrees;
    private final float endDegrees;

    public RollingDegreesGenerator(float startDegrees, float endDegrees, long startTimestamp, long endTimestamp) {
        super(startTimestamp, endTimestamp);
        this.startDegrees = startDegrees;
        this.endDegrees = endDegrees;
    }

    @Override
    public Float getData(long timestamp, long timeframe) {
        if (timestamp < startTimestamp) {
            return startDegrees;
        } else if (timestamp > endTimestamp) {
            return endDegrees;
        } else {
            float diff = endDegrees - startDegrees;
            return startDegrees + (timestamp - startTimestamp) / (float) (endTimestamp - startTimestamp) * diff;
        }
    }
}
