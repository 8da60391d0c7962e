/*
 * Branch configuration of the live-room template. On each init it replaces any existing
 * WelkinAudioHelper with a new one and asks it to show audio if needed, and on uninit it releases
 * that helper. A static method supplies a slide-function bundle built from builder defaults. The
 * configuration names AnnualFestivalContainerPresenter as the DL container presenter class.
 */
package com.yy.mobile.plugin.livebasebiz.templateconfig;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.duowan.mobile.basemedia.watchlive.template.DLContainerMvpPresenter;
import com.duowan.mobile.basemedia.watchlive.template.generate.BranchContainerConfig;
import com.duowan.mobile.basemedia.watchlive.template.generate.TrunkContainerConfig;
import com.yy.mobile.plugin.livebasebiz.slidefunction.bean.BasicSlideFunctionConfig;
import com.yy.mobile.plugin.livebasebiz.templateconfig.presenter.AnnualFestivalContainerPresenter;
import com.yy.mobile.plugin.livebasebiz.welkinaudio.WelkinAudioHelper;
import com.yy.mobile.util.log.MLog;

public class AnnualFestivalBizContainerConfig extends BranchContainerConfig {
    private static final String TAG = "EntertainmentBizContainerConfig";

    /**
     * Every builder option is left at its default, and the config is stored serialized under
     * "BasicSlideFunctionConfigBuilder", the same key the other configs in this package use.
     */
    public static Bundle setupBizSlideFunctionBundle() {
        Bundle bundle = new Bundle();
        BasicSlideFunctionConfig configBuilder = BasicSlideFunctionConfig.Companion.builder().build();
        bundle.putSerializable("BasicSlideFunctionConfigBuilder", configBuilder);
        return bundle;
    }

    public AnnualFestivalBizContainerConfig(TrunkContainerConfig trunkContainerConfig) {
        super(trunkContainerConfig);
        MLog.info(TAG, "constructor ");
    }

    private WelkinAudioHelper mWelkinAudioHelper;

    @Override
    protected void onInit(@Nullable Bundle arguments) {
        // A repeated onInit releases the earlier helper before creating a new one, so it is never
        // dropped unreleased.
        if (null != mWelkinAudioHelper) {
            mWelkinAudioHelper.release();
        }
        mWelkinAudioHelper = new WelkinAudioHelper();
        mWelkinAudioHelper.showWelkinAudioIfNeed();
    }

    @Override
    protected void onUnInit() {
        // A null helper means onInit never ran, so there is nothing to release.
        if (null != mWelkinAudioHelper) {
            mWelkinAudioHelper.release();
        }
    }

    @Override
    protected void onInitFinish() {

    }

    @NonNull
    @Override
    public Class<? extends DLContainerMvpPresenter> getDLContainerPresenter() {
        return AnnualFestivalContainerPresenter.class;
    }
}
