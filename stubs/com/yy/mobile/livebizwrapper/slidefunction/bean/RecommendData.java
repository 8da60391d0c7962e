package com.yy.mobile.livebizwrapper.slidefunction.bean;

/** Stand-in for the host app's com.yy.mobile.livebizwrapper.slidefunction.bean.RecommendData: only what this plug-in calls. */
public class RecommendData {
}
