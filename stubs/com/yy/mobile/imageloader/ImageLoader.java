package com.yy.mobile.imageloader;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.yy.mobile.image.ImageConfig;

/** Stand-in for the host app's ImageLoader: hands loads on to Glide. */
public class ImageLoader {
    public static void loadImage(ImageView view, String url) {
        if (view != null) {
            Glide.with(view.getContext()).load(url).into(view);
        }
    }

    public static void loadImage(ImageView view, String url, int placeholderRes, int errorRes) {
        if (view != null) {
            Glide.with(view.getContext()).load(url)
                    .apply(new RequestOptions().placeholder(placeholderRes).error(errorRes))
                    .into(view);
        }
    }

    public static void loadImage(String url, ImageView view, ImageConfig config, int placeholderRes, int errorRes) {
        if (view != null) {
            Glide.with(view.getContext()).load(url)
                    .apply(new RequestOptions().override(config.getWidth(), config.getHeight())
                            .placeholder(placeholderRes).error(errorRes))
                    .into(view);
        }
    }
}
