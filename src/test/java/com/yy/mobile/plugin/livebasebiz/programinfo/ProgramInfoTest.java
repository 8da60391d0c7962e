/*
 * Covers the program info core in two ways. The first test builds the entertainment layout in a
 * room and checks that the live info fragment, held as the first child of the transition
 * component, receives the noble grade view added through the core, and that one online-audience
 * event reaches the room bus. The second feeds a packed next-broadcast reply and channel join,
 * error and leave events to the core, then checks the parsed NextLiveInfo, the join-error flag and
 * what leaving the channel resets.
 */
package com.yy.mobile.plugin.livebasebiz.programinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.duowan.mobile.basemedia.api.LiveRoomRxBus;
import com.duowan.mobile.basemedia.watchlive.activity.LiveTemplateActivity;
import com.duowan.mobile.basemedia.watchlive.template.container.config.EntertainmentBaseConfig;
import com.garvato.core.CoreError;
import com.garvato.core.CoreFactory;
import com.garvato.core.channel.ChannelInfo;
import com.yy.mobile.RxBus;
import com.yy.mobile.livebizwrapper.events.IMicAudienceClient_onOnlineAudienceSuccessedNotify_EventArgs;
import com.yy.mobile.livebizwrapper.events.IProgramInfoClient_onScheduleNextLiveBroadcast_EventArgs;
import com.yy.mobile.livebizwrapper.programinfo.core.IProgramInfoCore;
import com.yy.mobile.livebizwrapper.programinfo.data.NextLiveInfo;
import com.yy.mobile.plugin.livebasebiz.PluginHost;
import com.yy.mobile.plugin.livebasebiz.programinfo.component.EntLiveInfoTransitionComponent;
import com.yy.mobile.plugin.livebasebiz.programinfo.component.EntertainmentLiveInfoComponent;
import com.yy.mobile.plugin.livebasebiz.programinfo.core.IProgramInfoCoreImpl;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_leaveCurrentChannel_EventArgs;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onJoinChannelSuccess_EventArgs;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onRequestJoinChannelError_EventArgs;
import com.yy.mobile.yyprotocol.core.Pack;
import com.yy.mobile.yyprotocol.core.Uint32;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.reactivex.subscribers.TestSubscriber;

@RunWith(RobolectricTestRunner.class)
public class ProgramInfoTest {
    @Test
    public void entertainmentRoomShowsLiveInfoWithNobleGradeAndAudienceRow() {
        PluginHost.start();
        // Subscribes before the room opens, so an audience event posted while the layout is built
        // is still recorded.
        TestSubscriber<IMicAudienceClient_onOnlineAudienceSuccessedNotify_EventArgs> audience = LiveRoomRxBus.getInstance()
                .register(IMicAudienceClient_onOnlineAudienceSuccessedNotify_EventArgs.class).test();
        LiveTemplateActivity activity = PluginHost.openRoom();
        // Builds the entertainment components; the idle that follows lets their fragments attach
        // before they are looked up.
        activity.getViewingRoom().getRoot().getMaker().make(EntertainmentBaseConfig.class);
        shadowOf(Looper.getMainLooper()).idle();

        EntLiveInfoTransitionComponent holder = (EntLiveInfoTransitionComponent) activity.getViewingRoom().getRoot()
                .findComponent(EntLiveInfoTransitionComponent.class);
        // The live info fragment is taken as the first child fragment of the transition holder.
        EntertainmentLiveInfoComponent info = (EntertainmentLiveInfoComponent) holder.getChildFragmentManager().getFragments().get(0);
        View grade = new View(activity);
        ((IProgramInfoCoreImpl) CoreFactory.getCore(IProgramInfoCore.class)).addNobleGradeView(grade);

        // The grade view is expected to be attached directly to the info fragment's root view.
        assertSame(info.getView(), grade.getParent());
        assertEquals(1, audience.valueCount());
        audience.dispose();
    }

    @Test
    public void scheduleBroadcastAndJoinStateReachTheCore() {
        PluginHost.start();
        IProgramInfoCoreImpl core = (IProgramInfoCoreImpl) CoreFactory.getCore(IProgramInfoCore.class);
        TestSubscriber<IProgramInfoClient_onScheduleNextLiveBroadcast_EventArgs> next = LiveRoomRxBus.getInstance()
                .register(IProgramInfoClient_onScheduleNextLiveBroadcast_EventArgs.class).test();
        // Fields in packed order: anchor uid 9001, name, left time 120, interval 30, type 2 as a
        // plain int, then a count of 1 followed by the single pair "k" and "v" for the extend map.
        byte[] bytes = new Pack().push(new Uint32(9001)).push("NextStar").push(new Uint32(120)).push(new Uint32(30))
                .push(2).push(new Uint32(1)).push("k").push("v").toBytes();
        // The bytes are replied under these two ids, and the parsed result arrives on
        // LiveRoomRxBus.
        CoreFactory.getEntCore().reply(7110, 1005, bytes);
        NextLiveInfo info = next.values().get(0).info;
        assertEquals("NextStar", info.nextAnchorName);
        // The uid is packed as a Uint32 but read back as the string "9001".
        assertEquals("9001", info.nextAnchorUid);
        assertEquals(120, info.leftTime);
        assertEquals(30, info.timeInterval);
        // type is a boxed Integer, so it is compared with Integer.valueOf(2).
        assertEquals(Integer.valueOf(2), info.type);
        assertEquals("v", info.extendInfo.get("k"));
        next.dispose();

        // A join error sets the flag, and the success event below clears it.
        RxBus.getDefault().post(new IChannelLinkClient_onRequestJoinChannelError_EventArgs(new ChannelInfo(), new CoreError(3)));
        assertTrue(core.getJoinChannelError());
        RxBus.getDefault().post(new IChannelLinkClient_onJoinChannelSuccess_EventArgs(new ChannelInfo(), false));
        assertFalse(core.getJoinChannelError());
        // Sets non-default values first, so the leave event below is shown to reset them: the
        // popularity entry back to true and the profile info to null.
        core.setCanAnchorPopularityEntry(false);
        core.setProfileInfo(55L, true, true);
        RxBus.getDefault().post(new IChannelLinkClient_leaveCurrentChannel_EventArgs(new ChannelInfo()));
        assertTrue(core.isCanAnchorPopularityEntry());
        assertEquals(null, core.getProfileInfo());
    }
}
