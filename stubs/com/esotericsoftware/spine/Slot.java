/* Stand-in for the Spine runtime (com.esotericsoftware.spine; served by no registry): a slot of a skeleton, on its bone. */
package com.esotericsoftware.spine;

public class Slot {
    final SlotData data;
    final Bone bone;

    Slot(SlotData data, Bone bone) {
        this.data = data;
        this.bone = bone;
    }

    public SlotData getData() { return data; }
    public Bone getBone() { return bone; }
}
