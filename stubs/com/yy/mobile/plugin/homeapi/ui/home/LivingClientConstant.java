package com.yy.mobile.plugin.homeapi.ui.home;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import java.util.Locale;

/** Stand-in for the home page's LivingClientConstant: formats a live item's user count, font and tag. */
public class LivingClientConstant {
    public static String formatCount(long count) {
        if (count < 10000) {
            return String.valueOf(count);
        }
        return String.format(Locale.US, "%.1f万", count / 10000f);
    }

    public static void setFontTypeForPeople(Context context, TextView view) {
        view.setTypeface(FontUtils.getTypeFace(context, FontUtils.FontType.DINCond_Bold));
    }

    public static void setLiveTagFromTagStyle(Context context, TextView view, int tagStyle, String tag) {
        if (TextUtils.isEmpty(tag)) {
            view.setVisibility(View.GONE);
        } else {
            view.setText(tag);
            view.setVisibility(View.VISIBLE);
        }
    }
}
