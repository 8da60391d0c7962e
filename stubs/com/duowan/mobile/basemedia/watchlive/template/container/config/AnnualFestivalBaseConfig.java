package com.duowan.mobile.basemedia.watchlive.template.container.config;

import com.duowan.mobile.basemedia.watchlive.template.generate.TrunkContainerConfig;

/** Stand-in for the host app's AnnualFestivalBaseConfig: a base template config that plug-ins extend. */
public class AnnualFestivalBaseConfig extends TrunkContainerConfig {
}
