package com.yy.mobile.livebizwrapper.chatscreen;

/** Stand-in for the host app's com.yy.mobile.livebizwrapper.chatscreen.IPublicMessageToLivePlugin: only what this plug-in calls. */
public class IPublicMessageToLivePlugin {
}
