/*
 * Registers the general live info transition component for the general container only, with
 * InitConfig 100 and the program component container id, which is the same id the entertainment
 * transition wrapper uses. Each created fragment holds the given bundle as its arguments.
 * getConfigBundle returns null for every container type.
 */
package com.yy.mobile.plugin.livebasebiz.programinfo.component;

import android.os.Bundle;

import com.duowan.mobile.basemedia.watchlive.template.container.config.GeneralBaseConfig;
import com.duowan.mobile.basemedia.watchlive.template.generate.AbstractComponentWrapper;
import com.duowan.mobile.basemedia.watchlive.template.generate.InitConfig;
import com.duowan.mobile.entlive.domain.ContainerConfig;
import com.yy.mobile.plugin.livebasebiz.R;

import java.util.HashMap;

public class GeneralBaseConfigWrapper extends AbstractComponentWrapper<GeneralEntLiveInfoTransitionComponent> {

    public GeneralBaseConfigWrapper() {
        super(500);
        mConfigs = new HashMap<>();
        mConfigs.put(GeneralBaseConfig.class, new InitConfig(100, R.id.basic_live_program_component));
    }

    /**
     * The instance type is GeneralEntLiveInfoTransitionComponent, whatever the class name
     * suggests.
     */
    @Override
    public final GeneralEntLiveInfoTransitionComponent creatInstance(Bundle bundle) {
        GeneralEntLiveInfoTransitionComponent ret = new GeneralEntLiveInfoTransitionComponent();
        ret.setArguments(bundle);
        return ret;
    }

    public Bundle getConfigBundle(Class<? extends ContainerConfig> config) {
        return null;
    }
}
