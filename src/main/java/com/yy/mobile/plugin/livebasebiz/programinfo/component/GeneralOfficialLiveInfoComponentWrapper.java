/*
 * Wraps the general official live info component with priority 100 and an empty config map, so no
 * container type is registered here. creatInstance gives a new fragment that carries the bundle as
 * its arguments. getConfigBundle always yields null.
 */
package com.yy.mobile.plugin.livebasebiz.programinfo.component;

import android.os.Bundle;

import com.duowan.mobile.basemedia.watchlive.template.generate.AbstractComponentWrapper;
import com.duowan.mobile.entlive.domain.ContainerConfig;

import java.util.HashMap;

public class GeneralOfficialLiveInfoComponentWrapper extends AbstractComponentWrapper<GeneralOfficialLiveInfoComponent> {

    public GeneralOfficialLiveInfoComponentWrapper() {
        super(100);
        mConfigs = new HashMap<>();
    }

    @Override
    public final GeneralOfficialLiveInfoComponent creatInstance(Bundle bundle) {
        GeneralOfficialLiveInfoComponent ret = new GeneralOfficialLiveInfoComponent();
        ret.setArguments(bundle);
        return ret;
    }

    public Bundle getConfigBundle(Class<? extends ContainerConfig> config) {
        return null;
    }

}
