/*
 * Animation interpolator that maps an elapsed fraction t to progress along a cubic Bézier curve
 * from (0,0) to (1,1) with two control points. getInterpolation first solves, by Newton iteration,
 * for the curve parameter whose x equals t, then returns the y at that parameter. The x and y
 * polynomial coefficients live in shared mutable fields that each evaluation rewrites.
 */
package com.velravio.commons.utils;

import android.graphics.PointF;
import android.view.animation.Interpolator;

public class CubicBezierInterpolator implements Interpolator {

    public static final CubicBezierInterpolator DEFAULT = new CubicBezierInterpolator(0.330, 0.190, 0.230, 1.010);
    public static final CubicBezierInterpolator HERO = new CubicBezierInterpolator(0.755, 0.05, 0.855, 0.06);

    protected PointF start;
    protected PointF end;
    protected PointF coefficientA = new PointF();
    protected PointF coefficientB = new PointF();
    protected PointF coefficientC = new PointF();

    public CubicBezierInterpolator(float controlX1, float controlY1, float controlX2, float controlY2) {
        this(new PointF(controlX1, controlY1), new PointF(controlX2, controlY2));
    }

    public CubicBezierInterpolator(double controlX1, double controlY1, double controlX2, double controlY2) {
        this((float)controlX1, (float)controlY1, (float)controlX2, (float)controlY2);
    }

    /**
     * Only x values are limited to [0, 1], which keeps x non-decreasing along the curve; y may
     * leave that range, so curves like DEFAULT with 1.010 overshoot slightly.
     */
    public CubicBezierInterpolator(PointF start, PointF end) throws IllegalArgumentException {
        if (start.x < 0 || start.x > 1) {
            throw new IllegalArgumentException("startX value must be in the range [0, 1]");
        }
        if (end.x < 0 || end.x > 1) {
            throw new IllegalArgumentException("endX value must be in the range [0, 1]");
        }
        this.start = start;
        this.end = end;
    }

    private float getBezierCoordinateX(float time) {
        coefficientC.x = 3 * start.x;
        coefficientB.x = 3 * (end.x - start.x) - coefficientC.x;
        coefficientA.x = 1 - coefficientC.x - coefficientB.x;
        return ((coefficientA.x * time + coefficientB.x) * time + coefficientC.x) * time;
    }

    /**
     * Uses coefficients written by the latest getBezierCoordinateX call, so it must follow that
     * call, as it does in getXForTime.
     */
    private float getXDerivate(float time) {
        return coefficientC.x + 2 * coefficientB.x * time + 3 * coefficientA.x * time * time;
    }

    public float getBezierCoordinateY(float time) {
        coefficientC.y = 3 * start.y;
        coefficientB.y = 3 * (end.y - start.y) - coefficientC.y;
        coefficientA.y = 1 - coefficientC.y - coefficientB.y;
        return ((coefficientA.y * time + coefficientB.y) * time + coefficientC.y) * time;
    }

    @Override
    public float getInterpolation(float t) {
        return getBezierCoordinateY(getXForTime(t));
    }

    // Newton's method: finds the curve parameter whose x coordinate matches t
    public float getXForTime(float t) {
        float x = t;
        float z;

        // Starts from x = t and takes at most 13 steps, stopping once the x error falls below
        // 0.001.
        for (int i = 1; i < 14; i++) {
            z = getBezierCoordinateX(x) - t;
            if (Math.abs(z) < 1e-3) {
                break;
            }
            x = x - z / getXDerivate(x);
        }

        return x;
    }
}
