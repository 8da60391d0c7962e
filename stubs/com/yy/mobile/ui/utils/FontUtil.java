package com.yy.mobile.ui.utils;

import android.content.Context;
import android.graphics.Typeface;

/** Stand-in for the host app's FontUtil: the host's font files are not here, so every font type is the default typeface. */
public class FontUtil {
    public enum FontType {
        DIN_MITTELSCHRIFT_ALTERNATE
    }

    public static Typeface getTypeFace(Context context, FontType type) {
        return Typeface.DEFAULT;
    }
}
