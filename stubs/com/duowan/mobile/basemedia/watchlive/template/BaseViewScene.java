package com.duowan.mobile.basemedia.watchlive.template;

/** Stand-in for the host app's com.duowan.mobile.basemedia.watchlive.template.BaseViewScene: only what this plug-in calls. */
public class BaseViewScene {
}
