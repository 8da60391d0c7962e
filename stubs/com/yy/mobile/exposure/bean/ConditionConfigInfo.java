package com.yy.mobile.exposure.bean;

/** Stand-in for the host app's exposure config (parsed from the config server's JSON with Gson). */
public class ConditionConfigInfo {
    private BaseTool baseTool;
    private HalfWindow halfWindow;
    private Sidebar sidebar;

    public BaseTool getBaseTool() {
        return baseTool;
    }

    public HalfWindow getHalfWindow() {
        return halfWindow;
    }

    public Sidebar getSidebar() {
        return sidebar;
    }
}
