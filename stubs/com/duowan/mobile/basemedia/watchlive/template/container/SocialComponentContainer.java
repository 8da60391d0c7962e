package com.duowan.mobile.basemedia.watchlive.template.container;

/** Stand-in for the host app's com.duowan.mobile.basemedia.watchlive.template.container.SocialComponentContainer: only what this plug-in calls. */
public class SocialComponentContainer {
}
