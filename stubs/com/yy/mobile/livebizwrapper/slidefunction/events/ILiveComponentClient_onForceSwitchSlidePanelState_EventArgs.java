package com.yy.mobile.livebizwrapper.slidefunction.events;

/** Stand-in for the host app's ILiveComponentClient_onForceSwitchSlidePanelState_EventArgs: event the plug-in subscribes to (slide panel state forced). */
public class ILiveComponentClient_onForceSwitchSlidePanelState_EventArgs {
    /** 1: keep the slide panel hidden, 2: keep it shown, other: free. */
    private final int state;

    public ILiveComponentClient_onForceSwitchSlidePanelState_EventArgs(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }
}
