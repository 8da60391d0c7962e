package com.yy.mobile.livebizwrapper.abtest;

/** Stand-in for the host app's com.yy.mobile.livebizwrapper.abtest.SlideToRightAbTest: only what this plug-in calls. */
public class SlideToRightAbTest {
}
