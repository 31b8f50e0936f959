package com.calvevan.major.business.ab.floatwindow;

/** The float window A/B test's setting for this device. */
public class FloatWindowABBean {
    /** Whether this device sees the float window. */
    private boolean open;
    /** Rewards left to take through it. */
    private int times;

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    public int getTimes() {
        return times;
    }

    public void setTimes(int times) {
        this.times = times;
    }
}
