package com.yy.mobile.imageloader;

import android.content.Context;
import android.util.AttributeSet;

import com.yy.mobile.image.RecycleImageView;

/** Stand-in for the host app's RoundPressImageView: an image view. */
public class RoundPressImageView extends RecycleImageView {
    public RoundPressImageView(Context context) {
        super(context);
    }

    public RoundPressImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
