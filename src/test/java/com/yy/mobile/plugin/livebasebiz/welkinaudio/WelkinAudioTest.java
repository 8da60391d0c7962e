/*
 * Tests the greeting popup that can appear when entering an entertainment room.
 * enterEntertainmentRoom seeds the channel extend info with a source and a greeting JSON, marks
 * the channel as joined, sets the AB flag and closes live audio. It then builds the activity and
 * makes its EntertainmentBaseConfig. With source "Homepage" and the flag on, the greeting fragment
 * appears, plays its animation and keeps live audio closed. With another source or the flag off,
 * audio is reopened and no fragment is added. tearDown undoes every global it touched.
 */
package com.yy.mobile.plugin.livebasebiz.welkinaudio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.duowan.mobile.basemedia.api.channel.ChannelApi;
import com.duowan.mobile.basemedia.watchlive.activity.LiveTemplateActivity;
import com.duowan.mobile.basemedia.watchlive.template.container.config.EntertainmentBaseConfig;
import com.duowan.mobile.main.kinds.Kinds;
import com.garvato.core.channel.ChannelState;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.yy.mobile.abtest.asynccontent.AsyncContent733FeatureABTest;
import com.yy.mobile.plugin.livebasebiz.PluginHost;
import com.yy.mobile.plugin.livebasebiz.R;
import com.yy.mobile.sdkwrapper.flowmanagement.api.audio.AudioManager;
import com.yy.mobile.util.activity.YYActivityManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.Map;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class WelkinAudioTest {
    /**
     * One server per test instance; only the first test serves it, but tearDown shuts it down in
     * both.
     */
    private final MockWebServer server = new MockWebServer();
    private ActivityController<LiveTemplateActivity> room;

    private LiveTemplateActivity enterEntertainmentRoom(String from, boolean abOn) {
        PluginHost.start();
        Map<String, String> extend = ChannelApi.Factory.get().getExtendInfo();
        extend.put("channel_from", "26");
        extend.put("async_content_from", from);
        // The aid comes from System.nanoTime, so each room entry carries an id not used before.
        extend.put("sync_content_welkin_info", "{\"aid\":" + System.nanoTime() + ",\"nickName\":\"Luna\","
                + "\"audioUrl\":\"https://static.liveapp.example/welkin/greeting.mp3\",\"audioShowCount\":1000}");
        ChannelApi.Factory.get().setChannelState(ChannelState.In_Channel);
        Kinds.of(AsyncContent733FeatureABTest.class).setWelkinAudioFeature(abOn);
        // Audio is closed before the room is built, so the tests can see whether the room reopens
        // it.
        AudioManager.getInstance().closeAudio();
        room = Robolectric.buildActivity(LiveTemplateActivity.class).setup();
        YYActivityManager.INSTANCE.setCurrentActivity(room.get());
        // Making the entertainment config is what creates the room's components, the greeting
        // check among them.
        room.get().getViewingRoom().getRoot().getMaker().make(EntertainmentBaseConfig.class);
        return room.get();
    }

    @After
    public void tearDown() throws Exception {
        // Pause, stop, destroy walks the activity down its lifecycle; in the second test this ends
        // the second room, since the first was destroyed inline.
        room.pause().stop().destroy();
        YYActivityManager.INSTANCE.setCurrentActivity(null);
        ChannelApi.Factory.get().getExtendInfo().clear();
        ChannelApi.Factory.get().setChannelState(ChannelState.No_Channel);
        Kinds.of(AsyncContent733FeatureABTest.class).setWelkinAudioFeature(false);
        System.clearProperty("livebasebiz.http.base");
        server.shutdown();
        AudioManager.getInstance().openAudio();
    }

    @Test
    public void greetingFromHomepageIsShownAndMutesTheLiveAudio() throws Exception {
        // Only the greeting's mp3 path gets a body; anything else gets 404.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return request.getPath().equals("/welkin/greeting.mp3") ? new MockResponse().setBody("ID3-audio")
                        : new MockResponse().setResponseCode(404);
            }
        });
        PluginHost.serve(server);
        // Every source reports a 3000 ms duration and no preparation delay to the shadow player.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        LiveTemplateActivity activity = enterEntertainmentRoom("Homepage", true);

        Fragment shown = null;
        // Polls up to 300 times, idling and sleeping 10 ms each, until the fragment exists and
        // live audio has been closed.
        for (int i = 0; i < 300 && (shown == null || AudioManager.getInstance().isAudioOpen()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            shown = activity.getSupportFragmentManager().findFragmentByTag("WelkinAudioComponent");
            Thread.sleep(10);
        }
        assertNotNull(shown);
        assertEquals("Luna", ((TextView) shown.requireView().findViewById(R.id.tvNickName)).getText().toString());
        assertTrue(WelkinAudioComponent.showing());
        assertFalse(AudioManager.getInstance().isAudioOpen());
        SVGAImageView animation = shown.requireView().findViewById(R.id.svgaAudio);
        PluginHost.idleUntil(() -> animation.getDrawable() instanceof SVGADrawable); // its asset is parsed
        assertTrue(animation.isAnimating());
    }

    @Test
    public void otherSourcesOrFeatureOffReopenLiveAudioWithoutGreeting() {
        LiveTemplateActivity activity = enterEntertainmentRoom("Search", true);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AudioManager.getInstance().isAudioOpen());
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("WelkinAudioComponent"));
        // The first room must go before the second entry reassigns the room field, or it would
        // never be destroyed.
        room.pause().stop().destroy();

        activity = enterEntertainmentRoom("Homepage", false);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AudioManager.getInstance().isAudioOpen());
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("WelkinAudioComponent"));
    }
}
