package com.yy.mobile.livebizwrapper.slidefunction.events;

/** Stand-in for the host app's IBasicFunctionClient_onSwitchSlideRedDot_EventArgs: event carrying the slide red dot state. */
public class IBasicFunctionClient_onSwitchSlideRedDot_EventArgs {
    public final boolean show;

    public IBasicFunctionClient_onSwitchSlideRedDot_EventArgs(boolean show) {
        this.show = show;
    }
}
