package com.duowan.mobile.basemedia.watchlive.template.container;

/** Stand-in for the host app's com.duowan.mobile.basemedia.watchlive.template.container.AnnualFestivalComponentContainer: only what this plug-in calls. */
public class AnnualFestivalComponentContainer {
}
