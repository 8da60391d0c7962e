/*
 * Robolectric tests for the slide-out function menu of a live room: its fixed buttons, which
 * differ by room variant, and the entries that come from the server. setUp sets channel 1901/1902
 * with templateid "0" in the channel info but a different template id on the channel API, and the
 * query shows which of the two is sent. Tests reach the menu through the basic-function core,
 * answer the entry query through the ent core stub, and drive buttons by binding items directly.
 * tearDown resets login, channel, template id, power info, the decoration A/B hit and the video
 * flag, all of them held by shared singletons.
 */
package com.yy.mobile.plugin.livebasebiz.slidefunction;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.duowan.mobile.basemedia.api.LiveRoomRxBus;
import com.duowan.mobile.basemedia.api.channel.ChannelApi;
import com.duowan.mobile.basemedia.api.channel.ChannelLoginPowerApi;
import com.duowan.mobile.basemedia.api.channel.hiidoStatistic.IHiddoStatisticChannelCore;
import com.duowan.mobile.basemedia.watchlive.activity.LiveTemplateActivity;
import com.duowan.mobile.basemedia.watchlive.template.BaseViewScene;
import com.duowan.mobile.basemedia.watchlive.template.container.config.GeneralBaseConfig;
import com.duowan.mobile.basemedia.watchlive.template.container.config.OnePieceBaseConfig;
import com.duowan.mobile.basemedia.watchlive.template.container.config.SocialBaseConfig;
import com.duowan.mobile.basemedia.watchlive.template.container.config.VoiceRoomBaseConfig;
import com.duowan.mobile.entlive.domain.ContainerConfig;
import com.duowan.mobile.main.kinds.Kinds;
import com.garvato.core.CoreFactory;
import com.garvato.core.channel.ChannelInfo;
import com.garvato.core.channel.ChannelLoginUserPowerInfo;
import com.garvato.core.media.IMediaCoreForAudience;
import com.garvato.core.media.MediaCoreForAudience;
import com.yy.mobile.RxBus;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.livebizwrapper.newgeneral.abtest.GeneralShowDecorationAbTest;
import com.yy.mobile.livebizwrapper.slidefunction.core.ISlideBizFunctionsCore;
import com.yy.mobile.livebizwrapper.slidefunction.events.SlideBizRedDotEventArgs;
import com.yy.mobile.plugin.livebasebiz.PluginHost;
import com.yy.mobile.plugin.livebasebiz.R;
import com.yy.mobile.plugin.livebasebiz.slidefunction.impl.SlideBizFunctionsProtocol;
import com.yy.mobile.plugin.livebasebiz.slidefunction.view.SlideFunctionBaseComponent;
import com.yy.mobile.plugin.livebasebiz.slidefunction.view.adapter.SlideBasicFunctionAdapter;
import com.yy.mobile.sdkwrapper.flowmanagement.event.audience.HasVideoStreamEvent;
import com.yy.mobile.ui.basicfunction.uicore.IBasicFunctionCore;
import com.yy.mobile.yyprotocol.core.Pack;
import com.yy.mobile.ylink.bridge.CoreApiManager;
import com.yy.mobile.ylink.bridge.coreapi.NavigationUtilApi;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SlideFunctionMenuTest {
    private ActivityController<LiveTemplateActivity> controller;

    @Before
    public void setUp() {
        PluginHost.start();
        ChannelInfo info = new ChannelInfo();
        info.topSid = 1901;
        info.subSid = 1902;
        info.templateid = "0";
        ChannelApi.Factory.get().setCurrentChannelInfo(info);
        // Kept apart from info.templateid so the menu request can be seen to use this value.
        ChannelApi.Factory.get().setTemplateId("16777217");
        controller = Robolectric.buildActivity(LiveTemplateActivity.class).setup();
    }

    @After
    public void tearDown() {
        controller.destroy();
        LoginUtil.setLogined(false);
        LoginUtil.setUid(0);
        ChannelApi.Factory.get().setCurrentChannelInfo(new ChannelInfo());
        ChannelApi.Factory.get().setTemplateId(null);
        ChannelLoginPowerApi.Factory.get().setCurrentChannelLoginUserPowerInfo(new ChannelLoginUserPowerInfo());
        Kinds.of(GeneralShowDecorationAbTest.class).setHit(false);
        ((MediaCoreForAudience) CoreFactory.getCore(IMediaCoreForAudience.class)).setChannelHasVideo(false);
    }

    @Test
    public void menuFromCoreShowsButtonsAndServerBizEntriesWithRedDots() {
        LoginUtil.setLogined(true);
        LoginUtil.setUid(3301);
        controller.get().getViewingRoom().applySceneToRoot(BaseViewScene.ENTERTAINMENT);
        SlideFunctionBaseComponent<?, ?> menu = menu();
        // Applying the scene sent the query; the latest QuerySlideBizReq carries the top and sub
        // ids from the channel info and the API's template id as moduleFlag.
        SlideBizFunctionsProtocol.QuerySlideBizReq req = CoreFactory.getEntCore().lastSent(SlideBizFunctionsProtocol.QuerySlideBizReq.class);
        assertEquals(1901, req.topCid.longValue());
        assertEquals(1902, req.subCid.longValue());
        assertEquals("16777217", req.moduleFlag);
        // One entry with skipType 1, a skipUrl and redDotSwitch 1.
        String json = "{\"result\":0,\"infos\":[{\"id\":7,\"name\":\"Wheel\",\"actionTag\":\"wheel_t19\",\"skipType\":1,"
                + "\"skipUrl\":\"yymobile://wheel\",\"redDotSwitch\":1}]}";
        CoreFactory.getEntCore().reply(171, 2, new Pack().push(json).toBytes());

        // Opening with true shows the tip layout as well as the menu.
        CoreFactory.getCore(IBasicFunctionCore.class).showLiveMenuComponent(true);
        assertEquals(View.VISIBLE, ((View) menu.requireView().getParent()).getVisibility());
        assertEquals(View.VISIBLE, menu.requireView().findViewById(R.id.tip_layout).getVisibility());
        assertEquals(View.VISIBLE, CoreFactory.getCore(IBasicFunctionCore.class).getSlideMenusComponentState());
        // Default entertainment order of the fixed buttons; assertTags also fails on any extra
        // button.
        assertTags(menu.getBasicFunctionAdapter(), "PRIVATECHAT", "REPORT_USER", "STREAM_SWITCH", "SUB_CHANNEL",
                "LISTENSHOW", "SHORTCUT", "AUDIO_MODE", "HIDE_ELEMENTS");

        RecyclerView bizList = menu.requireView().findViewById(R.id.rv_slide_function_base_ent);
        // The one server entry fills the biz list.
        assertEquals(1, bizList.getAdapter().getItemCount());
        // No dot until the event below, even though redDotSwitch is 1.
        assertEquals(View.GONE, item(bizList, 0).findViewById(R.id.img_option_item_discovery).getVisibility());
        // The bus event both lights the item's dot and stores the dot in the core for uid 3301.
        LiveRoomRxBus.getInstance().post(new SlideBizRedDotEventArgs("wheel_t19", true));
        // Binding again picks up the new dot state.
        View biz = item(bizList, 0);
        assertEquals("Wheel", ((TextView) biz.findViewById(R.id.tv_option_item_name)).getText().toString());
        assertEquals(View.VISIBLE, biz.findViewById(R.id.img_option_item_discovery).getVisibility());
        assertTrue(CoreFactory.getCore(ISlideBizFunctionsCore.class).isShowBizRedDot("wheel_t19"));

        ((View) biz.findViewById(R.id.tv_option_item_name).getParent()).performClick();
        assertEquals("yymobile://wheel", last(CoreApiManager.getInstance().getApi(NavigationUtilApi.class).getOpenedUrls()));
        assertFalse(CoreFactory.getCore(ISlideBizFunctionsCore.class).isShowBizRedDot("wheel_t19"));
        assertEquals(View.GONE, ((View) menu.requireView().getParent()).getVisibility());

        CoreFactory.getCore(IBasicFunctionCore.class).showLiveMenuComponent();
        RecyclerView basicList = menu.requireView().findViewById(R.id.rv_slide_function_base_basic);
        List<String> stats = CoreFactory.getCore(IHiddoStatisticChannelCore.class).events;
        // The index comes from the adapter, so the click hits AUDIO_MODE wherever it sits.
        item(basicList, menu.getBasicFunctionAdapter().findBasicFunctionIndexByTagName("AUDIO_MODE")).performClick();
        assertEquals("3301 51001 0056", last(stats)); // every stream stopped, and the channel has no video
        // After the video stream event the same button records a different last code.
        RxBus.getDefault().post(new HasVideoStreamEvent());
        item(basicList, menu.getBasicFunctionAdapter().findBasicFunctionIndexByTagName("AUDIO_MODE")).performClick();
        assertEquals("3301 51001 0055", last(stats));
        // LISTENSHOW ends the activity.
        item(basicList, menu.getBasicFunctionAdapter().findBasicFunctionIndexByTagName("LISTENSHOW")).performClick();
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void eachVariantShowsItsOwnButtons() {
        // With the decoration A/B hit, the general variant puts DRESS_UP first and drops
        // STREAM_SWITCH and SHORTCUT.
        Kinds.of(GeneralShowDecorationAbTest.class).setHit(true);
        assertTags(open(GeneralBaseConfig.class), "DRESS_UP", "PRIVATECHAT", "REPORT_USER", "SUB_CHANNEL", "LISTENSHOW",
                "AUDIO_MODE", "HIDE_ELEMENTS");
        assertTags(open(OnePieceBaseConfig.class), "REPORT_USER", "STREAM_SWITCH", "SUB_CHANNEL", "LISTENSHOW", "SHORTCUT",
                "AUDIO_MODE", "FEEDBACK", "HIDE_ELEMENTS");
        assertTags(open(SocialBaseConfig.class), "PRIVATECHAT", "REPORT_USER", "SUB_CHANNEL", "LISTENSHOW", "SHORTCUT");
        // Role 255 for channel 1901 in the user's power info; with it the social variant shows
        // LIVE_MANAGE first and no REPORT_USER.
        ChannelLoginUserPowerInfo ow = new ChannelLoginUserPowerInfo();
        ow.channelRolerMap.put(1901L, 255);
        ChannelLoginPowerApi.Factory.get().setCurrentChannelLoginUserPowerInfo(ow);
        assertTags(open(SocialBaseConfig.class), "LIVE_MANAGE", "PRIVATECHAT", "SUB_CHANNEL", "LISTENSHOW", "SHORTCUT");
        // The voice-room variant, still under that power info, shows neither LIVE_MANAGE nor
        // REPORT_USER.
        assertTags(open(VoiceRoomBaseConfig.class), "PRIVATECHAT", "SUB_CHANNEL", "LISTENSHOW", "SHORTCUT");
    }

    private SlideFunctionBaseComponent<?, ?> menu() {
        return (SlideFunctionBaseComponent<?, ?>) controller.get().getViewingRoom().getRoot().findComponent(SlideFunctionBaseComponent.class);
    }

    /**
     * make rebuilds the room from the given config, so the menu is looked up again afterwards
     * rather than kept.
     */
    private SlideBasicFunctionAdapter open(Class<? extends ContainerConfig> config) {
        controller.get().getViewingRoom().getRoot().getMaker().make(config);
        return menu().getBasicFunctionAdapter();
    }

    /**
     * Each tag must sit at its own index and the count must match, so a wrong order, a missing tag
     * or an extra button all fail.
     */
    private static void assertTags(SlideBasicFunctionAdapter adapter, String... tags) {
        for (int i = 0; i < tags.length; i++) {
            assertEquals(tags[i], i, adapter.findBasicFunctionIndexByTagName(tags[i]));
        }
        assertEquals(tags.length, adapter.getItemCount());
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public static View item(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    /**
     * Last element; throws on an empty list.
     */
    private static String last(java.util.List<String> list) {
        return list.get(list.size() - 1);
    }
}
