package com.duowan.mobile.basemedia.watchlive.template.container.config;

/** Stand-in for the host app's com.duowan.mobile.basemedia.watchlive.template.container.config.AnnualFestivalBaseConfig: only what this plug-in calls. */
public class AnnualFestivalBaseConfig {
}
