package com.yy.mobile.exposure.bean;

/** Stand-in for the host app's exposure config bean BaseTool (the "base tool" retention rule). */
public class BaseTool {
    private Integer popCount;
    private Long ruleId;

    public Integer getPopCount() {
        return popCount;
    }

    public Long getRuleId() {
        return ruleId;
    }
}
