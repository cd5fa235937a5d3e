/* Stand-in for the Spine runtime (com.esotericsoftware.spine; served by no registry): an event keyed in an animation. */
package com.esotericsoftware.spine;

public class Event {
    final float time;
    final EventData data;
    final String stringValue;

    public Event(float time, EventData data, String stringValue) {
        this.time = time;
        this.data = data;
        this.stringValue = stringValue;
    }

    public float getTime() { return time; }
    public EventData getData() { return data; }
    public String getString() { return stringValue; }

    @Override
    public String toString() { return data.name; }
}
