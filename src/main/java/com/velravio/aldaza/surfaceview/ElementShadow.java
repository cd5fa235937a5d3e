/*
 * Element that starts as an empty rectangle at full alpha, is placed by a center and two radii,
 * and exposes its bounds as a RectF.
 */
package com.velravio.aldaza.surfaceview;

import android.graphics.RectF;

import java.util.Arrays;

public class ElementShadow extends Element {

    public ElementShadow() {
        super(0f, 0f, 0f, 0f, 1f);
    }

    public RectF getRectF() {
        return new RectF(left, top, right, bottom);
    }

    public void setCenterRadius(float cx, float cy, float radiusX, float radiusY) {
        // Radii are half-extents; cx 100 with radiusX 20 gives left 80 and right 120.
        setRect(cx - radiusX, cy - radiusY, cx + radiusX, cy + radiusY);
    }

    @Override
    public String toString() {
        // Includes collisionArea as array contents, which helps when logging shadow positions.
        return "ElementShadow{" +
                "left=" + left +
                ", top=" + top +
                ", right=" + right +
                ", bottom=" + bottom +
                ", alphaProportion=" + alphaProportion +
                ", rollingXDegrees=" + rollingXDegrees +
                ", rollingYDegrees=" + rollingYDegrees +
                ", rotateDegrees=" + rotateDegrees +
                ", collisionArea=" + Arrays.toString(collisionArea) +
                '}';
    }
}
