package com.yy.mobile.livebizwrapper.lianmai;

/** Stand-in for the host app's com.yy.mobile.livebizwrapper.lianmai.LianMainCountDownTimer: only what this plug-in calls. */
public class LianMainCountDownTimer {
}
