/* Stand-in for the Spine runtime (com.esotericsoftware.spine; served by no registry): a skeleton made from its data:
 * bones, slots, the current skin, its position and scale. */
package com.esotericsoftware.spine;

import java.util.ArrayList;
import java.util.List;

public class Skeleton {
    public enum Physics { none, reset, update, pose }

    final SkeletonData data;
    final List<Bone> bones = new ArrayList<>();
    final List<Slot> slots = new ArrayList<>();
    Skin skin;
    float x, y, scaleX = 1, scaleY = 1;

    public Skeleton(SkeletonData data) {
        this.data = data;
        for (BoneData b : data.bones) bones.add(new Bone(b, b.parent == null ? null : findBone(b.parent.name)));
        for (SlotData s : data.slots) slots.add(new Slot(s, s.boneData == null ? null : findBone(s.boneData.name)));
        skin = data.findSkin("default");
        updateWorldTransform(Physics.none);
    }

    public SkeletonData getData() { return data; }
    public List<Bone> getBones() { return bones; }
    public List<Slot> getSlots() { return slots; }
    public Skin getSkin() { return skin; }
    public float getX() { return x; }
    public float getY() { return y; }
    public float getScaleX() { return scaleX; }
    public void setScaleX(float scaleX) { this.scaleX = scaleX; }
    public float getScaleY() { return scaleY; }
    public void setScaleY(float scaleY) { this.scaleY = scaleY; }

    public void setPosition(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public Bone findBone(String boneName) {
        for (Bone b : bones) if (b.data.name.equals(boneName)) return b;
        return null;
    }

    public Slot findSlot(String slotName) {
        for (Slot s : slots) if (s.data.name.equals(slotName)) return s;
        return null;
    }

    /** Sets the skin by name; a name the data does not hold is an error (a skeleton read from binary takes any). */
    public void setSkin(String skinName) {
        Skin found = data.findSkin(skinName);
        if (found == null && data.readable) throw new IllegalArgumentException("Skin not found: " + skinName);
        setSkin(found == null ? new Skin(skinName) : found);
    }

    public void setSkin(Skin newSkin) {
        skin = newSkin;
    }

    public void updateWorldTransform(Physics physics) {
        for (Bone b : bones) b.updateWorldTransform(x, y);
    }
}
