/*
 * Branch template configuration. Its init releases any previous WelkinAudioHelper, creates a new
 * one and calls showWelkinAudioIfNeed, and its uninit releases that helper. It does not override
 * getDLContainerPresenter, so the presenter comes from BranchContainerConfig.
 * setupBizSlideFunctionBundle supplies a slide-function config with every builder default.
 */
package com.yy.mobile.plugin.livebasebiz.templateconfig;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.duowan.mobile.basemedia.watchlive.template.generate.BranchContainerConfig;
import com.duowan.mobile.basemedia.watchlive.template.generate.TrunkContainerConfig;
import com.yy.mobile.plugin.livebasebiz.slidefunction.bean.BasicSlideFunctionConfig;
import com.yy.mobile.plugin.livebasebiz.welkinaudio.WelkinAudioHelper;
import com.yy.mobile.util.log.MLog;

/**
 * 小天地模板配置
 */
public class EntertainmentBizContainerConfig extends BranchContainerConfig {
    private static final String TAG = "EntertainmentBizContainerConfig";

    /**
     * The config is stored under the shared "BasicSlideFunctionConfigBuilder" key.
     */
    public static Bundle setupBizSlideFunctionBundle() {
        Bundle bundle = new Bundle();
        BasicSlideFunctionConfig configBuilder = BasicSlideFunctionConfig.Companion.builder().build();
        bundle.putSerializable("BasicSlideFunctionConfigBuilder", configBuilder);
        return bundle;
    }

    public EntertainmentBizContainerConfig(TrunkContainerConfig trunkContainerConfig) {
        super(trunkContainerConfig);
        MLog.info(TAG, "constructor ");
    }

    private WelkinAudioHelper mWelkinAudioHelper;

    @Override
    protected void onInit(@Nullable Bundle arguments) {
        // Releasing first means re-initialising never leaves the earlier helper unreleased.
        if (null != mWelkinAudioHelper) {
            mWelkinAudioHelper.release();
        }
        mWelkinAudioHelper = new WelkinAudioHelper();
        mWelkinAudioHelper.showWelkinAudioIfNeed();
    }

    @Override
    protected void onUnInit() {
        if (null != mWelkinAudioHelper) {
            mWelkinAudioHelper.release();
        }
    }

    @Override
    protected void onInitFinish() {

    }
}
