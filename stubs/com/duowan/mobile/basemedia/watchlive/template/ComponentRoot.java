package com.duowan.mobile.basemedia.watchlive.template;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.duowan.mobile.basemedia.watchlive.template.generate.ComponentMaker;
import com.yy.mobile.ui.basicchanneltemplate.component.IComponent;
import com.yy.mobile.ui.basicchanneltemplate.component.IComponentRoot;
import com.yy.mobile.ui.basicchanneltemplate.component.IPopupComponent;

/** Stand-in for the host app's live-room component root: the components its maker shows in the room's activity. */
public class ComponentRoot implements IComponentRoot {
    private final FragmentActivity mActivity;
    private final ComponentMaker mMaker;

    public ComponentRoot(FragmentActivity activity) {
        mActivity = activity;
        mMaker = new ComponentMaker(activity, this);
    }

    public ComponentMaker getMaker() {
        return mMaker;
    }

    @Override
    public IComponent findComponent(Class<? extends IComponent> cls) {
        return mMaker.findComponent(cls);
    }

    @Override
    public void showPopupComponent(IPopupComponent component, Bundle args) {
        component.setComponentRoot(this);
        component.show(mActivity.getSupportFragmentManager(), args);
    }
}
