package com.yy.mobile.image;

/** Stand-in for the host app's com.yy.mobile.image.CircleImageView: only what this plug-in calls. */
public class CircleImageView {
}
