package com.yy.mobile.livebizwrapper.touch;

/** Stand-in for the host app's live-biz API ITouchCore (the plug-in's TouchCoreImpl implements it). */
public interface ITouchCore {
    boolean getClearScreenSate();

    void setClearScreenSate(boolean state);

    void setSlideAnchorState(boolean isSlideAnchor);
}
