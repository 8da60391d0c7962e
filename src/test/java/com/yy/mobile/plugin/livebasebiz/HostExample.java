/*
 * Robolectric test that starts the plug-in host and prints which implementation class is
 * registered for each listed core and API interface, then opens a live room, applies the
 * entertainment scene and prints each component the root shows. It asserts nothing, so it fails
 * only by throwing, e.g. when a lookup returns null and getClass() is called on it.
 */
package com.yy.mobile.plugin.livebasebiz;

import com.duowan.mobile.basemedia.api.template.ViewingRoomApi;
import com.duowan.mobile.basemedia.watchlive.activity.LiveTemplateActivity;
import com.duowan.mobile.basemedia.watchlive.template.BaseViewScene;
import com.duowan.mobile.livebasebiz.api.LiveBizApiManager;
import com.duowan.mobile.livebasebiz.lianmai.ILianMaiCore;
import com.duowan.mobile.livebasebiz.livedatacenter.ILiveDataCenterApi;
import com.duowan.mobile.livebasebiz.plugincenter.IPluginRenderApi;
import com.garvato.core.CoreFactory;
import com.garvato.core.mobilelive.IMobileLiveCore;
import com.yy.mobile.livebizwrapper.slidefunction.core.ISlideBizFunctionsCore;
import com.yy.mobile.ui.basicchanneltemplate.component.IComponent;
import com.yy.mobile.ui.basicfunction.uicore.IBasicFunctionCore;
import com.yy.mobile.ylink.bridge.CoreApiManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The host's part, and no more: load the plug-in, show what it registered, open a live room of one template. */
@RunWith(RobolectricTestRunner.class)
public class HostExample {
    @Test
    public void loadPluginAndOpenLiveRoom() {
        // Runs before any lookup, because each line below prints what is registered at that point.
        PluginHost.start();
        // Cores resolve through CoreFactory, the same registry the presenter's core() helper
        // reads.
        for (Class<?> core : new Class<?>[]{IMobileLiveCore.class, ILianMaiCore.class, IBasicFunctionCore.class,
                ISlideBizFunctionsCore.class}) {
            System.out.println("core " + core.getSimpleName() + " -> " + CoreFactory.getCore(core).getClass().getName());
        }
        // APIs resolve through CoreApiManager instead of CoreFactory.
        for (Class<?> api : new Class<?>[]{ILiveDataCenterApi.class, IPluginRenderApi.class}) {
            System.out.println("api " + api.getSimpleName() + " -> " + CoreApiManager.getInstance().getApi(api).getClass().getName());
        }
        System.out.println("live-biz apis: " + LiveBizApiManager.getYiQiBoApi().getClass().getSimpleName() + ", "
                + LiveBizApiManager.getPluginCenterApi().getClass().getSimpleName() + ", "
                + LiveBizApiManager.getLiveBizComponentApi().getClass().getSimpleName() + ", "
                + LiveBizApiManager.getLiveReportApi().getClass().getSimpleName());
        System.out.println("room class: " + ViewingRoomApi.Factory.get().getRoomClz().getName());

        LiveTemplateActivity activity = PluginHost.openRoom();
        // The scene is applied before the components are read, so the list printed below reflects
        // that scene.
        activity.getViewingRoom().applySceneToRoot(BaseViewScene.ENTERTAINMENT);
        for (IComponent component : activity.getViewingRoom().getRoot().getMaker().getComponents()) {
            System.out.println("shown: " + component.getClass().getSimpleName());
        }
    }
}
