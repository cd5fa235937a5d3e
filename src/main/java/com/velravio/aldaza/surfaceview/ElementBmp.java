/*
 * Wraps Element with a set of bitmap frames and a current frame index that starts at 0.
 * moveToNextFrame steps forward through the frames; a looping instance wraps around, and a
 * non-looping one stops on the last frame. getBitmap draws whichever frame is current.
 */
package com.velravio.aldaza.surfaceview;

import android.graphics.Bitmap;

public class ElementBmp extends Element {

    private int bmpIndex;
    private boolean loop;
    private Bitmap[] bmp;

    public ElementBmp(Bitmap bmp, float l, float t, float r, float b) {
        this(new Bitmap[]{bmp}, false, l, t, r, b, 1);
    }

    public ElementBmp(Bitmap bmp, float l, float t, float r, float b, float alphaProportion) {
        this(new Bitmap[]{bmp}, false, l, t, r, b, alphaProportion);
    }

    public ElementBmp(Bitmap[] bmp, boolean loop, float l, float t, float r, float b) {
        this(bmp, loop, l, t, r, b, 1);
    }

    public ElementBmp(Bitmap[] bmp, boolean loop, float l, float t, float r, float b, float alphaProportion) {
        super(l, t, r, b, alphaProportion);
        this.bmp = bmp;
        this.loop = loop;
    }

    public Bitmap getBitmap() {
        return bmp[bmpIndex];
    }

    public void moveToNextFrame() {
        if (hasNextFrame()) {
            bmpIndex++;
            // The modulo only matters when looping; with 3 frames, index 2 becomes 3 and then
            // wraps to 0. A non-looping instance never gets past the last index, because
            // hasNextFrame blocks the increment.
            bmpIndex %= bmp.length;
        }
    }

    public boolean hasNextFrame() {
        return loop || bmpIndex < bmp.length - 1;
    }

    public void moveToFrame(int newBmpIndex) {
        // Clamps into the range 0 to length-1; with 4 frames, -2 gives 0 and 9 gives 3.
        bmpIndex = Math.min(Math.max(0, newBmpIndex), bmp.length - 1);
    }

    /**
     * bmpIndex is left as it is, so it keeps pointing at the same position in the new array.
     */
    public void setBmp(Bitmap[] bmp) {
        this.bmp = bmp;
    }

    /**
     * Only clone uses this, and it assigns the fields right after construction.
     */
    private ElementBmp() {
        super(0f, 0f, 0f, 0f, 0);
    }

    @Override
    public ElementBmp clone() {
        ElementBmp copy = new ElementBmp();
        copy.left = this.left;
        copy.top = this.top;
        copy.right = this.right;
        copy.bottom = this.bottom;
        copy.alphaProportion = this.alphaProportion;
        copy.rotateDegrees = this.rotateDegrees;
        copy.rollingXDegrees = this.rollingXDegrees;

        // The frame array and collisionArea are shared with the original rather than duplicated,
        // and the copy starts on the same frame.
        copy.bmp = this.bmp;
        copy.loop = this.loop;
        copy.bmpIndex = this.bmpIndex;
        copy.collisionArea = this.collisionArea;
        return copy;
    }

}
