package com.yy.mobile.exposure.bean;

/** Stand-in for the host app's exposure config bean HalfWindow (the half-window retention rule). */
public class HalfWindow {
    private int popCount;
    private long ruleId;

    public int getPopCount() {
        return popCount;
    }

    public long getRuleId() {
        return ruleId;
    }
}
