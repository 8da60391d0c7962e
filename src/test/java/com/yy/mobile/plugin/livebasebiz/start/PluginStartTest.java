/*
 * Checks the plugin's start-up step after PluginHost.start(). Every core in the generated darts
 * map must be registered with CoreFactory as the same instance the map holds, the room class and
 * live API implementations must be installed, and later init steps must have run. It then repeats
 * the last step, the slip-channel config request, against a MockWebServer to check its path and os
 * parameter.
 */
package com.yy.mobile.plugin.livebasebiz.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.duowan.mobile.basemedia.api.template.ViewingRoomApi;
import com.duowan.mobile.livebasebiz.api.LiveBizApiManager;
import com.duowan.mobile.livebasebiz.livedatacenter.ILiveDataCenterApi;
import com.duowan.mobile.livebasebiz.plugincenter.IPluginRenderApi;
import com.garvato.core.CoreFactory;
import com.garvato.core.channel.slipchannel.ISlipChannelCore;
import com.yy.android.sniper.api.darts.Darts;
import com.yy.android.sniper.apt.darts.livebasebiz$$$DartsFactory$$$proxy;
import com.yy.mobile.http.RequestManager;
import com.yy.mobile.plugin.livebasebiz.PluginHost;
import com.yy.mobile.plugin.livebasebiz.livebizimpl.LiveBizComponentImpl;
import com.yy.mobile.plugin.livebasebiz.livebizimpl.LiveReportImpl;
import com.yy.mobile.plugin.livebasebiz.livedatacenter.LiveDataCenterApiImpl;
import com.yy.mobile.plugin.livebasebiz.plugincenter.PluginCenterApiInterface;
import com.yy.mobile.plugin.livebasebiz.plugincenter.control.PluginRenderApiImpl;
import com.yy.mobile.plugin.livebasebiz.templateconfig.BizViewingRoom;
import com.yy.mobile.plugin.livebasebiz.yiqibo.YiQiBoApiInterface;
import com.yy.mobile.sdkwrapper.YCloudBizBridge;
import com.yy.mobile.startlive.api.anchor.StartLiveModuleManager;
import com.yy.mobile.ylink.bridge.CoreApiManager;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PluginStartTest {

    @Test
    public void initStepRegistersCoresRoomApisAndRunsToTheEnd() throws Exception {
        PluginHost.start();
        // The generated darts proxy maps each core interface to the provider whose instance
        // CoreFactory must return.
        Map<Class, Darts> darts = new livebasebiz$$$DartsFactory$$$proxy().getDartsMap();
        // A change in the number of registered cores shows up here first.
        assertEquals(33, darts.size());
        for (Map.Entry<Class, Darts> e : darts.entrySet()) {
            assertNotNull(e.getKey().getName(), CoreFactory.getCore(e.getKey()));
            // assertSame proves that getCore hands out the darts instance itself and not a second
            // copy; the class name is the failure message.
            assertSame(e.getKey().getName(), e.getValue().getInstance(), CoreFactory.getCore(e.getKey()));
        }
        // The viewing room class used for live rooms is the plugin's BizViewingRoom.
        assertSame(BizViewingRoom.class, ViewingRoomApi.Factory.get().getRoomClz());
        assertTrue(CoreApiManager.getInstance().getApi(ILiveDataCenterApi.class) instanceof LiveDataCenterApiImpl);
        assertTrue(CoreApiManager.getInstance().getApi(IPluginRenderApi.class) instanceof PluginRenderApiImpl);
        assertTrue(LiveBizApiManager.getYiQiBoApi() instanceof YiQiBoApiInterface);
        assertTrue(LiveBizApiManager.getPluginCenterApi() instanceof PluginCenterApiInterface);
        assertTrue(LiveBizApiManager.getLiveBizComponentApi() instanceof LiveBizComponentImpl);
        assertTrue(LiveBizApiManager.getLiveReportApi() instanceof LiveReportImpl);
        // steps after the eager getCore() calls ran: none of those cores threw
        assertTrue(StartLiveModuleManager.getInstance().isAnchorSdkInited());
        // The room config update count is above zero only once the init step that feeds it has
        // run.
        assertTrue(StartLiveModuleManager.getInstance().getLiveRoomConfigUpdates() > 0);
        assertNotNull(YCloudBizBridge.instance().getYCloudMicManager());
        assertNotNull(YCloudBizBridge.instance().getYYCameraDelegate());
        // the last step, the slip-channel config request, asked again (PluginHost starts once per JVM)
        MockWebServer server = new MockWebServer();
        // One queued empty JSON response is enough for the single request expected.
        server.enqueue(new MockResponse().setBody("{}"));
        server.start();
        // RequestManager reads its base URL from this system property, which points the request at
        // the mock server.
        System.setProperty(RequestManager.BASE_URL_PROPERTY, server.url("/").toString());
        try {
            CoreFactory.getCore(ISlipChannelCore.class).requestConfigInfo();
            // takeRequest returns null if nothing arrives within 5 seconds, and the next assert
            // turns that into a failure.
            RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
            assertNotNull(request);
            assertEquals("/slipChannel/config", request.getRequestUrl().encodedPath());
            assertEquals("android", request.getRequestUrl().queryParameter("os"));
        } finally {
            // Cleared in finally so that a failed assert does not leave later tests aimed at a
            // shut-down server.
            System.clearProperty(RequestManager.BASE_URL_PROPERTY);
            server.shutdown();
        }
    }
}
