package com.yy.mobile.ui.widget.switchbutton;

/** Stand-in for the host app's com.yy.mobile.ui.widget.switchbutton.Switch: only what this plug-in calls. */
public class Switch {
}
