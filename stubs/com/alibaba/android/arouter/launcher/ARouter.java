package com.alibaba.android.arouter.launcher;

/** Stand-in for the host app's com.alibaba.android.arouter.launcher.ARouter: only what this plug-in calls. */
public class ARouter {
}
