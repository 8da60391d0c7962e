package com.yy.mobile.ui.meidabasicvideoview;

/** Stand-in for the host app's MediaVideoViewSite (where a media video view sits). */
public class MediaVideoViewSite {
}
