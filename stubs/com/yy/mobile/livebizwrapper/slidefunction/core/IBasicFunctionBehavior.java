package com.yy.mobile.livebizwrapper.slidefunction.core;

/** Stand-in for the host app's live-biz API IBasicFunctionBehavior (the plug-in's BasicFunctionComponent implements it). */
public interface IBasicFunctionBehavior {
    void transformSwipeAlpha(float factor);
}
