package com.yy.mobile.imageloader;

/** Stand-in for the host app's com.yy.mobile.imageloader.ImageLoader: only what this plug-in calls. */
public class ImageLoader {
}
