package com.yy.immersion;

/** Stand-in for the host app's com.yy.immersion.CutoutUtils: only what this plug-in calls. */
public class CutoutUtils {
}
