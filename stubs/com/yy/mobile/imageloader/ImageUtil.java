package com.yy.mobile.imageloader;

import android.content.Context;
import android.widget.ImageView;

import com.yy.mobile.image.ImageConfig;

/** Stand-in for the host app's ImageUtil: shows a drawable resource named by the source (or the default one). */
public class ImageUtil {
    public static void loadImageResource(String source, ImageView view, ImageConfig config, int defaultRes) {
        Context context = view.getContext();
        int res = context.getResources().getIdentifier(source, "drawable", context.getPackageName());
        view.setImageResource(res != 0 ? res : defaultRes);
    }
}
