/*
 * Registers AnnualFestivalBasicFunctionComponent with the template framework. The constructor
 * passes 400 to the base and maps AnnualFestivalBaseConfig to an InitConfig holding 500 and the
 * show_screen_elements view id. creatInstance builds a fresh component carrying the given bundle.
 * getConfigBundle returns null for any config.
 */
package com.yy.mobile.plugin.livebasebiz.touch;

import android.os.Bundle;

import com.duowan.mobile.basemedia.watchlive.template.container.config.AnnualFestivalBaseConfig;
import com.duowan.mobile.basemedia.watchlive.template.generate.AbstractComponentWrapper;
import com.duowan.mobile.basemedia.watchlive.template.generate.InitConfig;
import com.duowan.mobile.entlive.domain.ContainerConfig;
import com.yy.mobile.plugin.livebasebiz.R;

import java.util.HashMap;

public class AnnualFestivalBasicFunctionComponentWrapper extends AbstractComponentWrapper<AnnualFestivalBasicFunctionComponent> {

    public AnnualFestivalBasicFunctionComponentWrapper() {
        super(400);
        mConfigs = new HashMap<>();
        mConfigs.put(AnnualFestivalBaseConfig.class, new InitConfig(500, R.id.show_screen_elements));
    }

    /**
     * 必须实现,赋值Bundle
     */
    @Override
    public final AnnualFestivalBasicFunctionComponent creatInstance(Bundle bundle) {
        AnnualFestivalBasicFunctionComponent ret = new AnnualFestivalBasicFunctionComponent();
        // The bundle becomes the fragment arguments, so the component reads it through
        // getArguments.
        ret.setArguments(bundle);
        return ret;
    }


    public Bundle getConfigBundle(Class<? extends ContainerConfig> config) {
        return null;
    }

}
