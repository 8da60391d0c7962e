package com.duowan.mobile.basemedia.watchlive.template.generate;

import android.os.Bundle;

import com.duowan.mobile.entlive.domain.ContainerConfig;

import java.util.Map;

/** Stand-in for the host app's AbstractComponentWrapper: creates one component and says where it goes in each base config. */
public abstract class AbstractComponentWrapper<T> {
    protected Map<Class<? extends ContainerConfig>, InitConfig> mConfigs;
    protected final int mPriority;

    public AbstractComponentWrapper(int priority) {
        mPriority = priority;
    }

    public abstract T creatInstance(Bundle args);

    public Bundle getConfigBundle(Class<? extends ContainerConfig> containerConfigClass) {
        return null;
    }
}
