/*
 * Exercises the public-screen pipeline: channel text posted as update-current-channel-message
 * events is filtered into the common screen core's cache. The business link core forwards appended
 * messages unless the sender is blocked, and each room scene mounts its own public-screen
 * component. Each test starts the plugin host itself and shares cores with the others, so the
 * first test leaves the channel and removes its client at the end. The filtering rules are shown
 * by example: text is trimmed and unwrapped, a sender's repeated line is dropped, dynamic-emotion
 * markup becomes a placeholder, and a line made only of a noble emotion is not cached.
 */
package com.yy.mobile.plugin.livebasebiz.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.duowan.mobile.basemedia.api.channel.ChannelChatApi;
import com.duowan.mobile.basemedia.watchlive.activity.LiveTemplateActivity;
import com.duowan.mobile.basemedia.watchlive.template.BaseViewScene;
import com.duowan.mobile.livebasebiz.events.IChannelLinkClient_onAppendChannelMsg_EventArgs;
import com.duowan.mobile.livebasebiz.publicmessage.ICommonScreenCore;
import com.garvato.core.CoreFactory;
import com.garvato.core.basechannel.SessOnText;
import com.garvato.core.channel.ChannelInfo;
import com.garvato.core.channel.ChannelMessage;
import com.garvato.core.channel.PublicChatMessage;
import com.yy.mobile.RxBus;
import com.yy.mobile.livebizwrapper.chatscreen.IChannelBusinessLinkCore;
import com.yy.mobile.livebizwrapper.chatscreen.event.IDanmuViewBasicClient_onMineMessage_EventArgs;
import com.yy.mobile.livebizwrapper.chatscreen.parser.NobleEmotionParser;
import com.yy.mobile.livebizwrapper.chatscreen.view.PublicScreenListView;
import com.yy.mobile.livebizwrapper.events.INotifyClient_onPhoneTypeChange_EventArgs;
import com.yy.mobile.plugin.livebasebiz.PluginHost;
import com.yy.mobile.plugin.livebasebiz.publicmessage.BizAnnualFestivalPublicMessageComponent;
import com.yy.mobile.plugin.livebasebiz.publicmessage.BizPublicMessageComponent;
import com.yy.mobile.plugin.livebasebiz.slidefunction.SlideFunctionMenuTest;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_leaveCurrentChannel_EventArgs;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onJoinChannelSuccess_EventArgs;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_updateCurrentChannelMessage_EventArgs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.reactivex.disposables.Disposable;

@RunWith(RobolectricTestRunner.class)
public class PublicMessageTest {

    /**
     * Posts one channel line from uid, always in sub channel 42 and with nickname "n" plus the
     * uid. For example, uid 2 gives "n2", which the list test expects as "n2: yo".
     */
    private static void channelText(long uid, String text) {
        SessOnText t = new SessOnText();
        t.uid = uid;
        t.subSid = 42;
        t.nickname = "n" + uid;
        t.text = text;
        RxBus.getDefault().post(new IChannelLinkClient_updateCurrentChannelMessage_EventArgs(t));
    }

    /**
     * Flattens messages to "uid:text" strings, so a whole cache can be compared with one list
     * equality.
     */
    private static List<String> texts(List<ChannelMessage> messages) {
        List<String> out = new ArrayList<>();
        messages.forEach(m -> out.add(m.uid + ":" + m.text));
        return out;
    }

    @Test
    public void channelTextIsFilteredIntoTheScreenCache() {
        PluginHost.start();
        ICommonScreenCore screen = CoreFactory.getCore(ICommonScreenCore.class);
        // Registers a client the way the host screen does. The test removes it at the end so later
        // tests start without it.
        screen.addClient(); // as the host's public screen does
        RxBus.getDefault().post(new IChannelLinkClient_onJoinChannelSuccess_EventArgs(new ChannelInfo(), false));
        // Both the join-success event and receive status true come before any text is posted.
        // After status turns false further down, new lines and mine messages are no longer kept.
        screen.onReceiveStatus(true);
        // Registers "[nb01]" as a noble emotion, so uid 3's line made only of it is recognised and
        // kept out of the cache.
        NobleEmotionParser.getInstance().putEmotion("[nb01]", "noble://01");

        channelText(1, "  <msg>hello</msg> ");
        channelText(2, "look a[dy]cat[/dy]");
        channelText(1, "hello"); // repeats the sender's last line
        channelText(3, "[nb01]"); // noble emotion, shown elsewhere
        // Idling delivers the queued main-thread work before the cache is read.
        shadowOf(Looper.getMainLooper()).idle();
        // Of four posted lines two remain: uid 1's line trimmed and unwrapped to "hello", and uid
        // 2's line with the dynamic-emotion markup replaced. uid 1's repeat and uid 3's noble
        // emotion are dropped, and sid comes from the posted subSid 42.
        assertEquals(Arrays.asList("1:hello", "2:look a[会员表情]"), texts(screen.getChatCacheList()));
        assertEquals(42, screen.getChatCacheList().get(0).sid);

        PublicChatMessage mine = new PublicChatMessage();
        // Posted while receiving, so this mine message is kept. The line and mine message posted
        // after status false are not, leaving the chat cache at 2 and the mine cache holding only
        // this instance.
        RxBus.getDefault().post(new IDanmuViewBasicClient_onMineMessage_EventArgs(mine));
        screen.onReceiveStatus(false);
        channelText(4, "late");
        RxBus.getDefault().post(new IDanmuViewBasicClient_onMineMessage_EventArgs(new PublicChatMessage()));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, screen.getChatCacheList().size());
        assertEquals(Arrays.asList(mine), new ArrayList<>(screen.getMineMessageCache()));

