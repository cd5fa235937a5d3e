/*
 * Produces a coin's state as it moves along a quadratic curve during the inherited time window.
 * Each call samples the curve at the elapsed fraction of the window, takes alpha from a short
 * fade-in or fade-out generator and adds the rolling generator's value. The sub-generators are
 * called through their one-argument getData, so each call also updates their stored last time.
 */
package com.velravio.aldaza.surfaceview.generator;

import android.graphics.Path;
import android.graphics.PathMeasure;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

public class DataCoinGenerator extends TimebaseGenerator<DataCoin> {
    private final float sx, sy;
    private final float ex, ey;
    private final PathMeasure pathMeasure;
    private final AlphaProportionGenerator fadeIn;
    private final AlphaProportionGenerator fadeOut;
    private final RollingDegreesGenerator rollingEffect;
    private final Interpolator pathInterpolator;

    public DataCoinGenerator(long startTimestamp, long endTimestamp, float sx, float sy, float controlX, float controlY, float ex, float ey) {
        super(startTimestamp, endTimestamp);

        this.sx = sx;
        this.sy = sy;
        this.ex = ex;
        this.ey = ey;

        Path path = new Path();
        path.moveTo(sx, sy);
        path.quadTo(controlX, controlY, ex, ey);

        // The curve is measured once here, so each frame only looks up a distance along it.
        pathMeasure = new PathMeasure(path, false);
        // Fade-in spans the first 35 time units, from half to full opacity, and fade-out spans the
        // last 35, down to zero.
        fadeIn = new AlphaProportionGenerator(0.5f, 1.0f, startTimestamp, startTimestamp + 35);
        fadeOut = new AlphaProportionGenerator(1.0f, 0.0f, endTimestamp - 35, endTimestamp);
        rollingEffect = new RollingDegreesGenerator(25f, 10f, startTimestamp, endTimestamp);
        pathInterpolator = new LinearInterpolator();
    }

    @Override
    public DataCoin getData(long t, long deltaT) {
        if (t < startTimestamp) {
            return new DataCoin(sx, sy, 1.0f, 0.0f);
        } else if (t > endTimestamp) {
            return new DataCoin(ex, ey, 0.0f, 0.0f);
        } else {
            float[] position = new float[2];
            // Example: halfway through the window the linear interpolator returns 0.5, so the
            // position is read at half the curve's arc length.
            pathMeasure.getPosTan(pathMeasure.getLength() * pathInterpolator.getInterpolation((t - startTimestamp) / (float) (endTimestamp - startTimestamp)), position, null);
            float alpha = 1.0f;
            if (fadeIn.inDuration(t)) {
                alpha = fadeIn.getData(t);
            } else if (fadeOut.inDuration(t)) {
                alpha = fadeOut.getData(t);
            }
            return new DataCoin(position[0], position[1], alpha, rollingEffect.getData(t));
        }
    }
}
