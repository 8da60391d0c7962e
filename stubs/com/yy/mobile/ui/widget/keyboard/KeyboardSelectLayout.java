package com.yy.mobile.ui.widget.keyboard;

/** Stand-in for the host app's com.yy.mobile.ui.widget.keyboard.KeyboardSelectLayout: only what this plug-in calls. */
public class KeyboardSelectLayout {
}
