/* Stand-in for the Spine runtime (com.esotericsoftware.spine; served by no registry): plays animations on tracks by
 * time. update(delta) moves each track on, reports keyed events, completion (each loop), and moves to the queued
 * animation; setAnimation replaces a track's animation, addAnimation queues one. Listeners hear start, interrupt,
 * end, dispose, complete and event, as the Spine runtime reports them. Bones are not posed. */
package com.esotericsoftware.spine;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AnimationState {
    public interface AnimationStateListener {
        void start(TrackEntry entry);
        void interrupt(TrackEntry entry);
        void end(TrackEntry entry);
        void dispose(TrackEntry entry);
        void complete(TrackEntry entry);
        void event(TrackEntry entry, Event event);
    }

    public static class TrackEntry {
        final int trackIndex;
        final Animation animation;
        boolean loop;
        float delay, trackTime, timeScale = 1;
        int completions;

        TrackEntry(int trackIndex, Animation animation, boolean loop, float delay) {
            this.trackIndex = trackIndex;
            this.animation = animation;
            this.loop = loop;
            this.delay = delay;
        }

        public Animation getAnimation() { return animation; }
        public int getTrackIndex() { return trackIndex; }
        public boolean getLoop() { return loop; }
        public void setLoop(boolean loop) { this.loop = loop; }
        public float getDelay() { return delay; }
        public float getTrackTime() { return trackTime; }
        public float getTimeScale() { return timeScale; }
        public void setTimeScale(float timeScale) { this.timeScale = timeScale; }
        public boolean isComplete() { return completions > 0; }

        @Override
        public String toString() { return animation.name; }
    }

    private final SkeletonData data;
    private final Map<Integer, TrackEntry> tracks = new LinkedHashMap<>();
    private final Map<Integer, List<TrackEntry>> queues = new LinkedHashMap<>();
    private final List<AnimationStateListener> listeners = new ArrayList<>();
    private float timeScale = 1;

    public AnimationState(SkeletonData data) {
        this.data = data;
    }

    public void addListener(AnimationStateListener listener) { listeners.add(listener); }
    public void removeListener(AnimationStateListener listener) { listeners.remove(listener); }
    public void clearListeners() { listeners.clear(); }
    public float getTimeScale() { return timeScale; }
    public void setTimeScale(float timeScale) { this.timeScale = timeScale; }

    public TrackEntry getCurrent(int trackIndex) { return tracks.get(trackIndex); }

    /** Plays the animation now on the track (what played there is interrupted and ended; the queue is dropped). */
    public TrackEntry setAnimation(int trackIndex, String animationName, boolean loop) {
        return setAnimation(trackIndex, find(animationName), loop);
    }

    /**
     * The replaced entry is interrupted, ended and disposed at once, with no mixing; in the Spine
     * runtime it keeps mixing out and its end and dispose come in a later update.
     */
    public TrackEntry setAnimation(int trackIndex, Animation animation, boolean loop) {
        clearQueue(trackIndex);
        TrackEntry old = tracks.remove(trackIndex);
        if (old != null) {
            for (AnimationStateListener l : copy()) l.interrupt(old);
            finish(old);
        }
        TrackEntry entry = new TrackEntry(trackIndex, animation, loop, 0);
        tracks.put(trackIndex, entry);
        for (AnimationStateListener l : copy()) l.start(entry);
        return entry;
    }

    /** Queues the animation after what the track plays (delay <= 0: at the end of its current cycle, plus delay). */
    public TrackEntry addAnimation(int trackIndex, String animationName, boolean loop, float delay) {
        Animation animation = find(animationName);
        if (!tracks.containsKey(trackIndex)) {
            TrackEntry e = setAnimation(trackIndex, animation, loop);
            // The delay is stored but update never waits on it for a current entry, so the
            // animation plays at once; the Spine runtime holds back trackTime until that delay has
            // run out.
            e.delay = delay;
            return e;
        }
        TrackEntry entry = new TrackEntry(trackIndex, animation, loop, delay);
        queues.computeIfAbsent(trackIndex, k -> new ArrayList<>()).add(entry);
        return entry;
    }

    public void clearTracks() {
        for (Integer track : new ArrayList<>(tracks.keySet())) clearTrack(track);
    }

    public void clearTrack(int trackIndex) {
        clearQueue(trackIndex);
        TrackEntry old = tracks.remove(trackIndex);
        if (old != null) finish(old);
    }

    /** Moves every track on by delta seconds (times the time scales). */
    public void update(float delta) {
        for (Integer track : new ArrayList<>(tracks.keySet())) {
            TrackEntry entry = tracks.get(track);
            if (entry == null) continue;
            float before = entry.trackTime;
            entry.trackTime += delta * timeScale * entry.timeScale;
            float duration = entry.animation.duration;
            // Keyed events and completions are reported from update here, as there is no apply;
            // the Spine runtime reports them while applying the state to a skeleton.
            for (Event e : entry.animation.events) {
                if (crossed(before, entry.trackTime, e.time, duration, entry.loop)) {
                    for (AnimationStateListener l : copy()) l.event(entry, e);
                }
            }
            int cycles = duration <= 0 ? (entry.trackTime > 0 ? 1 : 0) : (int) (entry.trackTime / duration);
            if (!entry.loop) cycles = Math.min(cycles, 1);
            while (entry.completions < cycles && tracks.get(track) == entry) {
                entry.completions++;
                for (AnimationStateListener l : copy()) l.complete(entry);
            }
            List<TrackEntry> queue = queues.get(track);
            if (tracks.get(track) == entry && queue != null && !queue.isEmpty()) {
                TrackEntry next = queue.get(0);
                // A delay of zero or less counts from the playing entry's duration with no mix
                // duration taken off, where the Spine runtime counts from the last queued entry
                // when it is queued.
                float startAt = next.delay > 0 ? next.delay : Math.max(duration, 0) + next.delay;
                if (entry.trackTime >= startAt) {
                    queue.remove(0);
                    tracks.put(track, next);
                    finish(entry);
                    for (AnimationStateListener l : copy()) l.start(next);
                }
            }
        }
    }

    private static boolean crossed(float from, float to, float at, float duration, boolean loop) {
        if (!loop || duration <= 0) return from < at && at <= to || (from == 0 && at == 0 && to > 0);
        for (float cycle = (float) Math.floor(from / duration) * duration; cycle <= to; cycle += duration) {
            float t = cycle + at;
            if (t > from && t <= to || (from == 0 && t == 0 && to > 0)) return true;
        }
        return false;
    }

    private Animation find(String animationName) {
        Animation animation = data.findAnimation(animationName);
        if (animation == null) throw new IllegalArgumentException("Animation not found: " + animationName);
        return animation;
    }

    private void finish(TrackEntry entry) {
        for (AnimationStateListener l : copy()) l.end(entry);
        for (AnimationStateListener l : copy()) l.dispose(entry);
    }

    private void clearQueue(int trackIndex) {
        List<TrackEntry> queue = queues.remove(trackIndex);
        if (queue != null) for (TrackEntry e : queue) for (AnimationStateListener l : copy()) l.dispose(e);
    }

    private List<AnimationStateListener> copy() {
        return new ArrayList<>(listeners);
    }
}
