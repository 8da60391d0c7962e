/*
 * Builds a LiveSlideFocusListComponentAbtest for six container config classes. The constructor
 * passes 500 to the base wrapper, while each config entry carries 400, so here the two values
 * differ, unlike in the public message wrappers. creatInstance makes a new component on each call
 * and hands it the given bundle unchanged as its arguments.
 */
package com.yy.mobile.plugin.livebasebiz.slidefocus.view;

import android.os.Bundle;

import com.duowan.mobile.basemedia.watchlive.template.container.config.AnnualFestivalBaseConfig;
import com.duowan.mobile.basemedia.watchlive.template.container.config.EntertainmentBaseConfig;
import com.duowan.mobile.basemedia.watchlive.template.container.config.GeneralBaseConfig;
import com.duowan.mobile.basemedia.watchlive.template.container.config.NewGeneralBaseConfig;
import com.duowan.mobile.basemedia.watchlive.template.container.config.OnePieceBaseConfig;
import com.duowan.mobile.basemedia.watchlive.template.container.config.SocialBaseConfig;
import com.duowan.mobile.basemedia.watchlive.template.generate.AbstractComponentWrapper;
import com.duowan.mobile.basemedia.watchlive.template.generate.InitConfig;
import com.duowan.mobile.entlive.domain.ContainerConfig;
import com.yy.mobile.plugin.livebasebiz.R;

import java.util.HashMap;

public class EntertainmentBaseConfigWrapper extends AbstractComponentWrapper<LiveSlideFocusListComponentAbtest> {
    public EntertainmentBaseConfigWrapper() {
        super(500);
        mConfigs = new HashMap<>();
        // Five configs share the slide_live_focus_list_component id. OnePieceBaseConfig alone uses
        // onepiece_slide_live_focus_list_component, so changing one id leaves the other entries as
        // they are.
        mConfigs.put(SocialBaseConfig.class, new InitConfig(400, R.id.slide_live_focus_list_component));
        mConfigs.put(AnnualFestivalBaseConfig.class, new InitConfig(400, R.id.slide_live_focus_list_component));
        mConfigs.put(OnePieceBaseConfig.class, new InitConfig(400, R.id.onepiece_slide_live_focus_list_component));
        mConfigs.put(NewGeneralBaseConfig.class, new InitConfig(400, R.id.slide_live_focus_list_component));
        mConfigs.put(GeneralBaseConfig.class, new InitConfig(400, R.id.slide_live_focus_list_component));
        mConfigs.put(EntertainmentBaseConfig.class, new InitConfig(400, R.id.slide_live_focus_list_component));
    }

    /**
     * Returns null whatever class is passed.
     */
    public Bundle getConfigBundle(
            Class<? extends ContainerConfig> aClass) {
        return null;
    }

    @Override
    public final LiveSlideFocusListComponentAbtest creatInstance(Bundle bundle) {
        // Each call makes a new instance; nothing is cached.
        LiveSlideFocusListComponentAbtest ret = new LiveSlideFocusListComponentAbtest();
        ret.setArguments(bundle);
        return ret;
    }
}
