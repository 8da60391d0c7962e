package com.duowan.mobile.basemedia.watchlive.template.container.config;

import com.duowan.mobile.basemedia.watchlive.template.generate.BranchContainerConfig;

/** Stand-in for the host app's GeneralBaseConfig: a base template config branching from the entertainment one. */
public class GeneralBaseConfig extends BranchContainerConfig {
    public GeneralBaseConfig() {
        super(new EntertainmentBaseConfig());
    }
}
