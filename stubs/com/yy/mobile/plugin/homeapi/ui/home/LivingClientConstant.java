package com.yy.mobile.plugin.homeapi.ui.home;

/** Stand-in for the host app's com.yy.mobile.plugin.homeapi.ui.home.LivingClientConstant: only what this plug-in calls. */
public class LivingClientConstant {
}
