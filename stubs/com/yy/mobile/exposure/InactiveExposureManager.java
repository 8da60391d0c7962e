package com.yy.mobile.exposure;

import com.yy.mobile.exposure.bean.ConditionConfigInfo;
import com.yy.mobile.exposure.bean.HalfWindow;

import io.reactivex.Observable;

/**
 * Stand-in for the host app's InactiveExposureManager: hands out the exposure config the host fetched. Here the host
 * (a test) gives it with setConfigInfo; until then getConfigInfo() fails.
 */
public class InactiveExposureManager {
    public static final InactiveExposureManager instance = new InactiveExposureManager();
    private volatile ConditionConfigInfo configInfo;

    public static InactiveExposureManager getInstance() {
        return instance;
    }

    public Observable<ConditionConfigInfo> getConfigInfo() {
        ConditionConfigInfo info = configInfo;
        return info != null ? Observable.just(info) : Observable.error(new IllegalStateException("no exposure config"));
    }

    public void setConfigInfo(ConditionConfigInfo info) {
        configInfo = info;
    }

    public HalfWindow getHalfWindowConfig() {
        ConditionConfigInfo info = configInfo;
        return info == null ? null : info.getHalfWindow();
    }
}
