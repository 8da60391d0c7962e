package com.duowan.mobile.basemedia.watchlive.template.generate;

/** Stand-in for the host app's com.duowan.mobile.basemedia.watchlive.template.generate.ComponentsFactory: only what this plug-in calls. */
public class ComponentsFactory {
}
