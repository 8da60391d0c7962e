package com.yy.mobile.livebizwrapper.slidefunction.events;

/** Stand-in for the host app's IBasicFunctionClient_onHideScreenElementsView_EventArgs: event asking to hide the screen elements. */
public class IBasicFunctionClient_onHideScreenElementsView_EventArgs {
    public final boolean isClean;

    public IBasicFunctionClient_onHideScreenElementsView_EventArgs(boolean isClean) {
        this.isClean = isClean;
    }
}
