package com.yy.mobile.livebizwrapper.abtest;

/** Stand-in for the host app's com.yy.mobile.livebizwrapper.abtest.SlideToUpDownAbTest: only what this plug-in calls. */
public class SlideToUpDownAbTest {
}
