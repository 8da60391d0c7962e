/*
 * Branch configuration created from a trunk config with empty lifecycle hooks. It supplies
 * SocialBizComponentContainerPresenter as the DL container presenter class. A static bundle gives
 * slide-function settings that hide three buttons.
 */
package com.yy.mobile.plugin.livebasebiz.templateconfig;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.duowan.mobile.basemedia.watchlive.template.DLContainerMvpPresenter;
import com.duowan.mobile.basemedia.watchlive.template.generate.BranchContainerConfig;
import com.duowan.mobile.basemedia.watchlive.template.generate.TrunkContainerConfig;
import com.yy.mobile.plugin.livebasebiz.slidefunction.bean.BasicSlideFunctionConfig;
import com.yy.mobile.plugin.livebasebiz.templateconfig.presenter.SocialBizComponentContainerPresenter;

/**
 * Social 1+N
 */
public class SocialBizContainerConfig extends BranchContainerConfig {

    /**
     * Turns off the clear element, audio mode and video quality buttons, and leaves the other
     * builder options at their defaults. The config is stored under the shared key, so whatever
     * reads that key treats it like the other configs.
     */
    public static Bundle slideButtonShow() {
        Bundle bundle = new Bundle();
        BasicSlideFunctionConfig configBuilder = BasicSlideFunctionConfig.Companion.builder()
                .showClearElementButton(false)
                .showAudioModeButton(false)
                .showVideoQualityButton(false)
                .build();
        bundle.putSerializable("BasicSlideFunctionConfigBuilder", configBuilder);
        return bundle;
    }

    public SocialBizContainerConfig(TrunkContainerConfig trunkContainerConfig) {
        super(trunkContainerConfig);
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
     * Social 1+N 使用的 DL 容器 Presenter
     */
    @NonNull
    @Override
    public Class<? extends DLContainerMvpPresenter> getDLContainerPresenter() {

        // Only the class is returned, not an instance.
        return SocialBizComponentContainerPresenter.class;

    }
}
