package com.yy.mobile.livebizwrapper.chatscreen;

/** Stand-in for the host app's com.yy.mobile.livebizwrapper.chatscreen.IPublicMessageCore: only what this plug-in calls. */
public interface IPublicMessageCore {
}
