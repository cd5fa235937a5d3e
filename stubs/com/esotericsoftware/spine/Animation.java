/* Stand-in for the Spine runtime (com.esotericsoftware.spine; served by no registry): a named animation, its duration
 * and its keyed events (nothing else of it is applied). */
package com.esotericsoftware.spine;

import java.util.List;

public class Animation {
    final String name;
    final float duration;
    final List<Event> events;

    Animation(String name, float duration, List<Event> events) {
        this.name = name;
        this.duration = duration;
        this.events = events;
    }

    public String getName() { return name; }
    public float getDuration() { return duration; }

    @Override
    public String toString() { return name; }
}
