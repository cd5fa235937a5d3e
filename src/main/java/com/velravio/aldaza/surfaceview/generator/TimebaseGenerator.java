/*
 * Abstract data generator that keeps an inclusive time window; subclasses compare a supplied
 * timestamp with startTimestamp and endTimestamp to decide what getData returns.
 */
package com.velravio.aldaza.surfaceview.generator;

/**
 * 根据时间决定数据的产生器
 *
 */
abstract class TimebaseGenerator<T> extends BaseGenerator<T> {
    // 开始时间
    long startTimestamp;
    // 结束时间
    long endTimestamp;

    public TimebaseGenerator(long startTimestamp, long endTimestamp) {
        this.startTimestamp = startTimestamp;
        this.endTimestamp = endTimestamp;
    }

    /**
     * 判断是否在时间范围内
     *
     * @param currentTimestamp 当前时间戳
     * @return 是否在时间范围内
     */
    public boolean inDuration(long currentTimestamp) {
        // Both ends are inclusive, so a window whose start equals its end matches exactly one
        // timestamp.
        return startTimestamp <= currentTimestamp && currentTimestamp <= endTimestamp;
    }
}
