/*
 * Branch configuration built from a parent branch config rather than a trunk config. Its lifecycle
 * hooks do nothing, so its only behavior is the static slideButtonShow bundle.
 */
package com.yy.mobile.plugin.livebasebiz.templateconfig;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.duowan.mobile.basemedia.watchlive.template.generate.BranchContainerConfig;
import com.yy.mobile.plugin.livebasebiz.slidefunction.bean.BasicSlideFunctionConfig;

public class GeneralBizContainerConfig extends BranchContainerConfig {

    public GeneralBizContainerConfig(BranchContainerConfig parentBranchContainerConfig) {
        super(parentBranchContainerConfig);

    }

    @Override
    protected void onInit(@Nullable Bundle arguments) {

    }

    @Override
    protected void onUnInit() {

    }

    @Override
    protected void onInitFinish() {

    }

    /**
     * Turns off only the video quality button, keeps the other builder defaults, and stores the
     * config under "BasicSlideFunctionConfigBuilder".
     */
    public static Bundle slideButtonShow() {
        Bundle bundle = new Bundle();
        BasicSlideFunctionConfig configBuilder = BasicSlideFunctionConfig.Companion.builder().showVideoQualityButton(false).build();
        bundle.putSerializable("BasicSlideFunctionConfigBuilder", configBuilder);
        return bundle;
    }

}
