package com.yy.mobile.livebizwrapper.chatscreen.view;

/** Stand-in for the host app's com.yy.mobile.livebizwrapper.chatscreen.view.LivePublicScreenComponent: only what this plug-in calls. */
public class LivePublicScreenComponent {
}
