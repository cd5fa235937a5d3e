/* Stand-in for the Spine runtime (com.esotericsoftware.spine; served by no registry): the box a skeleton covers, from
 * its exported bounds around its position. */
package com.esotericsoftware.spine;

public class SkeletonBounds {
    private float minX, minY, maxX, maxY;

    public void update(Skeleton skeleton, boolean updateAabb) {
        SkeletonData d = skeleton.getData();
        minX = skeleton.x + d.x;
        minY = skeleton.y + d.y;
        maxX = minX + d.width;
        maxY = minY + d.height;
    }

    public float getMinX() { return minX; }
    public float getMinY() { return minY; }
    public float getMaxX() { return maxX; }
    public float getMaxY() { return maxY; }
    public float getWidth() { return maxX - minX; }
    public float getHeight() { return maxY - minY; }
}
