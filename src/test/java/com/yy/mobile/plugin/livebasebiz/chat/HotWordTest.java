/*
 * Checks the hot-word fetch that a channel join triggers: the request sent to a local HTTP server,
 * the speech list posted on the default bus, and the labels the core builds from it. It also
 * checks the fallback to the words of channel 0 when a reply has no words or cannot be parsed.
 * Each join is served one queued reply, and every posted list is collected into one field.
 */
package com.yy.mobile.plugin.livebasebiz.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.os.Looper;

import com.duowan.mobile.basemedia.api.channel.ChannelApi;
import com.duowan.mobile.basemedia.watchlive.event.OnJoinChannelSuccessForBaseMedia;
import com.duowan.mobile.livebasebiz.privatechat.ChatFastSpeech;
import com.duowan.mobile.livebasebiz.privatechat.IChatEmotionCore;
import com.garvato.core.CoreFactory;
import com.garvato.core.channel.ChannelInfo;
import com.yy.mobile.RxBus;
import com.yy.mobile.livebizwrapper.chatinput.event.IChatEmotionClient_onGetSpeechList_EventArgs;
import com.yy.mobile.plugin.livebasebiz.PluginHost;
import com.yy.mobile.plugin.livebasebiz.R;
import com.yy.mobile.ui.widget.labelView.Label;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.disposables.Disposable;
import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
public class HotWordTest {
    private final MockWebServer server = new MockWebServer();
    private final List<ChatFastSpeech> speeches = new ArrayList<>();
    private Disposable subscription;

    @Before
    public void setUp() throws Exception {
        PluginHost.start();
        PluginHost.serve(server);
        // Each posted list is appended, so joinChannel clears the field before every join.
        subscription = RxBus.getDefault().register(IChatEmotionClient_onGetSpeechList_EventArgs.class)
                .subscribe(e -> speeches.addAll(e.speechList));
    }

    @After
    public void tearDown() throws Exception {
        // Undoes setUp: disposes the subscription, clears the system property and shuts the server
        // down.
        subscription.dispose();
        System.clearProperty("livebasebiz.http.base");
        server.shutdown();
    }

    /**
     * Sets the channel to topSid and topSid + 1, queues the reply, posts the join event and waits
     * for the list. The answer comes from the server's thread, so the loop sleeps 20 ms and idles
     * the main looper, at most 100 rounds or about 2 s. It then demands exactly one list and
     * returns its first speech.
     */
    private ChatFastSpeech joinChannel(long topSid, String reply) throws InterruptedException {
        ChannelInfo info = new ChannelInfo();
        info.topSid = topSid;
        info.subSid = topSid + 1;
        ChannelApi.Factory.get().setCurrentChannelInfo(info);
        server.enqueue(new MockResponse().setBody(reply));
        speeches.clear();
        RxBus.getDefault().post(new OnJoinChannelSuccessForBaseMedia());
        for (int i = 0; i < 100 && speeches.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, speeches.size());
        return speeches.get(0);
    }

    @Test
    public void joiningChannelRequestsHotWordsAndPostsTheSpeechList() throws Exception {
        // Template id and top mic id are set before the join because the request carries them as
        // tpl and aid.
        ChannelApi.Factory.get().setTemplateId("tpl-9");
        ChannelApi.Factory.get().setCurrentTopMicId(88);
        ChatFastSpeech speech = joinChannel(3301, "{\"code\":0,\"data\":{\"id\":7,\"words\":[\"666\",\"hello\"]}}");
        // For topSid 3301, the request is /chat/fastSpeech with sid 3301, ssid 3302, aid 88 and
        // tpl tpl-9, and the reply's id 7 becomes the classId.
        HttpUrl url = server.takeRequest(5, TimeUnit.SECONDS).getRequestUrl();
        assertEquals("/chat/fastSpeech", url.encodedPath());
        assertEquals("3301", url.queryParameter("sid"));
        assertEquals("3302", url.queryParameter("ssid"));
        assertEquals("88", url.queryParameter("aid"));
        assertEquals("tpl-9", url.queryParameter("tpl"));
        assertEquals(Arrays.asList("666", "hello"), speech.words);
        assertEquals(7, speech.classId);

        // fetchHotWord turns each word into a label, here two, each with the speech's classId, the
        // dark text color and the hot-word background.
        List<Label> labels = CoreFactory.getCore(IChatEmotionCore.class).fetchHotWord();
        assertEquals(2, labels.size());
        assertEquals("hello", labels.get(1).labelName);
        assertEquals(7, labels.get(1).classId);
        assertEquals(Color.parseColor("#1D1D1D"), labels.get(1).tagTextColor);
        assertEquals(R.drawable.hot_words_label_bg, labels.get(1).layoutBgRes);
    }

    @Test
    public void emptyOrMalformedReplyFallsBackToTheCommonWords() throws Exception {
        // The channel 0 join has to come first: its one word, common, with id 1, is what the later
        // joins fall back to.
        joinChannel(0, "{\"data\":{\"id\":1,\"words\":[\"common\"]}}");
        // Channel 3401 answers with an empty word list and 3402 with HTML; both yield the common
        // words, with classId 1 in the empty case.
        ChatFastSpeech empty = joinChannel(3401, "{\"data\":{\"id\":2,\"words\":[]}}");
        assertEquals(Arrays.asList("common"), empty.words);
        assertEquals(1, empty.classId);
        ChatFastSpeech malformed = joinChannel(3402, "<html>busy</html>");
        assertEquals(Arrays.asList("common"), malformed.words);
        assertFalse(CoreFactory.getCore(IChatEmotionCore.class).fetchHotWord().isEmpty());
    }
}
