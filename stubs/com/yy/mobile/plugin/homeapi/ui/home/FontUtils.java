package com.yy.mobile.plugin.homeapi.ui.home;

import android.content.Context;
import android.graphics.Typeface;

/** Stand-in for the home page's FontUtils: the app's number fonts are assets not in this project, so the bold system face stands in. */
public class FontUtils {
    public enum FontType {
        DINCond_Bold
    }

    public static Typeface getTypeFace(Context context, FontType type) {
        return Typeface.DEFAULT_BOLD;
    }
}
