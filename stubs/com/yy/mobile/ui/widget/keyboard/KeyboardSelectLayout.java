package com.yy.mobile.ui.widget.keyboard;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** Stand-in for the host app's KeyboardSelectLayout: a LinearLayout. */
public class KeyboardSelectLayout extends LinearLayout {
    public KeyboardSelectLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
