package com.yy.mobile.livebizwrapper.audience;

/** Stand-in for the host app's com.yy.mobile.livebizwrapper.audience.OnlineAudienceComponent: only what this plug-in calls. */
public class OnlineAudienceComponent {
}
