package com.yy.mobile.ui.widget.pager;

/** Stand-in for the host app's com.yy.mobile.ui.widget.pager.FixedFragmentStatePagerAdapter: only what this plug-in calls. */
public class FixedFragmentStatePagerAdapter {
}
