package com.yy.mobile.livebizwrapper.media;

/** Stand-in for the host app's com.yy.mobile.livebizwrapper.media.PostVideoPtsController: only what this plug-in calls. */
public class PostVideoPtsController {
}
