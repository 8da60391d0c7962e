/*
 * Builds the public message component for the annual festival container config. The constructor
 * passes 300 to the base wrapper and maps only AnnualFestivalBaseConfig to an InitConfig of 300
 * with the chat emotion component view id. creatInstance makes a new component on each call and
 * passes the given bundle as its arguments.
 */
package com.yy.mobile.plugin.livebasebiz.publicmessage;

import android.os.Bundle;

import com.duowan.mobile.basemedia.watchlive.template.container.config.AnnualFestivalBaseConfig;
import com.duowan.mobile.basemedia.watchlive.template.generate.AbstractComponentWrapper;
import com.duowan.mobile.basemedia.watchlive.template.generate.InitConfig;
import com.duowan.mobile.entlive.domain.ContainerConfig;
import com.yy.mobile.plugin.livebasebiz.R;

import java.util.HashMap;

public class BizAnnualFestivalPublicMessageComponentWrapper
        extends AbstractComponentWrapper<BizAnnualFestivalPublicMessageComponent> {
    public BizAnnualFestivalPublicMessageComponentWrapper() {
        super(300);
        mConfigs = new HashMap<>();
        mConfigs.put(AnnualFestivalBaseConfig.class, new InitConfig(300, R.id.basic_live_chat_emotion_component));
    }

    /**
     * Returns null for every config class.
     */
    public Bundle getConfigBundle(
            Class<? extends ContainerConfig> aClass) {
        return null;
    }

    @Override
    public final BizAnnualFestivalPublicMessageComponent creatInstance(Bundle bundle) {
        BizAnnualFestivalPublicMessageComponent ret = new BizAnnualFestivalPublicMessageComponent();
        ret.setArguments(bundle);
        return ret;
    }
}
