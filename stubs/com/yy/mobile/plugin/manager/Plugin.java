package com.yy.mobile.plugin.manager;

/** Stand-in for the host app's Plugin ids of the small-plugin manager: only the live plug-in is named here. */
public enum Plugin {
    Live
}
