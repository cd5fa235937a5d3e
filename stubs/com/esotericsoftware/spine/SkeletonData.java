/* Stand-in for the Spine runtime (com.esotericsoftware.spine; the 4.2 runtime is served by no registry): the setup
 * data of a skeleton as read from its JSON export (bones, slots, skins, events, animations with their durations and
 * keyed events, and the bounds). A binary export is not read: it gives a skeleton with no parts that accepts any
 * animation name. */
package com.esotericsoftware.spine;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SkeletonData {
    final String name;
    final List<BoneData> bones = new ArrayList<>();
    final List<SlotData> slots = new ArrayList<>();
    final List<Skin> skins = new ArrayList<>();
    final List<Animation> animations = new ArrayList<>();
    final boolean readable;
    float x, y, width, height;

    SkeletonData(String name, boolean readable) {
        this.name = name;
        this.readable = readable;
    }

    public String getName() { return name; }
    public List<BoneData> getBones() { return bones; }
    public List<SlotData> getSlots() { return slots; }
    public List<Skin> getSkins() { return skins; }
    public List<Animation> getAnimations() { return animations; }
    public float getX() { return x; }
    public float getY() { return y; }
    public float getWidth() { return width; }
    public float getHeight() { return height; }

    public Skin findSkin(String skinName) {
        for (Skin s : skins) if (s.getName().equals(skinName)) return s;
        return null;
    }

    public Animation findAnimation(String animationName) {
        for (Animation a : animations) if (a.getName().equals(animationName)) return a;
        // For binary data any unknown name gives a new one-second animation with no events, where
        // the Spine runtime returns null.
        return readable ? null : new Animation(animationName, 1f, new ArrayList<>());
    }

    public BoneData findBone(String boneName) {
        for (BoneData b : bones) if (b.getName().equals(boneName)) return b;
        return null;
    }

    /** Reads a skeleton export: JSON when the text is JSON, else (binary) an empty skeleton. */
    public static SkeletonData read(String name, byte[] content) {
        String text = new String(content, java.nio.charset.StandardCharsets.UTF_8).trim();
        if (!text.startsWith("{")) return new SkeletonData(name, false);
        JsonObject root = JsonParser.parseString(text).getAsJsonObject();
        SkeletonData data = new SkeletonData(name, true);
        JsonObject skeleton = root.has("skeleton") ? root.getAsJsonObject("skeleton") : new JsonObject();
        data.x = num(skeleton, "x", 0);
        data.y = num(skeleton, "y", 0);
        data.width = num(skeleton, "width", 0);
        data.height = num(skeleton, "height", 0);
        if (root.has("bones")) {
            for (JsonElement e : root.getAsJsonArray("bones")) {
                JsonObject b = e.getAsJsonObject();
                // An unknown parent bone gives null here, and an unknown slot bone below does too;
                // the Spine JSON reader throws for both.
                BoneData parent = b.has("parent") ? data.findBone(b.get("parent").getAsString()) : null;
                data.bones.add(new BoneData(b.get("name").getAsString(), parent, num(b, "x", 0), num(b, "y", 0),
                        num(b, "rotation", 0), num(b, "scaleX", 1), num(b, "scaleY", 1)));
            }
        }
        if (root.has("slots")) {
            for (JsonElement e : root.getAsJsonArray("slots")) {
                JsonObject s = e.getAsJsonObject();
                data.slots.add(new SlotData(s.get("name").getAsString(), data.findBone(s.get("bone").getAsString())));
            }
        }
        if (root.has("skins")) {
            JsonElement skins = root.get("skins");
            if (skins.isJsonArray()) {
                for (JsonElement e : skins.getAsJsonArray()) data.skins.add(new Skin(e.getAsJsonObject().get("name").getAsString()));
            } else {
                for (String skinName : skins.getAsJsonObject().keySet()) data.skins.add(new Skin(skinName));
            }
        }
        if (root.has("animations")) {
            for (Map.Entry<String, JsonElement> a : root.getAsJsonObject("animations").entrySet()) {
                JsonObject anim = a.getValue().getAsJsonObject();
                List<Event> events = new ArrayList<>();
                if (anim.has("events")) {
                    for (JsonElement e : anim.getAsJsonArray("events")) {
                        JsonObject ev = e.getAsJsonObject();
                        // A key with no string gives null here; the Spine JSON reader falls back
                        // to the string in the event's setup data from the top-level events
                        // section, which this stub does not read.
                        events.add(new Event(num(ev, "time", 0), new EventData(ev.get("name").getAsString()),
                                ev.has("string") ? ev.get("string").getAsString() : null));
                    }
                }
                data.animations.add(new Animation(a.getKey(), maxTime(anim), events));
            }
        }
        return data;
    }

    // An animation lasts until its last key.
    private static float maxTime(JsonElement e) {
        float max = 0;
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> f : e.getAsJsonObject().entrySet()) {
                if (f.getKey().equals("time") && f.getValue().isJsonPrimitive()) max = Math.max(max, f.getValue().getAsFloat());
                else max = Math.max(max, maxTime(f.getValue()));
            }
        } else if (e.isJsonArray()) {
            for (JsonElement c : e.getAsJsonArray()) max = Math.max(max, maxTime(c));
        }
        return max;
    }

    private static float num(JsonObject o, String key, float fallback) {
        return o.has(key) ? o.get(key).getAsFloat() : fallback;
    }
}
