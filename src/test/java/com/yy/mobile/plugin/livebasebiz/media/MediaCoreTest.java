/*
 * Tests media core behaviour that is visible from outside: how setting the live biz type changes
 * the lian mai state and camera focus, how forwarding and PTS updates become calls on
 * StreamPublisherManager and PostVideoPtsController, and that publisher stats are not reported to
 * Hiido without a server IP. Each test starts PluginHost and reads the shared cores from
 * CoreFactory. Publisher calls are recorded as Object[] entries with the method name first and the
 * arguments after it.
 */
package com.yy.mobile.plugin.livebasebiz.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.duowan.mobile.basemedia.api.lianmai.LianMaiState;
import com.duowan.mobile.basemedia.api.lianmai.LianMaiStateChangeApi;
import com.duowan.mobile.livebasebiz.media.IMediaCore;
import com.duowan.mobile.livebasebiz.media.IPtsCore;
import com.garvato.core.CoreFactory;
import com.garvato.core.channel.ChannelInfo;
import com.garvato.core.statistic.IHiidoStatisticCore;
import com.yy.datacenter.LiveRoomDataCenter;
import com.yy.mobile.RxBus;
import com.yy.mobile.livebizwrapper.media.IMediaStatisticCore;
import com.yy.mobile.livebizwrapper.media.PostVideoPtsController;
import com.yy.mobile.livebizwrapper.media.VideoPublisherStatInfoEventArgs;
import com.yy.mobile.plugin.livebasebiz.PluginHost;
import com.yy.mobile.plugin.livebasebiz.flowmanagement.MediaCoreFlowImpl;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_leaveCurrentChannel_EventArgs;
import com.yy.mobile.startlive.api.anchor.LiveBizType;
import com.yy.mobile.startlive.api.manager.StreamPublisherManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import tv.athena.live.api.entity.ChannelNum;
import tv.athena.live.api.stream.param.ForwardStreamParam;
import tv.athena.live.streamanagerchor.bean.LiveConfig;
import tv.athena.live.streamanagerchor.bean.YLKLocalVideoStats;

@RunWith(RobolectricTestRunner.class)
public class MediaCoreTest {
    /**
     * Newest recorded publisher call: index 0 is the method name and the following entries are its
     * arguments; throws if nothing has been recorded.
     */
    private static Object[] lastCall() {
        List<Object[]> calls = StreamPublisherManager.getInstance().getCalls();
        return calls.get(calls.size() - 1);
    }

    @Test
    public void liveTypeChangesSetLianMaiStateAndCameraFocus() {
        PluginHost.start();
        IMediaCore core = CoreFactory.getCore(IMediaCore.class);
        // LINK_MIC_SECOND maps to LIAN_MAI_SECOND with camera focus left enabled, while YI_QI_BO
        // below maps to TRANS_LIAN_MAI and disables camera focus.
        core.setLiveType(LiveBizType.LINK_MIC_SECOND);
        assertEquals(LianMaiState.LIAN_MAI_SECOND, LianMaiStateChangeApi.getInstance().getLianMaiState());
        assertTrue(LiveRoomDataCenter.INSTANCE.getState().isCameraFocusEnable());
        core.setLiveType(LiveBizType.YI_QI_BO);
        assertEquals(LianMaiState.TRANS_LIAN_MAI, LianMaiStateChangeApi.getInstance().getLianMaiState());
        assertFalse(LiveRoomDataCenter.INSTANCE.getState().isCameraFocusEnable());

        // Leaving the channel resets the live type to NORMAL_LIVE, which in turn sets NO_LIAN_MAI
        // and enables camera focus again.
        RxBus.getDefault().post(new IChannelLinkClient_leaveCurrentChannel_EventArgs(new ChannelInfo()));
        assertEquals(LiveBizType.NORMAL_LIVE, core.getLiveType());
        assertEquals(LianMaiState.NO_LIAN_MAI, LianMaiStateChangeApi.getInstance().getLianMaiState());
        assertTrue(LiveRoomDataCenter.INSTANCE.getState().isCameraFocusEnable());
    }

    @Test
    public void forwardingAndPtsGoToTheSdk() {
        PluginHost.start();
        MediaCoreFlowImpl core = (MediaCoreFlowImpl) CoreFactory.getCore(IMediaCore.class);
        // Forwarding sid 100 / ssid 200 for YI_QI_BO records startForwardChannels with a
        // ForwardStreamParam whose type is the biz type's code and whose single channel is
        // "100"/"200" with channel type 3, as the joined string below shows.
        core.transSidForward(LiveBizType.YI_QI_BO, 100L, 200L, null);
        assertEquals("startForwardChannels", lastCall()[0]);
        ForwardStreamParam param = (ForwardStreamParam) lastCall()[1];
        ChannelNum channel = param.getChannelNum().get(0);
        assertEquals(LiveBizType.YI_QI_BO.getType(), param.getType());
        assertEquals("100/200/3", channel.getSid() + "/" + channel.getSsid() + "/" + channel.getType());

        // Stopping records stopForwardChannels with a List of ChannelNum as argument 1 rather than
        // a ForwardStreamParam.
        core.stopTransSidForward(100L, 200L);
        assertEquals("stopForwardChannels", lastCall()[0]);
        assertEquals("200", ((List<ChannelNum>) lastCall()[1]).get(0).getSsid());

        // The PTS for uid 77 is stored and read back as a Long, so the assertion compares boxed
        // values.
        CoreFactory.getCore(IPtsCore.class).updateAnchorPts(77L, 123456L);
        assertEquals(Long.valueOf(123456L), PostVideoPtsController.getLastPts(77L));
    }

    @Test
    public void publisherStatsAreNotReportedWithoutServerIp() {
        PluginHost.start();
        IHiidoStatisticCore hiido = CoreFactory.getCore(IHiidoStatisticCore.class);
        // The Hiido core keeps sent events in a list shared across tests; clearing it lets the
        // empty check below see only this report.
        hiido.events.clear();
        ((MediaCoreFlowImpl) CoreFactory.getCore(IMediaCore.class)).setLiveVideoEncodeStat(1200000, 24);
        // The live config and the encode stats (1200000 bitrate, 24 fps, 720x1280) are set to
        // consistent values, so the only thing this test leaves out is the server IP.
        StreamPublisherManager.getInstance().setCurrentLiveConfig(new LiveConfig(3, 720, 1280));
        YLKLocalVideoStats stats = new YLKLocalVideoStats();
        stats.configBitRate = 1200;
        stats.configFrameRate = 24;
        stats.configWidth = 720;
        stats.configHeight = 1280;

        CoreFactory.getCore(IMediaStatisticCore.class).reportMobileLiveStatistic(new VideoPublisherStatInfoEventArgs(stats));
        // Drains queued main-looper work so that any report posted there has run before the
        // emptiness check.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(hiido.events.isEmpty());
        // The publisher manager is a singleton, so the config is cleared for later tests.
        StreamPublisherManager.getInstance().setCurrentLiveConfig(null);
    }
}
