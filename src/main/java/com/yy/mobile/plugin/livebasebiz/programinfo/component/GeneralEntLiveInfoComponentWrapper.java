/*
 * Wraps the general entertainment live info component with priority 100 and an empty config map,
 * so it maps to no container type here. creatInstance returns a new fragment with the bundle as
 * its arguments. getConfigBundle returns null for any config.
 */
package com.yy.mobile.plugin.livebasebiz.programinfo.component;

import android.os.Bundle;

import com.duowan.mobile.basemedia.watchlive.template.generate.AbstractComponentWrapper;
import com.duowan.mobile.entlive.domain.ContainerConfig;

import java.util.HashMap;

public class GeneralEntLiveInfoComponentWrapper extends AbstractComponentWrapper<GeneralEntLiveInfoComponent> {

    public GeneralEntLiveInfoComponentWrapper() {
        super(100);
        mConfigs = new HashMap<>();
    }

    @Override
    public final GeneralEntLiveInfoComponent creatInstance(Bundle bundle) {
        GeneralEntLiveInfoComponent ret = new GeneralEntLiveInfoComponent();
        ret.setArguments(bundle);
        return ret;
    }

    public Bundle getConfigBundle(Class<? extends ContainerConfig> config) {
        return null;
    }
}
