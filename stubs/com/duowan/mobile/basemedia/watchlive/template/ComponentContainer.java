package com.duowan.mobile.basemedia.watchlive.template;

import androidx.fragment.app.FragmentActivity;

import com.yy.mobile.ui.basicchanneltemplate.component.IComponent;
import com.yy.mobile.ui.basicchanneltemplate.component.IComponentRoot;

/** Stand-in for the host app's component container: the view of a template's container presenter. */
public class ComponentContainer {
    private final FragmentActivity mActivity;
    private final IComponentRoot mRoot;

    public ComponentContainer(FragmentActivity activity, IComponentRoot root) {
        mActivity = activity;
        mRoot = root;
    }

    public FragmentActivity getActivity() {
        return mActivity;
    }

    public IComponent getComponent(Class<? extends IComponent> cls) {
        return mRoot.findComponent(cls);
    }
}
