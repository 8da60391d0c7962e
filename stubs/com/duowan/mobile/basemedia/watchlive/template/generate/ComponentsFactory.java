package com.duowan.mobile.basemedia.watchlive.template.generate;

import com.duowan.mobile.entlive.domain.ContainerConfig;
import com.yy.mobile.ui.basicchanneltemplate.component.IComponent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/** Stand-in for the host app's ComponentsFactory: a plug-in's component → wrapper, base config → components and base → biz config maps. */
public abstract class ComponentsFactory {
    protected final Map<Class<?>, Class<? extends AbstractComponentWrapper>> mComponentWrappers = new HashMap<>();
    protected final Map<Class<? extends ContainerConfig>, ArrayList<Class<? extends IComponent>>> mConfigToComponentMap = new HashMap<>();
    protected final Map<Class<? extends ContainerConfig>, Class<? extends BranchContainerConfig>> mConfigExtendMap = new HashMap<>();

    public abstract void initClzMap();
}
