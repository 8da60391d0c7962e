/*
 * Registers EntBizSlideFunctionComponent for the annual-festival and entertainment container
 * configurations and creates it on demand. The constructor maps each of these two config classes
 * to an InitConfig holding 400 and the basic_live_function_component view id. creatInstance builds
 * a component with a given bundle as its arguments. getConfigBundle supplies that bundle from the
 * matching business config class.
 */
package com.yy.mobile.plugin.livebasebiz.slidefunction.view;

import android.os.Bundle;

import com.duowan.mobile.basemedia.watchlive.template.container.config.AnnualFestivalBaseConfig;
import com.duowan.mobile.basemedia.watchlive.template.container.config.EntertainmentBaseConfig;
import com.duowan.mobile.basemedia.watchlive.template.generate.AbstractComponentWrapper;
import com.duowan.mobile.basemedia.watchlive.template.generate.InitConfig;
import com.duowan.mobile.entlive.domain.ContainerConfig;
import com.yy.mobile.plugin.livebasebiz.R;
import com.yy.mobile.plugin.livebasebiz.templateconfig.AnnualFestivalBizContainerConfig;
import com.yy.mobile.plugin.livebasebiz.templateconfig.EntertainmentBizContainerConfig;

import java.util.HashMap;

public class EntBizSlideFunctionComponentWrapper extends AbstractComponentWrapper<EntBizSlideFunctionComponent> {

    public EntBizSlideFunctionComponentWrapper() {
        super(400);
        mConfigs = new HashMap<>();
        // Both configurations use the same values, so the component is placed under the same view
        // id either way.
        mConfigs.put(AnnualFestivalBaseConfig.class, new InitConfig(400, R.id.basic_live_function_component));
        mConfigs.put(EntertainmentBaseConfig.class, new InitConfig(400, R.id.basic_live_function_component));
    }

    @Override
    public final EntBizSlideFunctionComponent creatInstance(Bundle bundle) {
        // Each call builds a new component rather than reusing one.
        EntBizSlideFunctionComponent component = new EntBizSlideFunctionComponent();
        component.setArguments(bundle);
        return component;
    }

    /**
     * Matches by exact class identity, so a subclass of either config, or any other class, yields
     * null.
     */
    public Bundle getConfigBundle(Class<? extends ContainerConfig> containerConfigClass) {
        Bundle ret = null;
        if (containerConfigClass == AnnualFestivalBaseConfig.class) { // 年度盛典
            ret = AnnualFestivalBizContainerConfig.setupBizSlideFunctionBundle();
        } else if (containerConfigClass == EntertainmentBaseConfig.class) { // 直播频道
            ret = EntertainmentBizContainerConfig.setupBizSlideFunctionBundle();
        }
        return ret;
    }
}
