package com.yy.mobile.abtest.asynccontent;

/** Stand-in for the host app's com.yy.mobile.abtest.asynccontent.AsyncContent733FeatureABTest: only what this plug-in calls. */
public class AsyncContent733FeatureABTest {
}
