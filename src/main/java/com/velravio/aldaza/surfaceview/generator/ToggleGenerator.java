/*
 * Produces value once, on the first getData call whose timestamp has reached the trigger time, and
 * !value on every other call.
 */
package com.velravio.aldaza.surfaceview.generator;

public class ToggleGenerator extends TimebaseGenerator<Boolean> {
    private boolean checked;
    private final boolean value;

    /**
     * 到达指定时间后只返回一次 value，其余时候返回 !value
     *
     * @param fixTimestamp 触发时间
     */
    public ToggleGenerator(boolean value, long fixTimestamp) {
        super(fixTimestamp, fixTimestamp);
        this.value = value;
    }

    @Override
    public Boolean getData(long surplusTimestamp, long randomFactor) {
        // Only the start bound is checked, not inDuration, so a timestamp past the trigger still
        // fires once; the checked latch keeps it from firing again.
        if (surplusTimestamp >= startTimestamp && !checked) {
            checked = true;
            return value;
        }

        return !value;
    }
}
