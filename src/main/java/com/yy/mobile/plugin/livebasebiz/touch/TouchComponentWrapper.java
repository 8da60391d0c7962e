/*
 * Registers TouchComponent with the live-room template system. It maps container config classes to
 * an InitConfig with a view id, and it creates a new component with the supplied Bundle on each
 * creatInstance call.
 */
package com.yy.mobile.plugin.livebasebiz.touch;

import android.os.Bundle;

import com.duowan.mobile.basemedia.watchlive.template.container.config.AnnualFestivalBaseConfig;
import com.duowan.mobile.basemedia.watchlive.template.container.config.EntertainmentBaseConfig;
import com.duowan.mobile.basemedia.watchlive.template.container.config.GeneralBaseConfig;
import com.duowan.mobile.basemedia.watchlive.template.container.config.NewGeneralBaseConfig;
import com.duowan.mobile.basemedia.watchlive.template.container.config.OnePieceBaseConfig;
import com.duowan.mobile.basemedia.watchlive.template.container.config.SocialBaseConfig;
import com.duowan.mobile.basemedia.watchlive.template.container.config.VoiceRoomBaseConfig;
import com.duowan.mobile.basemedia.watchlive.template.generate.AbstractComponentWrapper;
import com.duowan.mobile.basemedia.watchlive.template.generate.InitConfig;
import com.duowan.mobile.entlive.domain.ContainerConfig;
import com.yy.mobile.plugin.livebasebiz.R;

import java.util.HashMap;

public class TouchComponentWrapper extends AbstractComponentWrapper<TouchComponent>{


    public TouchComponentWrapper(){
       super(400);

        // Seven container types are covered. OnePieceBaseConfig uses
        // onepiece_live_touch_component, and the other six share basic_live_touch_component, so a
        // new container needs its own entry here.
        mConfigs = new HashMap<>();
        mConfigs.put(SocialBaseConfig.class, new InitConfig(500, R.id.basic_live_touch_component));
        mConfigs.put(AnnualFestivalBaseConfig.class, new InitConfig(500, R.id.basic_live_touch_component));
        mConfigs.put(OnePieceBaseConfig.class, new InitConfig(500, R.id.onepiece_live_touch_component));
        mConfigs.put(VoiceRoomBaseConfig.class, new InitConfig(500, R.id.basic_live_touch_component));
        mConfigs.put(NewGeneralBaseConfig.class, new InitConfig(500, R.id.basic_live_touch_component));
        mConfigs.put(GeneralBaseConfig.class, new InitConfig(500, R.id.basic_live_touch_component));
        mConfigs.put(EntertainmentBaseConfig.class, new InitConfig(500, R.id.basic_live_touch_component));
    }


    /**
     * Returns null for every container class, so this wrapper passes no extra Bundle to
     * containers.
     */
    public Bundle getConfigBundle(Class<? extends ContainerConfig> aClass) {
        return null;
    }

    @Override
    public final TouchComponent creatInstance(Bundle args) {
        // A new instance is built on each call, and the Bundle is attached with setArguments
        // before the component is returned.
        TouchComponent ret = new TouchComponent();
        ret.setArguments(args);
        return ret;
    }
}
