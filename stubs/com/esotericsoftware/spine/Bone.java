/* Stand-in for the Spine runtime (com.esotericsoftware.spine; served by no registry): a bone of a skeleton, in its
 * setup pose (animations are not applied to bones); world values follow the parents' offsets and scales. */
package com.esotericsoftware.spine;

public class Bone {
    final BoneData data;
    final Bone parent;
    float x, y, rotation, scaleX, scaleY, worldX, worldY, worldScaleX, worldScaleY;

    Bone(BoneData data, Bone parent) {
        this.data = data;
        this.parent = parent;
        x = data.x;
        y = data.y;
        rotation = data.rotation;
        scaleX = data.scaleX;
        scaleY = data.scaleY;
    }

    public BoneData getData() { return data; }
    public Bone getParent() { return parent; }
    public float getX() { return x; }
    public float getY() { return y; }
    public float getRotation() { return rotation; }
    public float getScaleX() { return scaleX; }
    public float getScaleY() { return scaleY; }
    public float getWorldX() { return worldX; }
    public float getWorldY() { return worldY; }
    public float getWorldScaleX() { return worldScaleX; }
    public float getWorldScaleY() { return worldScaleY; }

    void updateWorldTransform(float skeletonX, float skeletonY) {
        if (parent == null) {
            worldX = skeletonX + x;
            worldY = skeletonY + y;
            worldScaleX = scaleX;
            worldScaleY = scaleY;
        } else {
            worldX = parent.worldX + x * parent.worldScaleX;
            worldY = parent.worldY + y * parent.worldScaleY;
            worldScaleX = parent.worldScaleX * scaleX;
            worldScaleY = parent.worldScaleY * scaleY;
        }
    }
}
