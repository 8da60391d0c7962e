package com.yy.mobile.imageloader.transform;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;

/** Stand-in for the host app's GlideCircleTransform: Glide's circle crop. */
public class GlideCircleTransform extends CircleCrop {
}
