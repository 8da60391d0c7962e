/*
 * Exercises the plugin center core through its list request and its start checks. setUp fixes uid
 * 1001, a logged-in state and channel 88/99. tearDown clears the activated plugin, auth cid, live
 * type, current activity, login and power info so that no test sees another's state. The first
 * test follows the owner path from the slide menu through the authority popup into the plugin
 * center dialog, checks the request body and the filtered list, then clicks a plugin. The second
 * calls checkAndStartPlugin directly to cover unknown ids, mutex conflicts, the not-live toast and
 * the link-mic block.
 */
package com.yy.mobile.plugin.livebasebiz.plugincenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.duowan.mobile.basemedia.api.channel.ChannelApi;
import com.duowan.mobile.basemedia.api.channel.ChannelLoginPowerApi;
import com.duowan.mobile.basemedia.watchlive.activity.LiveTemplateActivity;
import com.duowan.mobile.basemedia.watchlive.template.BaseViewScene;
import com.duowan.mobile.livebasebiz.event.IPluginCenterClient_onOwRightChange_EventArgs;
import com.duowan.mobile.livebasebiz.events.LuckyBagSlideActionEvent;
import com.duowan.mobile.livebasebiz.events.QuickMatchLianMaiEventArgs;
import com.duowan.mobile.livebasebiz.plugincenter.data.SinglePluginInfo;
import com.garvato.core.CoreFactory;
import com.garvato.core.channel.ChannelInfo;
import com.garvato.core.channel.ChannelLoginUserPowerInfo;
import com.garvato.core.mobilelive.IMobileLiveCore;
import com.yy.mobile.RxBus;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.livebizwrapper.mobilelive.IMobileLiveCoreEx;
import com.yy.mobile.livebizwrapper.plugincenter.control.IPluginCenterCore;
import com.yy.mobile.plugin.livebasebiz.PluginHost;
import com.yy.mobile.plugin.livebasebiz.R;
import com.yy.mobile.plugin.livebasebiz.plugincenter.event.PluginCenterMutexEventArgv;
import com.yy.mobile.plugin.livebasebiz.slidefunction.SlideFunctionMenuTest;
import com.yy.mobile.plugin.livebasebiz.slidefunction.view.SlideFunctionBaseComponent;
import com.yy.mobile.plugin.livebasebiz.sponsor.MobileLiveSponsorEntryComponent;
import com.yy.mobile.small.SmallProxy;
import com.yy.mobile.startlive.api.anchor.LiveBizType;
import com.yy.mobile.startlive.api.anchor.LiveBizTypeHolder;
import com.yy.mobile.util.activity.YYActivityManager;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import io.reactivex.observers.TestObserver;
import io.reactivex.subscribers.TestSubscriber;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class PluginCenterTest {
    /**
     * Six plugins: 156 is non-mutex with an icon, 125 and 127 are mutex with icons, 133 has
     * showIcon false, 151 has no showIcon field, and 155 is not playable. The mutex and playable
     * flags drive the start checks in the second test.
     */
    static final String PLUGINS = "{\"appId\":10524,\"data\":{\"plugs\":["
            + "{\"pluginId\":156,\"pluginName\":\"sponsor\",\"androidId\":\"sponsor\",\"isMutex\":false,\"showIcon\":true,\"isPlayable\":true},"
            + "{\"pluginId\":125,\"pluginName\":\"lucky\",\"isMutex\":true,\"showIcon\":true,\"isPlayable\":true},"
            + "{\"pluginId\":127,\"pluginName\":\"bag\",\"isMutex\":true,\"showIcon\":true,\"isPlayable\":true},"
            + "{\"pluginId\":133,\"pluginName\":\"match\",\"isMutex\":true,\"showIcon\":false,\"isPlayable\":true},"
            + "{\"pluginId\":151,\"pluginName\":\"mask\",\"isMutex\":true,\"isPlayable\":true},"
            + "{\"pluginId\":155,\"pluginName\":\"face\",\"isMutex\":true,\"showIcon\":true,\"isPlayable\":false}]}}";
    private MockWebServer server;
    private IPluginCenterCore core;

    @Before
    public void setUp() throws Exception {
        PluginHost.start();
        core = CoreFactory.getCore(IPluginCenterCore.class);
        server = new MockWebServer();
        PluginHost.serve(server);
        LoginUtil.setUid(1001);
        // Set here and cleared in tearDown along with the other singletons these tests change.
        LoginUtil.setLogined(true);
        ChannelInfo channel = new ChannelInfo();
        channel.topSid = 88;
        channel.subSid = 99;
        ChannelApi.Factory.get().setCurrentChannelInfo(channel);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
        System.clearProperty("livebasebiz.http.base");
        // The activated plugin and the values below live in shared holders such as
        // YYActivityManager.INSTANCE and LiveBizTypeHolder, so they are put back to defaults here.
        core.setCurrentActivatedPlugin(null);
        ((IMobileLiveCoreEx) CoreFactory.getCore(IMobileLiveCore.class)).setMobileLiveAuthCid(0);
        LiveBizTypeHolder.getInstance().setLiveBizType(LiveBizType.NORMAL_LIVE);
        YYActivityManager.INSTANCE.setCurrentActivity(null);
        LoginUtil.setLogined(false);
        ChannelApi.Factory.get().setCurrentChannelInfo(new ChannelInfo());
        ChannelLoginPowerApi.Factory.get().setCurrentChannelLoginUserPowerInfo(new ChannelLoginUserPowerInfo());
    }

    @Test
    public void ownerOpensItFromTheMenuAndItListsThePlayablePluginsAndStartsTheClickedOne() throws Exception {
        server.enqueue(new MockResponse().setBody(PLUGINS));
        // Lets the sponsor plugin run, so clicking its entry opens the sponsor component; this is
        // turned off again at the end of the test.
        SmallProxy.setPluginShouldRun("sponsor", true);
        ChannelLoginUserPowerInfo owner = new ChannelLoginUserPowerInfo();
        // Gives the user a role in top channel 88, the current channel from setUp; the test treats
        // this power info as the owner case.
        owner.channelRolerMap.put(88L, 255);
        ChannelLoginPowerApi.Factory.get().setCurrentChannelLoginUserPowerInfo(owner);
        LiveTemplateActivity activity = PluginHost.openRoom();
        YYActivityManager.INSTANCE.setCurrentActivity(activity);
        activity.getViewingRoom().applySceneToRoot(BaseViewScene.ENTERTAINMENT);
        // Posts owner rights for the same uid and channel as setUp before the menu is used.
        RxBus.getDefault().post(new IPluginCenterClient_onOwRightChange_EventArgs(1001, 88, 99, true));
        SlideFunctionBaseComponent<?, ?> menu = (SlideFunctionBaseComponent<?, ?>) activity.getViewingRoom().getRoot().findComponent(SlideFunctionBaseComponent.class);
        // Clicks the LIVE_MANAGE entry of the basic function list, which is expected to open the
        // AuthoritySelectPopup dialog.
        SlideFunctionMenuTest.item(menu.requireView().findViewById(R.id.rv_slide_function_base_basic),
                menu.getBasicFunctionAdapter().findBasicFunctionIndexByTagName("LIVE_MANAGE")).performClick();
        // Runs pending main-looper work so the dialog fragment transaction is committed before it
        // is looked up by tag.
        shadowOf(Looper.getMainLooper()).idle();
        ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("AuthoritySelectPopup")).requireView().findViewById(R.id.img_plugin).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment center = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("PluginCenterComponent");
        // The authority section of the center is visible for this owner.
        assertEquals(View.VISIBLE, center.requireView().findViewById(R.id.entlive_plugincenter_authority).getVisibility());

        // Waits at most five seconds for the request. A null result would fail at getPath.
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("/v1/channel/plugins", request.getPath());
        JSONObject body = new JSONObject(request.getBody().readUtf8());
        assertEquals(10524, body.getInt("appId"));
        // Joins the three ids into one string so that a single assertion checks uid, topCid and
        // subCid together.
        assertEquals("1001 88 99", body.getJSONObject("data").getLong("uid") + " "
                + body.getJSONObject("data").getLong("topCid") + " " + body.getJSONObject("data").getLong("subCid"));
        RecyclerView list = center.requireView().findViewById(R.id.entlive_plugincenter_recyclerview);
        // shown: playable, with an icon, not one of the hidden ids (125, 151)
        PluginHost.idleUntil(() -> list.getAdapter().getItemCount() == 2);
        // A RecyclerView creates child views only when it is measured and laid out, so without
        // these calls getChildAt(0) would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1500, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1500);

        // The first child is expected to be the sponsor entry. Clicking it opens the sponsor
        // component and dismisses the center dialog.
        list.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag(MobileLiveSponsorEntryComponent.class.getCanonicalName()));
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("PluginCenterComponent"));
        SmallProxy.setPluginShouldRun("sponsor", false);
    }

    @Test
    public void startPluginFollowsTheMutexLiveAndLinkMicRules() throws Exception {
        server.enqueue(new MockResponse().setBody(PLUGINS));
        // Fetching the list fills core.getPluginInfo(), which both checkAndStartPlugin and the
        // plugin helper read.
        TestSubscriber<?> list = core.getPlugins(1001, 88, 99).test();
        PluginHost.idleUntil(() -> list.valueCount() == 1);
        // The three subscribers are registered before any start attempt, so every posted event is
        // counted.
        TestSubscriber<PluginCenterMutexEventArgv> mutex = RxBus.getDefault().register(PluginCenterMutexEventArgv.class).test();
        TestSubscriber<LuckyBagSlideActionEvent> bag = RxBus.getDefault().register(LuckyBagSlideActionEvent.class).test();
        TestSubscriber<QuickMatchLianMaiEventArgs> match = RxBus.getDefault().register(QuickMatchLianMaiEventArgs.class).test();

        assertFalse(start(4242)); // a plugin the list doesn't have
        // Makes mutex plugin 151 the running one for the checks below.
        core.setCurrentActivatedPlugin(plugin(151));
        assertTrue(start(127)); // the lucky bag ignores the running plugin
        // Starting the bag plugin posts exactly one slide action event.
        assertEquals(1, bag.valueCount());
        // 133 is mutex and 151 is running, so the start is refused and a mutex event names 133 as
        // pending and 151 as activated.
        assertFalse(start(133));
        assertEquals(133, mutex.values().get(0).getPendingStartPlugin().pluginId);
        assertEquals(151, mutex.values().get(0).getActivatedPlugin().pluginId);
        assertFalse(start(155)); // 155 may join 151, but nobody is live
        assertEquals("您当前未开播，无法开启游戏", ShadowToast.getTextOfLatestToast());
        // Still one mutex event, so 155 was refused by the live check and not by the mutex rule.
        assertEquals(1, mutex.valueCount());
        // The anchor uid now equals the login uid 1001 and the auth cid equals top channel 88, so
        // the user counts as live for the checks below.
        core.setCurrentActivatedPlugin(null);
        ((IMobileLiveCoreEx) CoreFactory.getCore(IMobileLiveCore.class)).setMobileLiveAnchorUid(1001);
        ((IMobileLiveCoreEx) CoreFactory.getCore(IMobileLiveCore.class)).setMobileLiveAuthCid(88);
        LiveBizTypeHolder.getInstance().setLiveBizType(LiveBizType.LINK_MIC_FIRST);
        // Even while live, the LINK_MIC_FIRST type blocks the start and shows the link-mic toast.
        assertFalse(start(133));
        assertEquals("请先结束“连麦”", ShadowToast.getTextOfLatestToast());
        LiveBizTypeHolder.getInstance().setLiveBizType(LiveBizType.NORMAL_LIVE);
        // Under NORMAL_LIVE with nothing running, 133 starts and a quick-match event carries it.
        assertTrue(start(133));
        assertEquals(133, match.values().get(0).pluginInfo.pluginId);
    }

    /**
     * Linear search over the fetched list; it returns null for an unknown id and needs getPlugins
     * to have finished, because getPluginInfo() is read without a null check.
     */
    private SinglePluginInfo plugin(long id) {
        for (SinglePluginInfo p : core.getPluginInfo().plugs) {
            if (p.pluginId == id) {
                return p;
            }
        }
        return null;
    }

    /**
     * Idles the main looper so the check can deliver its result, then returns the first emitted
     * value; if nothing is emitted, get(0) throws.
     */
    private boolean start(long pluginId) {
        TestObserver<Boolean> result = core.checkAndStartPlugin(pluginId, new Bundle()).test();
        shadowOf(Looper.getMainLooper()).idle();
        return result.values().get(0);
    }
}
