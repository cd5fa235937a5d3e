/*
 * One-argument getData works out the time since the previous call, stores the new time and
 * forwards both values to the subclass.
 */
package com.velravio.aldaza.surfaceview.generator;

public abstract class BaseGenerator<T> {
    private long lastT;

    public BaseGenerator() {
        this.lastT = System.currentTimeMillis();
    }

    final public T getData(long currentT) {
        long deltaT = currentT - lastT;
        lastT = currentT;
        return getData(currentT, deltaT);
    }

    abstract public T getData(long t, long deltaT);

    public void setLastT(long lastT) {
        this.lastT = lastT;
    }
}
