package com.garvato.core.live.cache;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/** Stand-in for the host app's home-page image loader (com.garvato.core.live.cache.HpImageLoader): hands on to Glide. */
public class HpImageLoader {
    public static void loadImage(ImageView view, String url, RequestOptions options) {
        Glide.with(view).load(url).apply(options).into(view);
    }
}
