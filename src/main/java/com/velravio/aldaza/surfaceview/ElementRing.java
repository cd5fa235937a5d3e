/*
 * Element that keeps the radius it was built with and passes that radius twice to setCenter,
 * together with the center point.
 */
package com.velravio.aldaza.surfaceview;

class ElementRing extends Element {

    private final float initRadius;

    public ElementRing(float centerX, float centerY, float initRadius) {
        super(0,0,0,0,1);
        this.initRadius = initRadius;
        setCenter(centerX, centerY, initRadius, initRadius);
    }

    public float getInitRadius() {
        return initRadius;
    }
}
