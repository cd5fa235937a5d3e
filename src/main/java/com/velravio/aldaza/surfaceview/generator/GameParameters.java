/*
 * Immutable timeline of one shot, built by GameEngine.kick from one clock reading. Fling end lies
 * BALL_DURATION_FLING after the start, and drop end a further BALL_DURATION_DROP later. update
 * compares System.currentTimeMillis against these to pick the ball's phase.
 */
package com.velravio.aldaza.surfaceview.generator;

/** One shot's timing and its defender ("ufo", "lightning" or "none"). */
public class GameParameters {
    private final String defenseStrategy;
    /**
     * Epoch milliseconds; e.g. durations of 500 and 300 ms from a start t give t+500 and t+800.
     */
    private final long timestampFlingStart;
    private final long timestampFlingEnd;
    private final long timestampDropEnd;

    public GameParameters(String defenseStrategy, long timestampFlingStart, long timestampFlingEnd, long timestampDropEnd) {
        this.defenseStrategy = defenseStrategy;
        this.timestampFlingStart = timestampFlingStart;
        this.timestampFlingEnd = timestampFlingEnd;
        this.timestampDropEnd = timestampDropEnd;
    }

    public String getDefenseStrategy() {
        return defenseStrategy;
    }

    public long getTimestampFlingStart() {
        return timestampFlingStart;
    }

    public long getTimestampFlingEnd() {
        return timestampFlingEnd;
    }

    public long getTimestampDropEnd() {
        return timestampDropEnd;
    }
}
