/* Stand-in for the Spine runtime (com.esotericsoftware.spine; served by no registry): a bone's setup pose. */
package com.esotericsoftware.spine;

public class BoneData {
    final String name;
    final BoneData parent;
    final float x, y, rotation, scaleX, scaleY;

    BoneData(String name, BoneData parent, float x, float y, float rotation, float scaleX, float scaleY) {
        this.name = name;
        this.parent = parent;
        this.x = x;
        this.y = y;
        this.rotation = rotation;
        this.scaleX = scaleX;
        this.scaleY = scaleY;
    }

    public String getName() { return name; }
    public BoneData getParent() { return parent; }
}
