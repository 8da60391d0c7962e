/*
 * Checks how the chat-emotion core turns a text into a channel send and the local events that echo
 * it. setUp logs in uid 500, places it in channel 21/22 with an empty power info, and subscribes
 * five event types into one list: four on the default bus and one on the live-room bus. Each
 * recorded protocol call is an array holding the text chat, the gender string and the ext JSON at
 * indexes 1 to 3. The tests cover a full public send, the cases where nothing is sent, and the
 * fast-speech and certificate events.
 */
package com.yy.mobile.plugin.livebasebiz.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.duowan.mobile.basemedia.api.LiveRoomRxBus;
import com.duowan.mobile.basemedia.api.channel.ChannelApi;
import com.duowan.mobile.basemedia.api.channel.ChannelLoginPowerApi;
import com.duowan.mobile.livebasebiz.event.IChatEmotionClient_onRealNameCertificate_EventArgs;
import com.duowan.mobile.livebasebiz.events.ClickExtChatFastSpeechArgs;
import com.duowan.mobile.livebasebiz.events.IChannelLinkClient_onAppendChannelMsg_EventArgs;
import com.duowan.mobile.livebasebiz.privatechat.ChatMsgCheckCallBack;
import com.duowan.mobile.livebasebiz.privatechat.IChatEmotionCore;
import com.duowan.mobile.livebasebiz.privatechat.IMsgExtFilter;
import com.garvato.core.CoreFactory;
import com.garvato.core.basechannel.SvcTextChat;
import com.garvato.core.channel.ChannelInfo;
import com.garvato.core.channel.ChannelLoginUserPowerInfo;
import com.garvato.core.channel.ChannelMessage;
import com.garvato.core.channel.ChannelState;
import com.garvato.core.user.Gender;
import com.garvato.core.user.IUserCore;
import com.garvato.core.user.UserInfo;
import com.yy.mobile.RxBus;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.livebizwrapper.chatscreen.event.IDanmuViewBasicClient_onMineMessage_EventArgs;
import com.yy.mobile.livebizwrapper.chatscreen.event.IGiftClient_onAddChannelChatMessage_EventArgs;
import com.yy.mobile.plugin.livebasebiz.PluginHost;
import com.yy.mobile.plugin.livebasebiz.chatemotion.IChatEmotionCoreImpl;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_leaveCurrentChannel_EventArgs;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onChannelCurrentLoginRolers_EventArgs;
import com.yy.mobile.sdkwrapper.yylive.LiveProtocol;
import com.yy.mobile.ui.widget.labelView.Label;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.CompositeDisposable;

@RunWith(RobolectricTestRunner.class)
public class ChatSendingTest {
    private final CompositeDisposable subscriptions = new CompositeDisposable();
    private final List<Object> events = new ArrayList<>();
    /**
     * Calls recorded by the live protocol; comparing the size before and after a step shows
     * whether that step sent anything.
     */
    private final List<Object[]> sent = LiveProtocol.Factory.get().getCalls();
    private IChatEmotionCoreImpl core;

    @Before
    public void setUp() {
        PluginHost.start();
        LoginUtil.setUid(500);
        LoginUtil.setLogined(true);
        ChannelInfo info = new ChannelInfo();
        info.topSid = 21;
        info.subSid = 22;
        ChannelApi.Factory.get().setCurrentChannelInfo(info);
        ChannelApi.Factory.get().setChannelState(ChannelState.In_Channel);
        ChannelLoginPowerApi.Factory.get().setCurrentChannelLoginUserPowerInfo(new ChannelLoginUserPowerInfo());
        core = (IChatEmotionCoreImpl) CoreFactory.getCore(IChatEmotionCore.class);
        for (Class<?> c : new Class<?>[]{IDanmuViewBasicClient_onMineMessage_EventArgs.class,
                IChannelLinkClient_onAppendChannelMsg_EventArgs.class, ClickExtChatFastSpeechArgs.class,
                IChatEmotionClient_onRealNameCertificate_EventArgs.class}) {
            subscriptions.add(RxBus.getDefault().register(c).subscribe(events::add));
        }
        subscriptions.add(LiveRoomRxBus.getInstance().register(IGiftClient_onAddChannelChatMessage_EventArgs.class).subscribe(events::add));
    }

    @After
    public void tearDown() {
        // Disposes every subscription, then leaves the channel so the next test does not inherit
        // this one's channel state.
        subscriptions.clear();
        ChannelApi.Factory.get().setChannelState(ChannelState.No_Channel);
        RxBus.getDefault().post(new IChannelLinkClient_leaveCurrentChannel_EventArgs(null));
    }

