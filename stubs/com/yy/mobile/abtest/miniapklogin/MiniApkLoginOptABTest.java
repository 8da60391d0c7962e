package com.yy.mobile.abtest.miniapklogin;

/** Stand-in for the host app's com.yy.mobile.abtest.miniapklogin.MiniApkLoginOptABTest: only what this plug-in calls. */
public class MiniApkLoginOptABTest {
}
