/*
 * Wraps the entertainment live info component for the template system, with priority 100 and an
 * empty config map, so it is tied to no container type here. creatInstance builds a new fragment
 * holding the given bundle. getConfigBundle returns null for every config.
 */
package com.yy.mobile.plugin.livebasebiz.programinfo.component;

import android.os.Bundle;

import com.duowan.mobile.basemedia.watchlive.template.generate.AbstractComponentWrapper;
import com.duowan.mobile.entlive.domain.ContainerConfig;

import java.util.HashMap;

public class EntertainmentLiveInfoComponentWrapper extends AbstractComponentWrapper<EntertainmentLiveInfoComponent> {

    public EntertainmentLiveInfoComponentWrapper() {
        super(100);
        mConfigs = new HashMap<>();
    }

    @Override
    public final EntertainmentLiveInfoComponent creatInstance(Bundle bundle) {
        EntertainmentLiveInfoComponent ret = new EntertainmentLiveInfoComponent();
        ret.setArguments(bundle);
        return ret;
    }

    public Bundle getConfigBundle(Class<? extends ContainerConfig> config) {
        return null;
    }
}
