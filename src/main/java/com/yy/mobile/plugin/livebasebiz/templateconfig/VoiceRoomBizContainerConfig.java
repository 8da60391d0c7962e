/*
 * Branch configuration created from a trunk config with empty lifecycle hooks. It names
 * VoiceRoomBizComponentPresenter as the DL container presenter. It has two static bundle builders:
 * one for slide-function buttons and one for online-audience options.
 */
package com.yy.mobile.plugin.livebasebiz.templateconfig;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.duowan.mobile.basemedia.watchlive.template.DLContainerMvpPresenter;
import com.duowan.mobile.basemedia.watchlive.template.generate.BranchContainerConfig;
import com.duowan.mobile.basemedia.watchlive.template.generate.TrunkContainerConfig;
import com.yy.mobile.plugin.livebasebiz.slidefunction.bean.BasicSlideFunctionConfig;
import com.yy.mobile.plugin.livebasebiz.templateconfig.presenter.VoiceRoomBizComponentPresenter;

/**
 * 语音房模板配置
 */
public class VoiceRoomBizContainerConfig extends BranchContainerConfig {

    /**
     * Turns off the manage, clear element, audio mode and video quality buttons. That is the
     * Social config's three plus the manage button, stored under the shared key.
     */
    public static Bundle slideButtonShow() {
        Bundle bundle = new Bundle();
        BasicSlideFunctionConfig configBuilder = BasicSlideFunctionConfig.Companion.builder()
                .showManageButton(false)
                .showClearElementButton(false)
                .showAudioModeButton(false)
                .showVideoQualityButton(false)
                .build();
        bundle.putSerializable("BasicSlideFunctionConfigBuilder", configBuilder);
        return bundle;
    }


    /**
     * 语音房在线观众不显示麦位点
     */
    public static Bundle setupOnlineAudience() {

        // This bundle holds only the enableShowMicDot flag, set to false, and no slide-function
        // config.
        Bundle bundle = new Bundle();
        bundle.putBoolean("enableShowMicDot", false);
        return bundle;

    }

    /**
     * 构造器
     */
    public VoiceRoomBizContainerConfig(TrunkContainerConfig trunkContainerConfig) {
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

    @NonNull
    @Override
    public Class<? extends DLContainerMvpPresenter> getDLContainerPresenter() {
        // Only the presenter class is returned, not an instance.
        return VoiceRoomBizComponentPresenter.class;
    }
}
