/*
 * Registers GeneralSlideFunctionComponent for the new-general and general container configurations
 * and creates it on demand. The superclass receives 400, while each InitConfig holds 500 and the
 * basic_live_function_component view id. creatInstance builds a component with a given bundle as
 * its arguments. getConfigBundle picks the bundle from slideButtonShow of the matching business
 * config.
 */
package com.yy.mobile.plugin.livebasebiz.slidefunction.view;

import android.os.Bundle;

import com.duowan.mobile.basemedia.watchlive.template.container.config.GeneralBaseConfig;
import com.duowan.mobile.basemedia.watchlive.template.container.config.NewGeneralBaseConfig;
import com.duowan.mobile.basemedia.watchlive.template.generate.AbstractComponentWrapper;
import com.duowan.mobile.basemedia.watchlive.template.generate.InitConfig;
import com.duowan.mobile.entlive.domain.ContainerConfig;
import com.yy.mobile.plugin.livebasebiz.R;
import com.yy.mobile.plugin.livebasebiz.templateconfig.GeneralBizContainerConfig;
import com.yy.mobile.plugin.livebasebiz.templateconfig.NewGeneralBizContainerConfig;

import java.util.HashMap;

public class GeneralSlideFunctionComponentWrapper extends AbstractComponentWrapper<GeneralSlideFunctionComponent> {

    public GeneralSlideFunctionComponentWrapper() {
        super(400);
        mConfigs = new HashMap<>();
        mConfigs.put(NewGeneralBaseConfig.class, new InitConfig(500, R.id.basic_live_function_component));
        mConfigs.put(GeneralBaseConfig.class, new InitConfig(500, R.id.basic_live_function_component));
    }

    @Override
    public final GeneralSlideFunctionComponent creatInstance(Bundle bundle) {
        // Each call builds a new component rather than reusing one.
        GeneralSlideFunctionComponent component = new GeneralSlideFunctionComponent();
        component.setArguments(bundle);
        return component;
    }

    /**
     * Compares classes by identity, so a subclass of either config, or any unlisted class, yields
     * null.
     */
    public Bundle getConfigBundle(Class<? extends ContainerConfig> containerConfigClass) {
        Bundle ret = null;
        if (containerConfigClass == NewGeneralBaseConfig.class) {
            ret = NewGeneralBizContainerConfig.slideButtonShow();
        } else if (containerConfigClass == GeneralBaseConfig.class) {
            ret = GeneralBizContainerConfig.slideButtonShow();
        }
        return ret;
    }
}
