/*
 * Registers the online audience component with the live room template for four container types:
 * social, voice room, general and entertainment. Each type gets the same InitConfig, 200 with the
 * online audience container id. The wrapper builds each fragment from the bundle it is given. Of
 * the four types, only the voice room container gets a setup bundle.
 */
package com.yy.mobile.plugin.livebasebiz.programinfo.component;

import android.os.Bundle;

import com.duowan.mobile.basemedia.watchlive.template.container.config.EntertainmentBaseConfig;
import com.duowan.mobile.basemedia.watchlive.template.container.config.GeneralBaseConfig;
import com.duowan.mobile.basemedia.watchlive.template.container.config.SocialBaseConfig;
import com.duowan.mobile.basemedia.watchlive.template.container.config.VoiceRoomBaseConfig;
import com.duowan.mobile.basemedia.watchlive.template.generate.AbstractComponentWrapper;
import com.duowan.mobile.basemedia.watchlive.template.generate.InitConfig;
import com.duowan.mobile.entlive.domain.ContainerConfig;
import com.yy.mobile.plugin.livebasebiz.R;
import com.yy.mobile.plugin.livebasebiz.templateconfig.VoiceRoomBizContainerConfig;

import java.util.HashMap;

public class BizOnlineAudienceComponentWrapper extends AbstractComponentWrapper<BizOnlineAudienceComponent> {

    public BizOnlineAudienceComponentWrapper() {
        super(400);
        mConfigs = new HashMap<>();
        mConfigs.put(SocialBaseConfig.class, new InitConfig(200, R.id.basic_live_online_audience_component));
        mConfigs.put(VoiceRoomBaseConfig.class, new InitConfig(200, R.id.basic_live_online_audience_component));
        mConfigs.put(GeneralBaseConfig.class, new InitConfig(200, R.id.basic_live_online_audience_component));
        mConfigs.put(EntertainmentBaseConfig.class, new InitConfig(200, R.id.basic_live_online_audience_component));
    }

    /**
     * Each call returns a new fragment, with the given bundle attached as its arguments.
     */
    @Override
    public final BizOnlineAudienceComponent creatInstance(Bundle bundle) {
        BizOnlineAudienceComponent ret = new BizOnlineAudienceComponent();
        ret.setArguments(bundle);
        return ret;
    }

    /**
     * Chooses by exact class identity, so a subclass of VoiceRoomBaseConfig gets null, as every
     * other config class does.
     */
    public Bundle getConfigBundle(Class<? extends ContainerConfig> config) {
        if (config == VoiceRoomBaseConfig.class) {
            return VoiceRoomBizContainerConfig.setupOnlineAudience();
        }
        return null;
    }
}
