/*
 * Builds FakeBottomToolbarComponent instances and declares where they go in three container
 * configurations. The constructor passes 500 to the superclass, then fills the inherited mConfigs
 * map with one InitConfig per config type, each naming 200 and the
 * basic_fake_layout_bottom_component view id. creatInstance makes a new component for each call
 * and hands it the supplied arguments.
 */
package com.yy.mobile.plugin.livebasebiz.bottomviewbusiness;

import android.os.Bundle;

import com.duowan.mobile.basemedia.watchlive.template.container.config.AnnualFestivalBaseConfig;
import com.duowan.mobile.basemedia.watchlive.template.container.config.EntertainmentBaseConfig;
import com.duowan.mobile.basemedia.watchlive.template.container.config.GeneralBaseConfig;
import com.duowan.mobile.basemedia.watchlive.template.generate.AbstractComponentWrapper;
import com.duowan.mobile.basemedia.watchlive.template.generate.InitConfig;
import com.duowan.mobile.entlive.domain.ContainerConfig;
import com.yy.mobile.plugin.livebasebiz.R;

import java.util.HashMap;

/**
 * <p>娱乐基础配置组件</p>
 */

public class EntertainmentBaseConfigWrapper extends AbstractComponentWrapper<FakeBottomToolbarComponent> {

    public EntertainmentBaseConfigWrapper() {
        super(500);
        // mConfigs must exist before the puts below, so it is assigned first.
        mConfigs = new HashMap<>();
        // All three config types get the same InitConfig, so the component is placed identically
        // in the annual festival, general and entertainment containers.
        mConfigs.put(AnnualFestivalBaseConfig.class, new InitConfig(200, R.id.basic_fake_layout_bottom_component));
        mConfigs.put(GeneralBaseConfig.class, new InitConfig(200, R.id.basic_fake_layout_bottom_component));
        mConfigs.put(EntertainmentBaseConfig.class, new InitConfig(200, R.id.basic_fake_layout_bottom_component));
    }

    @Override
    public final FakeBottomToolbarComponent creatInstance(Bundle arguments) {
        // A fresh component per call; the bundle is attached unchanged through setArguments.
        FakeBottomToolbarComponent component = new FakeBottomToolbarComponent();
        component.setArguments(arguments);
        return component;
    }

    public Bundle getConfigBundle(Class<? extends ContainerConfig> key) {
        return null;
    }
}
