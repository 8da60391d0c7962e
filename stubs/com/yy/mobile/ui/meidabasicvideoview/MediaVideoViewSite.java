package com.yy.mobile.ui.meidabasicvideoview;

/** Stand-in for the host app's com.yy.mobile.ui.meidabasicvideoview.MediaVideoViewSite: only what this plug-in calls. */
public class MediaVideoViewSite {
}
