package com.yy.mobile.ui.widget;

import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/** Stand-in for the host app's CustomImageSpan: an ImageSpan. */
public class CustomImageSpan extends ImageSpan {
    public CustomImageSpan(Drawable drawable) {
        super(drawable);
    }
}
