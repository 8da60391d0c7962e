package com.duowan.mobile.basemedia.watchlive.template.container.config;

import com.duowan.mobile.basemedia.watchlive.template.generate.BranchContainerConfig;

/** Stand-in for the host app's NewGeneralBaseConfig: a base template config branching from the entertainment one. */
public class NewGeneralBaseConfig extends BranchContainerConfig {
    public NewGeneralBaseConfig() {
        super(new EntertainmentBaseConfig());
    }
}
