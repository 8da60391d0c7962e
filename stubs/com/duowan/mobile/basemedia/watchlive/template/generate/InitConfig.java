package com.duowan.mobile.basemedia.watchlive.template.generate;

/** Stand-in for the host app's InitConfig: a component's init priority and the id of its container view in a template. */
public class InitConfig {
    public final int priority;
    public final int containerId;

    public InitConfig(int priority, int containerId) {
        this.priority = priority;
        this.containerId = containerId;
    }
}
