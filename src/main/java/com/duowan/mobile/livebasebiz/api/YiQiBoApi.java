/*
 * Declares the components of the YiQiBo feature: entry, connecting, accept and tips components,
 * plus a UI handler built from an activity, a parent view and a component root.
 */
package com.duowan.mobile.livebasebiz.api;

import android.app.Activity;
import android.view.View;

import com.yy.mobile.ui.basicchanneltemplate.component.Component;
import com.yy.mobile.ui.basicchanneltemplate.component.IComponentRoot;
import com.yy.mobile.ui.basicchanneltemplate.component.IPopupComponent;
import com.yy.mobile.ui.basicchanneltemplate.component.PopupComponent;

/**
 * 一起播
 */
public interface YiQiBoApi {

    /**
     * Returns only the class, bounded to IPopupComponent, rather than an instance like
     * getYiqiboEntryComponent does.
     */
    Class<? extends IPopupComponent> getEntryComponentClass();

    PopupComponent getYiqiboEntryComponent();

    Class<? extends IPopupComponent> getConnectingComponentClass();

    PopupComponent getConnectingComponent();

    PopupComponent getAccepetComponent();

    Component getTipsComponent();

    BaseBusEventReceiver getYiQiBoUIHandler(Activity activity, View parentView, IComponentRoot componentRoot);
}
