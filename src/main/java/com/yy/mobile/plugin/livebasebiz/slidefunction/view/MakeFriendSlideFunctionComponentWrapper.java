/*
 * Registers MakeFriendSlideFunctionComponent for the social container configuration only, mapped
 * to 500 and the basic_live_function_component view id. creatInstance builds a new component with
 * a given bundle as its arguments. getConfigBundle takes that bundle from
 * SocialBizContainerConfig.slideButtonShow.
 */
package com.yy.mobile.plugin.livebasebiz.slidefunction.view;

import android.os.Bundle;

import com.duowan.mobile.basemedia.watchlive.template.container.config.SocialBaseConfig;
import com.duowan.mobile.basemedia.watchlive.template.generate.AbstractComponentWrapper;
import com.duowan.mobile.basemedia.watchlive.template.generate.InitConfig;
import com.duowan.mobile.entlive.domain.ContainerConfig;
import com.yy.mobile.plugin.livebasebiz.R;
import com.yy.mobile.plugin.livebasebiz.templateconfig.SocialBizContainerConfig;

import java.util.HashMap;

public class MakeFriendSlideFunctionComponentWrapper extends AbstractComponentWrapper<MakeFriendSlideFunctionComponent> {

    public MakeFriendSlideFunctionComponentWrapper() {
        super(500);
        mConfigs = new HashMap<>();
        mConfigs.put(SocialBaseConfig.class, new InitConfig(500, R.id.basic_live_function_component));

    }

    @Override
    public final MakeFriendSlideFunctionComponent creatInstance(Bundle bundle) {
        MakeFriendSlideFunctionComponent component = new MakeFriendSlideFunctionComponent();
        component.setArguments(bundle);
        return component;
    }

    /**
     * Only SocialBaseConfig itself matches, by class identity. Any other class, subclasses
     * included, yields null.
     */
    public Bundle getConfigBundle(Class<? extends ContainerConfig> containerConfigClass) {
        Bundle ret = null;
        if (containerConfigClass == SocialBaseConfig.class) {
            ret = SocialBizContainerConfig.slideButtonShow();
        }

        return ret;
    }
}
