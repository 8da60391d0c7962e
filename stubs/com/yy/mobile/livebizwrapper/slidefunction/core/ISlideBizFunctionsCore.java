package com.yy.mobile.livebizwrapper.slidefunction.core;

import com.yy.mobile.livebizwrapper.slidefunction.SlideBizInfo;

import java.util.List;

/** Stand-in for the host app's live-biz API ISlideBizFunctionsCore (the plug-in's SlideBizFunctionsImpl implements it). */
public interface ISlideBizFunctionsCore {
    void querySildeBizFunctions(long topCid, long subCid, String moduleFlag);

    List<SlideBizInfo> getSlideBizInfoList();

    boolean containsLocalSlideBizTag(String tag);

    boolean isNewUserLinkingStatus();

    String getNobleLevel();

    boolean isShowBizRedDot(String tag);

    void setBizRedDot(String tag, boolean isShow);
}
