/* Stand-in for the Spine Android runtime (com.esotericsoftware.spine.android; served by no registry): fixed bounds. */
package com.esotericsoftware.spine.android;

public class RawBounds implements BoundsProvider {
    private final double x, y, width, height;

    public RawBounds(double x, double y, double width, double height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    @Override
    public double[] computeBounds(SpineController controller) {
        return new double[] {x, y, width, height};
    }
}
