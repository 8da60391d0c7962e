package com.yy.mobile.ui.basicfunction;

/** Stand-in for the host app's BrightnessHolder (the live room's screen brightness holder). */
public class BrightnessHolder {
}
