package com.yy.mobile.sdkwrapper.yylive.media.event;

/** Stand-in for the host app's com.yy.mobile.sdkwrapper.yylive.media.event.VideoViewerStatInfoEventArgs: only what this plug-in calls. */
public class VideoViewerStatInfoEventArgs {
}