        // Leaving the channel empties both caches without any looper idle in between.
        RxBus.getDefault().post(new IChannelLinkClient_leaveCurrentChannel_EventArgs(null));
        assertTrue(screen.getChatCacheList().isEmpty());
        assertTrue(screen.getMineMessageCache().isEmpty());
        screen.removeClient();
    }

    @Test
    public void channelBusinessLinkPassesNoticesAndAllowedSenders() {
        PluginHost.start();
        ChannelChatApi.ChannelMessageReceiver receiver = ChannelChatApi.Factory.get().getChannelMessageReceiver();
        // The receiver is shared with other tests, so uid 66 is removed again at the end of this
        // test.
        receiver.blockedUids.add(66L);
        List<ChannelMessage> shown = new ArrayList<>();
        // Records each message the link core passes on as an append event. The subscription is
        // disposed at the end.
        Disposable d = RxBus.getDefault().register(IChannelLinkClient_onAppendChannelMsg_EventArgs.class).subscribe(e -> shown.add(e.message));
        IChannelBusinessLinkCore link = CoreFactory.getCore(IChannelBusinessLinkCore.class);
        ChannelMessage blocked = new PublicChatMessage();
        blocked.uid = 66;
        ChannelMessage notice = new PublicChatMessage();
        notice.uid = 66;
        notice.channelMessageType = ChannelMessage.ChannelMsgType.NOTICE_MESSAGE_TYPE;
        ChannelMessage other = new PublicChatMessage();
        other.uid = 67;
        link.appendChannelMsg(blocked);
        link.appendChannelMsg(notice);
        link.appendChannelMsg(other);
        // uid 66's plain message is dropped, but a notice from the same uid passes, and so does
        // uid 67's message. Order is kept.
        assertEquals(Arrays.asList(notice, other), shown);

        // The counter is compared relative to its current value because the receiver is shared.
        // One phone-type event raises it by exactly one.
        int changes = receiver.phoneTypeChanges;
        RxBus.getDefault().post(new INotifyClient_onPhoneTypeChange_EventArgs());
        assertEquals(changes + 1, receiver.phoneTypeChanges);
        receiver.blockedUids.remove(66L);
        d.dispose();
    }

    @Test
    public void publicScreenComponentsShowInTheirTemplatesAndListTheChannelText() {
        PluginHost.start();
        LiveTemplateActivity activity = PluginHost.openRoom();
        // The entertainment scene mounts BizPublicMessageComponent, whose root view is the
        // PublicScreenListView read here.
        activity.getViewingRoom().applySceneToRoot(BaseViewScene.ENTERTAINMENT);
        BizPublicMessageComponent ent = (BizPublicMessageComponent) activity.getViewingRoom().getRoot().findComponent(BizPublicMessageComponent.class);
        PublicScreenListView screen = (PublicScreenListView) ent.requireView();
        RxBus.getDefault().post(new IChannelLinkClient_onJoinChannelSuccess_EventArgs(new ChannelInfo(), false));
        channelText(1, "hi");
        channelText(2, "yo");
        channelText(2, "yo"); // repeated
        // A null text posted after the repeated "yo". Neither adds a row, so only "n1: hi" and
        // "n2: yo" remain.
        channelText(3, null);
        // The list fills only after looper time passes; 200 ms of virtual time is enough for both
        // rows to show.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(2, screen.getAdapter().getItemCount());
        assertEquals("n2: yo", ((TextView) SlideFunctionMenuTest.item(screen, 1)).getText().toString());
        // Switching to the party scene mounts the annual festival component, which also renders a
        // PublicScreenListView.
        activity.getViewingRoom().applySceneToRoot(BaseViewScene.PARTY);
        BizAnnualFestivalPublicMessageComponent party = (BizAnnualFestivalPublicMessageComponent) activity.getViewingRoom().getRoot().findComponent(BizAnnualFestivalPublicMessageComponent.class);
        assertTrue(party.requireView() instanceof PublicScreenListView);
    }
}
