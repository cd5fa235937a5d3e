/*
 * Maps a timestamp to an alpha value along two linear ramps, start to middle and then middle to
 * end, holding the start value before the window and the end value after it. Callers normally use
 * the base class's one-argument getData, which supplies the elapsed time; this class ignores that
 * delta.
 */
package com.velravio.aldaza.surfaceview.generator;

public class AlphaProportionAdvancedGenerator extends BaseGenerator<Float> {
    private final long startTimestamp;
    private final long middleTimestamp;
    private final long endTimestamp;
    private final float startAlphaProportion;
    private final float middleAlphaProportion;
    private final float endAlphaProportion;

    public AlphaProportionAdvancedGenerator(long startTimestamp, long middleTimestamp, long endTimestamp) {
        // By default the value rises from 0 to 1 at the middle timestamp and falls back to 0 at
        // the end.
        this(0.0f, 1.0f, 0.0f, startTimestamp, middleTimestamp, endTimestamp);
    }

    public AlphaProportionAdvancedGenerator(float startAlphaProportion, float middleAlphaProportion, float endAlphaProportion, long startTimestamp, long middleTimestamp, long endTimestamp) {
        this.startTimestamp = startTimestamp;
        this.middleTimestamp = middleTimestamp;
        this.endTimestamp = endTimestamp;
        this.startAlphaProportion = startAlphaProportion;
        this.middleAlphaProportion = middleAlphaProportion;
        this.endAlphaProportion = endAlphaProportion;
    }

    @Override
    public Float getData(long t, long deltaT) {
        if (t < startTimestamp) {
            return startAlphaProportion;
        } else if (t <= middleTimestamp) {
            // Example: start 0, middle 100, alphas 0 and 1, t 25 gives 25/100*1+0 = 0.25; t equal
            // to middle gives exactly the middle value.
            return (t - startTimestamp) / (float) (middleTimestamp - startTimestamp) * (middleAlphaProportion - startAlphaProportion) + startAlphaProportion;
        } else if (t <= endTimestamp) {
            return (t - middleTimestamp) / (float) (endTimestamp - middleTimestamp) * (endAlphaProportion - middleAlphaProportion) + middleAlphaProportion;
        } else {
            return endAlphaProportion;
        }
    }
}
