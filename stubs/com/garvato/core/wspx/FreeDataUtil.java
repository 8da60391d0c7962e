package com.garvato.core.wspx;

/** Stand-in for the host app's com.garvato.core.wspx.FreeDataUtil: only what this plug-in calls. */
public class FreeDataUtil {
}
