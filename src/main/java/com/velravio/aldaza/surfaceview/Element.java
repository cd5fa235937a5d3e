/*
 * Holds a drawable object's rectangle as four edges in surface coordinates plus its drawing
 * transforms. Size and centre are computed from the edges on each call, not stored. Collision
 * areas are kept relative, so moving or resizing the element carries its hit boxes along without
 * updating them. getCollisionArea turns them into absolute rectangles each time it is called.
 */
package com.velravio.aldaza.surfaceview;

import android.graphics.RectF;

/**
 * A thing drawn on the game surface: its bounds, alpha (0..1), rotation, tilt about the X and Y axes, scale, and
 * its collision areas, given as fractions of its bounds (the whole bounds when none are set).
 */
public class Element {
    /**
     * Package-private fields. Nothing keeps right at least left or bottom at least top, so a
     * reversed rectangle gives a negative width or height.
     */
    float left;
    float top;
    float right;
    float bottom;
    float alphaProportion;
    float rotateDegrees;
    float rollingXDegrees;
    float rollingYDegrees;
    /**
     * Scale starts at 1, while the other transforms start at 0.
     */
    float scaleX = 1f;
    float scaleY = 1f;
    RectF[] collisionArea;

    public Element(float l, float t, float r, float b, float alphaProportion) {
        setRect(l, t, r, b);
        this.alphaProportion = alphaProportion;
    }

    public float left() {
        return left;
    }

    public float top() {
        return top;
    }

    public float right() {
        return right;
    }

    public float bottom() {
        return bottom;
    }

    public float width() {
        return right - left;
    }

    public float height() {
        return bottom - top;
    }

    public float centerX() {
        return (left + right) * 0.5f;
    }

    public float centerY() {
        return (top + bottom) * 0.5f;
    }

    public void setRect(float l, float t, float r, float b) {
        left = l;
        top = t;
        right = r;
        bottom = b;
    }

    /** Moves the centre, keeping the size. */
    public void setCenter(float cx, float cy) {
        // Example: an element at (0,0)-(40,20) moved to centre (100,50) becomes (80,40)-(120,60).
        setCenter(cx, cy, width() * 0.5f, height() * 0.5f);
    }

    /** Bounds of half-width [halfWidth] and half-height [halfHeight] around (cx, cy). */
    public void setCenter(float cx, float cy, float halfWidth, float halfHeight) {
        setRect(cx - halfWidth, cy - halfHeight, cx + halfWidth, cy + halfHeight);
    }

    public float getAlphaProportion() {
        return alphaProportion;
    }

    public void setAlphaProportion(float alphaProportion) {
        this.alphaProportion = alphaProportion;
    }

    public float getRotateDegrees() {
        return rotateDegrees;
    }

    public void setRotateDegrees(float rotateDegrees) {
        this.rotateDegrees = rotateDegrees;
    }

    public float getRollingXDegrees() {
        return rollingXDegrees;
    }

    public void setRollingXDegrees(float rollingXDegrees) {
        this.rollingXDegrees = rollingXDegrees;
    }

    public float getRollingYDegrees() {
        return rollingYDegrees;
    }

    public void setRollingYDegrees(float rollingYDegrees) {
        this.rollingYDegrees = rollingYDegrees;
    }

    public float getScaleX() {
        return scaleX;
    }

    public float getScaleY() {
        return scaleY;
    }

    public void setScale(float scale) {
        // One value for both axes; there is no setter here that sets them separately.
        scaleX = scale;
        scaleY = scale;
    }

    public void setCollisionArea(RectF[] collisionArea) {
        this.collisionArea = collisionArea;
    }

    /** The collision areas in surface coordinates. */
    public RectF[] getCollisionArea() {
        if (collisionArea == null) {
            // With no areas set, the whole bounds form the single area, returned as a new RectF.
            return new RectF[]{new RectF(left, top, right, bottom)};
        }
        // A new array of new rectangles on each call, so callers may change the result without
        // touching the stored fractions.
        RectF[] areas = new RectF[collisionArea.length];
        for (int i = 0; i < areas.length; i++) {
            RectF f = collisionArea[i];
            // Neither scale nor rotation is applied. Example: bounds (100,200)-(300,300) have
            // width 200 and height 100, so the fraction (0.25,0,0.75,0.5) gives
            // (150,200)-(250,250).
            areas[i] = new RectF(left + f.left * width(), top + f.top * height(), left + f.right * width(), top + f.bottom * height());
        }
        return areas;
    }
}
