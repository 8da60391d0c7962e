package com.yy.mobile.livebizwrapper.slidefunction.core;

import com.yy.mobile.livebizwrapper.slidefunction.bean.RecommendData;

import io.reactivex.Flowable;

/** Stand-in for the host app's live-biz API IActiveUserCore (the plug-in's ActiveUserCoreImpl implements it). */
public interface IActiveUserCore {
    void onInit();

    Flowable<RecommendData> requestData();

    boolean isBaseToolValue();

    void onClear();

    void resetCache();

    RecommendData fetchCache();

    String getH5ConfigUrl();
}
