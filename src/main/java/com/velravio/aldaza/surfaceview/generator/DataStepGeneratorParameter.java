/*
 * Per-axis settings for DataStepGenerator: the start position, distance per time unit, a pluggable
 * direction rule, and a randomized timer for time-based direction changes.
 */
package com.velravio.aldaza.surfaceview.generator;

import com.velravio.commons.tw_commons.utils.SecureRandomUtil;

import java.security.SecureRandom;

class DataStepGeneratorParameter {
    private final long minDuration;
    private final int plusDurationSeconds;
    private final float movement;
    private final DataStepGeneratorDirection direction;
    private final SecureRandom random;
    private final float pos;

    /**
     * The default has zero movement and a rule that always returns 0. Its minDuration of 0 also
     * disables timed changes, so the axis never moves.
     */
    public DataStepGeneratorParameter() {
        this(0f, 0, 0, 0f,
                new DataStepGeneratorDirection() {
                    @Override
                    public int getNextDirection(int currentDirection, boolean isCloseToBottom, boolean isCloseToTop) {
                        return 0;
                    }
                });
    }

    public DataStepGeneratorParameter(float pos,
                                      long minDuration,
                                      int plusDurationSeconds,
                                      float movement,
                                      DataStepGeneratorDirection direction) {
        this.pos = pos;
        this.minDuration = minDuration;
        this.plusDurationSeconds = plusDurationSeconds;
        this.movement = movement;
        this.direction = direction;
        this.random = SecureRandomUtil.tryGetStrong();
    }

    /**
     * Only a positive minDuration turns on timer-driven direction changes.
     */
    public boolean changeDirectionByTime() {
        return minDuration > 0;
    }

    /**
     * Distance is linear in elapsed time: a timeframe of 30 with movement 0.5 gives 15.
     */
    public float getMovement(long timeframe) {
        return timeframe * movement;
    }

    public int getNextDirection(int currentDirection, boolean close2bottomOrRight, boolean close2topOrLeft) {
        return direction.getNextDirection(currentDirection, close2bottomOrRight, close2topOrLeft);
    }

    /**
     * Adds minDuration plus a whole number of seconds between 0 and plusDurationSeconds. With 500
     * and 1 the next change falls 500 or 1500 later; with 0 extra seconds it is exactly
     * minDuration later.
     */
    public long getNextTimestamp(long currentTimestamp) {
        return currentTimestamp + minDuration + random.nextInt(plusDurationSeconds + 1) * 1000L;
    }

    public float getPos() {
        return pos;
    }
}
