/*
 * Registers the entertainment live info transition component with the live room template for the
 * entertainment container only, using InitConfig 200 and the program component container id. Each
 * instance it creates carries the given bundle as its arguments. It supplies no extra setup bundle
 * for any container type.
 */
package com.yy.mobile.plugin.livebasebiz.programinfo.component;

import android.os.Bundle;

import com.duowan.mobile.basemedia.watchlive.template.container.config.EntertainmentBaseConfig;
import com.duowan.mobile.basemedia.watchlive.template.generate.AbstractComponentWrapper;
import com.duowan.mobile.basemedia.watchlive.template.generate.InitConfig;
import com.duowan.mobile.entlive.domain.ContainerConfig;
import com.yy.mobile.plugin.livebasebiz.R;

import java.util.HashMap;

public class EntLiveInfoTransitionComponentWrapper extends AbstractComponentWrapper<EntLiveInfoTransitionComponent> {

    public EntLiveInfoTransitionComponentWrapper() {
        super(100);
        mConfigs = new HashMap<>();
        mConfigs.put(EntertainmentBaseConfig.class, new InitConfig(200, R.id.basic_live_program_component));
    }

    /**
     * Each call builds a new fragment and attaches the bundle as its arguments.
     */
    @Override
    public final EntLiveInfoTransitionComponent creatInstance(Bundle bundle) {
        EntLiveInfoTransitionComponent ret = new EntLiveInfoTransitionComponent();
        ret.setArguments(bundle);
        return ret;
    }

    public Bundle getConfigBundle(Class<? extends ContainerConfig> config) {
        return null;
    }
}
