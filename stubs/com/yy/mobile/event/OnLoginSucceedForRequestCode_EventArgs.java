package com.yy.mobile.event;

/** Stand-in for the host app's com.yy.mobile.event.OnLoginSucceedForRequestCode_EventArgs: only what this plug-in calls. */
public class OnLoginSucceedForRequestCode_EventArgs {
}
