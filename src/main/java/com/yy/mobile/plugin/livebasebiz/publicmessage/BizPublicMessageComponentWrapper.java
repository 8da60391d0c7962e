/*
 * Builds the public message component for four container config classes. The constructor passes
 * 300 to the base wrapper and gives the Social, NewGeneral, General and Entertainment configs each
 * an InitConfig of 300 with the same chat emotion component view id. creatInstance makes a new
 * component on each call, with the given bundle as its arguments.
 */
package com.yy.mobile.plugin.livebasebiz.publicmessage;

import android.os.Bundle;

import com.duowan.mobile.basemedia.watchlive.template.container.config.EntertainmentBaseConfig;
import com.duowan.mobile.basemedia.watchlive.template.container.config.GeneralBaseConfig;
import com.duowan.mobile.basemedia.watchlive.template.container.config.NewGeneralBaseConfig;
import com.duowan.mobile.basemedia.watchlive.template.container.config.SocialBaseConfig;
import com.duowan.mobile.basemedia.watchlive.template.generate.AbstractComponentWrapper;
import com.duowan.mobile.basemedia.watchlive.template.generate.InitConfig;
import com.duowan.mobile.entlive.domain.ContainerConfig;
import com.yy.mobile.plugin.livebasebiz.R;

import java.util.HashMap;

public class BizPublicMessageComponentWrapper extends AbstractComponentWrapper<BizPublicMessageComponent> {
    public BizPublicMessageComponentWrapper() {
        super(300);
        // Keys are distinct classes, so no put overwrites an earlier one, and a config class not
        // listed here has no entry.
        mConfigs = new HashMap<>();
        mConfigs.put(SocialBaseConfig.class, new InitConfig(300, R.id.basic_live_chat_emotion_component));
        mConfigs.put(NewGeneralBaseConfig.class, new InitConfig(300, R.id.basic_live_chat_emotion_component));
        mConfigs.put(GeneralBaseConfig.class, new InitConfig(300, R.id.basic_live_chat_emotion_component));
        mConfigs.put(EntertainmentBaseConfig.class, new InitConfig(300, R.id.basic_live_chat_emotion_component));
    }

    /**
     * Returns null for every config class.
     */
    public Bundle getConfigBundle(
            Class<? extends ContainerConfig> aClass) {
        return null;
    }

    @Override
    public final BizPublicMessageComponent creatInstance(Bundle bundle) {
        BizPublicMessageComponent ret = new BizPublicMessageComponent();
        ret.setArguments(bundle);
        return ret;
    }
}
