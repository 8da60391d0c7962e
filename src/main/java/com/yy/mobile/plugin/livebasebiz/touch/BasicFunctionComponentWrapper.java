/*
 * Registers BasicFunctionComponent with the live-room template system. The constructor fills
 * mConfigs with one InitConfig for each supported container config class, and creatInstance builds
 * a fresh component carrying the given arguments.
 */
package com.yy.mobile.plugin.livebasebiz.touch;

import android.os.Bundle;

import com.duowan.mobile.basemedia.watchlive.template.container.config.EntertainmentBaseConfig;
import com.duowan.mobile.basemedia.watchlive.template.container.config.GeneralBaseConfig;
import com.duowan.mobile.basemedia.watchlive.template.container.config.NewGeneralBaseConfig;
import com.duowan.mobile.basemedia.watchlive.template.container.config.OnePieceBaseConfig;
import com.duowan.mobile.basemedia.watchlive.template.generate.AbstractComponentWrapper;
import com.duowan.mobile.basemedia.watchlive.template.generate.InitConfig;
import com.duowan.mobile.entlive.domain.ContainerConfig;
import com.yy.mobile.plugin.livebasebiz.R;

import java.util.HashMap;

public class BasicFunctionComponentWrapper extends AbstractComponentWrapper<BasicFunctionComponent>{
    public BasicFunctionComponentWrapper() {
       super(400);

        // Only four container config classes get an entry. OnePiece points at its own view id, and
        // the other three share show_screen_elements. A container such as SocialBaseConfig finds
        // no mapping here.
        mConfigs = new HashMap<>();
        mConfigs.put(OnePieceBaseConfig.class, new InitConfig(500, R.id.onepiece_show_screen_elements));
        mConfigs.put(NewGeneralBaseConfig.class, new InitConfig(500, R.id.show_screen_elements));
        mConfigs.put(GeneralBaseConfig.class, new InitConfig(500, R.id.show_screen_elements));
        mConfigs.put(EntertainmentBaseConfig.class, new InitConfig(500, R.id.show_screen_elements));
    }


    /**
     * Returns null for every container class, so this wrapper supplies no per-container arguments.
     */
    public Bundle getConfigBundle(Class<? extends ContainerConfig> aClass) {
        return null;
    }

    @Override
    public final BasicFunctionComponent creatInstance(Bundle args) {
        BasicFunctionComponent ret = new BasicFunctionComponent();
        ret.setArguments(args);
        return ret;
    }
}
