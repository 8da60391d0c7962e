/*
 * Drives the stream line and quality popup of the live room's slide menu through Robolectric. It
 * checks which lines and qualities the popup lists, what a pick does to the video quality manager,
 * the channel business core and the statistic core, and when a pick is refused. setUp gives the
 * quality manager two lines and starts on the first one before building the activity, so the popup
 * has data when it opens. Each test opens the popup through openFromMenu, which clicks the menu
 * item tagged STREAM_SWITCH and then looks the popup fragment up by tag. tearDown puts back the
 * process-wide singletons, because they outlive the activity between tests.
 */
package com.yy.mobile.plugin.livebasebiz.slidefunction;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.duowan.mobile.basemedia.api.channel.ChannelApi;
import com.duowan.mobile.basemedia.api.channel.hiidoStatistic.IHiddoStatisticChannelCore;
import com.duowan.mobile.basemedia.watchlive.activity.LiveTemplateActivity;
import com.duowan.mobile.basemedia.watchlive.template.BaseViewScene;
import com.garvato.core.CoreFactory;
import com.garvato.core.channel.ChannelState;
import com.yy.mobile.livebizwrapper.chatscreen.IChannelBusinessLinkCore;
import com.yy.mobile.plugin.livebasebiz.PluginHost;
import com.yy.mobile.plugin.livebasebiz.R;
import com.yy.mobile.plugin.livebasebiz.channelbusiness.ChannelBusinessCoreImp;
import com.yy.mobile.plugin.livebasebiz.slidefunction.streamline.StreamLineCodeRatePopupComponent;
import com.yy.mobile.plugin.livebasebiz.slidefunction.view.SlideFunctionBaseComponent;
import com.yy.mobile.sdkwrapper.flowmanagement.api.audience.playstatus.VideoPlayStatusEventHandler;
import com.yy.mobile.sdkwrapper.flowmanagement.api.audience.videoquality.AudienceVideoQualityManager;
import com.yy.mobile.sdkwrapper.flowmanagement.base.entity.AudienceVideoQuality;
import com.yy.mobile.sdkwrapper.flowmanagement.base.entity.LineQualityObj;
import com.yy.mobile.sdkwrapper.flowmanagement.base.entity.VideoPlayInfo;
import com.yy.mobile.sdkwrapper.flowmanagement.base.audience.playstatus.VideoPlayStatus;
import com.yy.mobile.ui.basicfunction.uicore.IBasicFunctionCore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StreamLineTest {
    /**
     * One play-info value is used to report the stream as playing and, in tearDown, as stopped, so
     * the same stream is both started and stopped.
     */
    private static final VideoPlayInfo STREAM = new VideoPlayInfo(601, 602);
    private ActivityController<LiveTemplateActivity> controller;

    @Before
    public void setUp() {
        PluginHost.start();
        AudienceVideoQualityManager.getInstance().setFullQualityVideoLines(Arrays.asList(
                line(1, 0, "Line A", AudienceVideoQuality.DEFAULT_STANDARD, AudienceVideoQuality.DEFAULT_HD),
                line(2, 3, "Line B", AudienceVideoQuality.DEFAULT_STANDARD, AudienceVideoQuality.DEFAULT_SUPER)));
        AudienceVideoQualityManager.getInstance().switchVideoQuality(AudienceVideoQuality.DEFAULT_STANDARD, 1, 0);
        controller = Robolectric.buildActivity(LiveTemplateActivity.class).setup();
        // The entertainment scene is applied so that the slide function menu component exists for
        // openFromMenu to find.
        controller.get().getViewingRoom().applySceneToRoot(BaseViewScene.ENTERTAINMENT);
    }

    @After
    public void tearDown() {
        controller.destroy();
        // Stopping the stream, leaving the channel and clearing the change-line flag undo what the
        // first test set, since these singletons survive between tests.
        VideoPlayStatusEventHandler.getInstance().onPlayStatusChanged(STREAM, VideoPlayStatus.STOP);
        ChannelApi.Factory.get().setChannelState(ChannelState.No_Channel);
        ((ChannelBusinessCoreImp) CoreFactory.getCore(IChannelBusinessLinkCore.class)).setSelectChangeLineState(false);
    }

    @Test
    public void menuButtonListsLinesAndAPickSwitchesQuality() {
        // Being in a channel with the stream playing is the state this test sets before it expects
        // a pick to switch; the no-network test leaves both unset.
        ChannelApi.Factory.get().setChannelState(ChannelState.In_Channel);
        VideoPlayStatusEventHandler.getInstance().onPlayStatusChanged(STREAM, VideoPlayStatus.PLAYING);
        StreamLineCodeRatePopupComponent popup = openFromMenu();
        RecyclerView lines = popup.requireView().findViewById(R.id.lines_recycleview);
        assertEquals(2, lines.getAdapter().getItemCount());
        // Index 1 is Line B, the second line given in setUp; item is a SlideFunctionMenuTest
        // helper that returns the row view at a position.
        View lineB = SlideFunctionMenuTest.item(lines, 1);
        assertEquals("Line B", ((TextView) lineB.findViewById(R.id.line_num)).getText().toString());
        RecyclerView qualities = lineB.findViewById(R.id.rv_video_quality);
        assertEquals(2, qualities.getAdapter().getItemCount());
        // Index 1 in Line B's list is its second quality, DEFAULT_SUPER.
        TextView superQuality = SlideFunctionMenuTest.item(qualities, 1).findViewById(R.id.tv_quality);
        assertEquals("超清", superQuality.getText().toString());

        // Events are counted before the click so that only the ones the click adds are searched
        // below.
        int events = CoreFactory.getCore(IHiddoStatisticChannelCore.class).events.size();
        superQuality.performClick();
        // The switch work runs on the main looper, so the queue is drained before the manager is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        AudienceVideoQualityManager manager = AudienceVideoQualityManager.getInstance();
        assertEquals(AudienceVideoQuality.DEFAULT_SUPER, manager.getSelectedVideoQuality());
        assertEquals(2, manager.getCurrentVideoLine());
        assertEquals(3, manager.getCurrentVideoSource());
        assertTrue(((ChannelBusinessCoreImp) CoreFactory.getCore(IChannelBusinessLinkCore.class)).getSelectChangeLineState());
        List<String> stats = CoreFactory.getCore(IHiddoStatisticChannelCore.class).events;
        assertTrue(stats.subList(events, stats.size()).toString(), stats.subList(events, stats.size()).contains("0 56001 0016 {key1=1, key2=3}"));
        // A successful pick dismisses the popup.
        assertFalse(popup.isAdded());

        // the quality already playing is not switched to again
        popup = openFromMenu();
        // Line B's super quality is now the one playing, so clicking the same row again should
        // change nothing.
        View playing = SlideFunctionMenuTest.item((RecyclerView) popup.requireView().findViewById(R.id.lines_recycleview), 1);
        events = CoreFactory.getCore(IHiddoStatisticChannelCore.class).events.size();
        SlideFunctionMenuTest.item((RecyclerView) playing.findViewById(R.id.rv_video_quality), 1).findViewById(R.id.tv_quality).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A pick of the current quality leaves the popup open and adds no statistic events.
        assertTrue(popup.isAdded());
        assertEquals(events, CoreFactory.getCore(IHiddoStatisticChannelCore.class).events.size());
    }

    @Test
    public void pickWithoutNetworkOnlyToasts() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the connectivity check fail.
        shadowOf(cm).setActiveNetworkInfo(null);
        StreamLineCodeRatePopupComponent popup = openFromMenu();
        View lineB = SlideFunctionMenuTest.item((RecyclerView) popup.requireView().findViewById(R.id.lines_recycleview), 1);
        SlideFunctionMenuTest.item((RecyclerView) lineB.findViewById(R.id.rv_video_quality), 1).findViewById(R.id.tv_quality).performClick();
        // The toast is asserted before the looper is idled, so it is shown synchronously on click.
        assertEquals("网络不给力", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle();
        // Quality stays on the standard value from setUp, and the popup remains open.
        assertEquals(AudienceVideoQuality.DEFAULT_STANDARD, AudienceVideoQualityManager.getInstance().getSelectedVideoQuality());
        assertTrue(popup.isAdded());
    }

    /**
     * Shows the live menu through the basic function core and clicks the entry at the index the
     * adapter finds for tag STREAM_SWITCH. It then returns the popup from the fragment manager
     * under its class-name tag.
     */
    private StreamLineCodeRatePopupComponent openFromMenu() {
        SlideFunctionBaseComponent<?, ?> menu = (SlideFunctionBaseComponent<?, ?>) controller.get().getViewingRoom().getRoot()
                .findComponent(SlideFunctionBaseComponent.class);
        CoreFactory.getCore(IBasicFunctionCore.class).showLiveMenuComponent();
        RecyclerView basic = menu.requireView().findViewById(R.id.rv_slide_function_base_basic);
        SlideFunctionMenuTest.item(basic, menu.getBasicFunctionAdapter().findBasicFunctionIndexByTagName("STREAM_SWITCH")).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Opening the popup hides the menu's parent container.
        assertEquals(View.GONE, ((View) menu.requireView().getParent()).getVisibility());
        return (StreamLineCodeRatePopupComponent) controller.get().getSupportFragmentManager()
                .findFragmentByTag("StreamLineCodeRatePopupComponent");
    }

    /**
     * Builds one line entry for setFullQualityVideoLines; the varargs become the row's quality
     * list in the given order, which is the order its quality RecyclerView shows.
     */
    private static LineQualityObj line(int line, int source, String name, AudienceVideoQuality... qualities) {
        LineQualityObj obj = new LineQualityObj();
        obj.line = line;
        obj.source = source;
        obj.lineName = name;
        obj.qualities = Arrays.asList(qualities);
        return obj;
    }
}
