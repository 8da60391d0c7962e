package com.yy.mobile.mvp;

/** Stand-in for the host app's com.yy.mobile.mvp.MvpDialogFragment: only what this plug-in calls. */
public class MvpDialogFragment<T1,T2> {
}