    @Test
    public void sendPublicMessageSendsChannelTextAndShowsItAsOwn() throws Exception {
        UserInfo me = new UserInfo();
        me.nickName = "Me";
        me.gender = Gender.Female;
        // Registers a profile for uid 500 so the send can fill in the nickname and gender.
        CoreFactory.getCore(IUserCore.class).users.put(500L, me);
        // The filter adds a medal field to each outgoing ext JSON; JSONObject.put declares a
        // checked exception, so it is rethrown unchecked.
        IMsgExtFilter medal = json -> {
            try {
                return json.put("medal", 3);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        };
        core.addIMsgExtFilter(medal);

        // The text holds one emoticon code after "hi", so its length is three units: h, i and the
        // emoticon.
        core.sendPublicMessage("hi/{dx");
        Object[] call = sent.get(sent.size() - 1);
        SvcTextChat chat = (SvcTextChat) call[1];
        assertEquals(31, chat.type);
        assertEquals(21, chat.topSid);
        assertEquals(22, chat.subSid);
        assertEquals(3, chat.length); // an emoticon counts as one
        assertEquals("hi/{dx", chat.text);
        assertEquals("0", chat.mIsDefaultChat);
        assertEquals("0", call[2]); // female
        // The ext JSON joins the sender's uid and nickname with the field the filter added.
        JSONObject ext = new JSONObject((String) call[3]);
        assertEquals(500, ext.getLong("uid"));
        assertEquals("Me", ext.getString("nick"));
        assertEquals(3, ext.getInt("medal"));

        // The own message is echoed in a fixed order: the mine-message event, then the gift-chat
        // event on the live-room bus, then the append event. All three carry the same
        // ChannelMessage instance.
        ChannelMessage own = ((IDanmuViewBasicClient_onMineMessage_EventArgs) events.get(0)).mChannelMessage;
        assertEquals("hi/{dx", own.text);
        assertEquals(500, own.uid);
        assertEquals(21, own.sid);
        assertEquals("Me", own.nickname);
        assertSame(own, ((IGiftClient_onAddChannelChatMessage_EventArgs) events.get(1)).message);
        assertSame(own, ((IChannelLinkClient_onAppendChannelMsg_EventArgs) events.get(2)).message);

        // Leaving the channel drops the registered ext filter, so the next ext has no medal.
        RxBus.getDefault().post(new IChannelLinkClient_leaveCurrentChannel_EventArgs(null));
        core.sendNormalMessageToServer("again");
        ext = new JSONObject((String) sent.get(sent.size() - 1)[3]);
        assertFalse(ext.has("medal"));
        assertEquals(3, events.size()); // server-only send shows nothing
    }

    @Test
    public void nothingSentOutOfChannelAsPoliceOrWhenCheckRefuses() {
        // Every case below must leave the call count unchanged and post no event.
        int before = sent.size();
        // Out of channel, both the public send and a direct sendMessage are refused, and
        // sendMessage returns null.
        ChannelApi.Factory.get().setChannelState(ChannelState.No_Channel);
        core.sendPublicMessage("out");
        assertNull(core.sendMessage(core.createMessageBean("out", "0")));
        ChannelApi.Factory.get().setChannelState(ChannelState.In_Channel);

        // A check callback that clears shouldSend stops the server send; it is disabled straight
        // after so it cannot block later sends.
        ChatMsgCheckCallBack refuse = msg -> {
            msg.shouldSend = false;
            return msg;
        };
        core.setChatMsgCheckCallBack(refuse);
        core.sendNormalMessageToServer("checked");
        core.disableChatMsgCheckCallBack();

        // A role value of 400 for top channel 21 blocks the public send and shows the toast.
        ChannelLoginUserPowerInfo police = new ChannelLoginUserPowerInfo();
        police.channelRolerMap.put(21L, 400);
        ChannelLoginPowerApi.Factory.get().setCurrentChannelLoginUserPowerInfo(police);
        core.sendPublicMessage("police");
        assertEquals("不能向频道巡查发送消息", ShadowToast.getTextOfLatestToast());
        assertEquals(before, sent.size());
        assertTrue(events.isEmpty());
    }

    @Test
    public void fastSpeechLabelsAndManagerCertificateEvents() {
        Label hotWord = new Label("hello");
        hotWord.classId = 5;
        assertFalse(core.chooseChatFastSpeech(hotWord)); // hot words (classId >= 0) are not ext speeches
        Label ext = new Label("ext");
        ext.classId = -1;
        // A label with classId -1 is an ext speech: the call returns true and posts the click
        // event carrying that very label.
        assertTrue(core.chooseChatFastSpeech(ext));
        assertSame(ext, ((ClickExtChatFastSpeechArgs) events.get(0)).label);

        // Both infos describe channel 21/22; only the manager has a role, 150 for sub channel 22.
        ChannelLoginUserPowerInfo guest = new ChannelLoginUserPowerInfo();
        guest.topSid = 21;
        guest.subSid = 22;
        ChannelLoginUserPowerInfo manager = new ChannelLoginUserPowerInfo();
        manager.topSid = 21;
        manager.subSid = 22;
        manager.channelRolerMap.put(22L, 150);
        RxBus.getDefault().post(new IChannelLinkClient_onChannelCurrentLoginRolers_EventArgs(guest, true));
        RxBus.getDefault().post(new IChannelLinkClient_onChannelCurrentLoginRolers_EventArgs(manager, true));
        // The certificate event is delayed on the main looper. After 2900 ms only the fast-speech
        // event is there; after 3100 ms in total, one certificate event has arrived, and it
        // carries the manager info, not the guest's.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertEquals(1, events.size());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(2, events.size());
        assertSame(manager, ((IChatEmotionClient_onRealNameCertificate_EventArgs) events.get(1)).loginUserPowerInfo);
    }
}
