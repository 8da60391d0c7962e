package com.duowan.mobile.basemedia.watchlive.template;

/** Stand-in for the host app's com.duowan.mobile.basemedia.watchlive.template.IViewScene: only what this plug-in calls. */
public class IViewScene<T1> {
}
