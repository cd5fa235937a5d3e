/*
 * Interpolates alpha linearly between two values over the inherited start and end timestamps,
 * clamping to the first value before the window and to the last value after it.
 */
package com.velravio.aldaza.surfaceview.generator;

public class AlphaProportionGenerator extends TimebaseGenerator<Float> {
    private final float startAlphaProportion;
    private final float endAlphaProportion;

    public AlphaProportionGenerator(long startTimestamp, long endTimestamp) {
        // By default it fades from fully opaque to transparent.
        this(1.0f, 0.0f, startTimestamp, endTimestamp);
    }

    public AlphaProportionGenerator(float startAlphaProportion, float endAlphaProportion, long startTimestamp, long endTimestamp) {
        super(startTimestamp, endTimestamp);
        this.startAlphaProportion = startAlphaProportion;
        this.endAlphaProportion = endAlphaProportion;
    }

    @Override
    public Float getData(long t, long deltaT) {
        if (t < startTimestamp) {
            return startAlphaProportion;
        }
        if (t > endTimestamp) {
            return endAlphaProportion;
        }
        // Example: window 100 to 200, alpha 1 to 0, t 150 gives 0.5*(-1)+1 = 0.5.
        return (t - startTimestamp) / (float) (endTimestamp - startTimestamp) * (endAlphaProportion - startAlphaProportion) + startAlphaProportion;
    }
}
