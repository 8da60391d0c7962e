package com.yy.mobile.livebizwrapper.slidefunction;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/** Stand-in for the host app's GlideHelper: loads an image into a view with Glide. */
public class GlideHelper {
    public static void loadImage(ImageView view, String url, Integer placeholder, int error) {
        RequestOptions options = new RequestOptions().error(error);
        if (placeholder != null) {
            options = options.placeholder(placeholder);
        }
        Glide.with(view).load(url).apply(options).into(view);
    }
}
