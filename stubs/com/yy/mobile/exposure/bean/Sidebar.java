package com.yy.mobile.exposure.bean;

/** Stand-in for the host app's exposure config bean Sidebar (the side-bar guide rule). */
public class Sidebar {
    private int showRecmdFlag;
    private int stayLength;
    private int hideLength;
    private int popCount;
    private int ruleId;

    public int getShowRecmdFlag() {
        return showRecmdFlag;
    }

    public int getStayLength() {
        return stayLength;
    }

    public int getHideLength() {
        return hideLength;
    }

    public int getPopCount() {
        return popCount;
    }

    public int getRuleId() {
        return ruleId;
    }

    @Override
    public String toString() {
        return "Sidebar{showRecmdFlag=" + showRecmdFlag + ", stayLength=" + stayLength + ", hideLength=" + hideLength
                + ", popCount=" + popCount + ", ruleId=" + ruleId + "}";
    }
}
