/* Stand-in for the Spine runtime (com.esotericsoftware.spine; served by no registry): an event's setup data. */
package com.esotericsoftware.spine;

public class EventData {
    final String name;

    public EventData(String name) {
        this.name = name;
    }

    public String getName() { return name; }
}
