package com.yy.mobile.livebizwrapper.newgeneral.abtest;

/** Stand-in for the host app's com.yy.mobile.livebizwrapper.newgeneral.abtest.GeneralShowDecorationAbTest: only what this plug-in calls. */
public class GeneralShowDecorationAbTest {
}
