package com.duowan.mobile.basemedia.watchlive.template.generate;

/** Stand-in for the host app's com.duowan.mobile.basemedia.watchlive.template.generate.AbstractComponentWrapper: only what this plug-in calls. */
public class AbstractComponentWrapper<T1> {
}
