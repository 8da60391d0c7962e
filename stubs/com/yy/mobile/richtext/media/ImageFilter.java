package com.yy.mobile.richtext.media;

/** Stand-in for the host app's com.yy.mobile.richtext.media.ImageFilter: only what this plug-in calls. */
public class ImageFilter {
}
