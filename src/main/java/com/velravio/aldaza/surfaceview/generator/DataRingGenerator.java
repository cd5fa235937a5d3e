/*
 * Animates an expanding, fading ring over one time window. The scale grows from 1 to 3 while alpha
 * falls from 1 to 0, both linear and clamped to their end values outside the window.
 */
package com.velravio.aldaza.surfaceview.generator;

public class DataRingGenerator extends BaseGenerator<DataRing> {
    private final ScaleGenerator scaleGenerator;
    private final AlphaProportionGenerator alphaProportionGenerator;

    public DataRingGenerator(long startTimestamp, long endTimestamp) {
        scaleGenerator = new ScaleGenerator(1f, 3f, startTimestamp, endTimestamp);
        alphaProportionGenerator = new AlphaProportionGenerator(1f, 0f, startTimestamp, endTimestamp);
    }

    @Override
    public DataRing getData(long timestamp, long timeframe) {
        // The timeframe is ignored; the result depends only on the timestamp, and a new DataRing
        // is made each call.
        return new DataRing(scaleGenerator.getData(timestamp), alphaProportionGenerator.getData(timestamp));
    }
}
