/*
 * Implements YiQiBoApi by handing out the one-to-start-broadcasting components of this package.
 * The class getters return Class objects for the entry and connecting components. The other
 * getters build a fresh instance on every call. The UI handler is created from the caller's
 * activity, parent view and component root.
 */
package com.yy.mobile.plugin.livebasebiz.yiqibo;

import android.app.Activity;
import android.view.View;

import com.duowan.mobile.livebasebiz.api.BaseBusEventReceiver;
import com.duowan.mobile.livebasebiz.api.YiQiBoApi;
import com.yy.mobile.ui.basicchanneltemplate.component.Component;
import com.yy.mobile.ui.basicchanneltemplate.component.IComponentRoot;
import com.yy.mobile.ui.basicchanneltemplate.component.IPopupComponent;
import com.yy.mobile.ui.basicchanneltemplate.component.PopupComponent;

public class YiQiBoApiInterface implements YiQiBoApi {
    @Override
    public Class<? extends IPopupComponent> getEntryComponentClass() {
        return MobileLiveYiQiBoEntryComponent.class;
    }

    @Override
    public PopupComponent getYiqiboEntryComponent() {
        // A new object per call, so separate callers never share component state.
        return new MobileLiveYiQiBoEntryComponent();
    }

    @Override
    public Class<? extends IPopupComponent> getConnectingComponentClass() {
        return MobileLiveYiQiBoConnectingComponent.class;
    }

    @Override
    public PopupComponent getConnectingComponent() {
        return new MobileLiveYiQiBoConnectingComponent();
    }

    @Override
    public PopupComponent getAccepetComponent() {
        return new MobileLiveYiQiBoAcceptComponent();
    }

    @Override
    public Component getTipsComponent() {
        return new MobileLiveYiQiBoTipsComponent();
    }

    @Override
    public BaseBusEventReceiver getYiQiBoUIHandler(Activity activity, View parentView, IComponentRoot componentRoot) {
        // The three arguments are passed through unchanged; the handler works against the caller's
        // views and component root.
        return new YiqiboUIHandler(activity, parentView, componentRoot);
    }
}
