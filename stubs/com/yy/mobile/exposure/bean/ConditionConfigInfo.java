package com.yy.mobile.exposure.bean;

/** Stand-in for the host app's com.yy.mobile.exposure.bean.ConditionConfigInfo: only what this plug-in calls. */
public class ConditionConfigInfo {
}
