/* Stand-in for the Spine runtime (com.esotericsoftware.spine; served by no registry): a slot's setup data. */
package com.esotericsoftware.spine;

public class SlotData {
    final String name;
    final BoneData boneData;

    SlotData(String name, BoneData boneData) {
        this.name = name;
        this.boneData = boneData;
    }

    public String getName() { return name; }
    public BoneData getBoneData() { return boneData; }
}
