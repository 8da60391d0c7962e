package com.yy.mobile.imageloader.transform;

/** Stand-in for the host app's com.yy.mobile.imageloader.transform.GlideCircleTransform: only what this plug-in calls. */
public class GlideCircleTransform {
}
