/*
 * Presenter for the social component container. After container init it disables swipe-to-right on
 * the container's TouchComponent. Its lifetime is bracketed by two intents passed to
 * SmallProxy.startAction with the view's activity: START_ACTION_LOVE_MAIN on create and
 * START_ACTION_LOVE_DESTROY on destroy. With no view, none of these steps happen.
 */
package com.yy.mobile.plugin.livebasebiz.templateconfig.presenter;

import android.content.Intent;
import android.os.Bundle;

import com.duowan.mobile.basemedia.watchlive.template.ContainerMvpPresenter;
import com.duowan.mobile.basemedia.watchlive.template.DLContainerMvpPresenter;
import com.duowan.mobile.basemedia.watchlive.template.container.SocialComponentContainer;
import com.yy.mobile.plugin.livebasebiz.touch.TouchComponent;
import com.yy.mobile.small.SmallProxy;
import com.yy.mobile.ui.basicchanneltemplate.component.IComponent;
import com.yy.mobile.util.log.MLog;

public class SocialBizComponentContainerPresenter extends DLContainerMvpPresenter<SocialComponentContainer> {

    public SocialBizComponentContainerPresenter(ContainerMvpPresenter presenter) {
        super(presenter);
        MLog.debug("SocialBizComponentContainerPresenter","SocialBizComponentContainerPresenter constructor presenter"+presenter);
    }

    @Override
    public void onContainerInitDone() {
        super.onContainerInitDone();
        if (getView() != null) {
            //屏蔽右滑事件
            IComponent component = getView().getComponent(TouchComponent.class);
            // instanceof rejects both null and a component of another type, so the cast cannot
            // fail.
            if (component instanceof TouchComponent) {
                ((TouchComponent) component).disableSwipeToRight();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a view there is no activity to pass, so no start intent is sent.
        if (getView() != null) {
            Intent intent = new Intent("START_ACTION_LOVE_MAIN");
            SmallProxy.startAction(intent, getView().getActivity());
        }
    }

    @Override
    public void onDestroy() {
        // The destroy intent is sent before super.onDestroy runs, while getView is checked here
        // for the activity.
        if (getView() != null) {
            Intent intent = new Intent("START_ACTION_LOVE_DESTROY");
            SmallProxy.startAction(intent, getView().getActivity());
        }
        super.onDestroy();
    }
}
