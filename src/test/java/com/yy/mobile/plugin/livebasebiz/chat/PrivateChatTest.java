/*
 * Drives the private-chat dialog and the private-chat core as logged-in uid 100 in channel 11/12.
 * setUp resets shared static state before each test by posting a leave-channel event and clearing
 * the dialog's static show flag. The first test opens the dialog for uid 200 and sends through the
 * channel request log. It then feeds incoming lines over RxBus and checks that unread counting
 * starts only after dismissal. The second test opens the showFakePrivateChatComponent dialog,
 * whose sends are stored in the core and never reach the channel. Both tests idle the main looper,
 * then look up the fragment by its "PrivateChatComponent" tag.
 */
package com.yy.mobile.plugin.livebasebiz.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;

import com.duowan.mobile.basemedia.api.channel.ChannelApi;
import com.duowan.mobile.basemedia.api.event.IChannelLinkClient_onCurrentChannelOneChat_EventArgs;
import com.duowan.mobile.livebasebiz.api.LiveBizApiManager;
import com.duowan.mobile.livebasebiz.privatechat.IPrivateChatCore;
import com.garvato.core.CoreFactory;
import com.garvato.core.channel.ChannelInfo;
import com.garvato.core.channel.ChannelOneChat0neMessage;
import com.garvato.core.user.IUserCore;
import com.garvato.core.user.UserInfo;
import com.yy.mobile.RxBus;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.livebizwrapper.R;
import com.yy.mobile.plugin.livebasebiz.PluginHost;
import com.yy.mobile.plugin.livebasebiz.privatechat.ui.AbstractPrivateChatComponent;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_leaveCurrentChannel_EventArgs;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onCurrentChannelChatAuth_EventArgs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PrivateChatTest {
    /**
     * The core under test, fetched from CoreFactory in setUp. Assertions read its message list,
     * its unread count for uid 100 and its last message.
     */
    private IPrivateChatCore core;
    /**
     * Live reference to the channel API's request list. Each entry is a space-separated command
     * string such as "sendOneChatText 200 hello", so tests read the newest entry or compare sizes.
     */
    private List<String> channelRequests;

    @Before
    public void setUp() {
        // Host and login state are set before the channel info and core lookup, which the dialog
        // uses for the sender uid and channel ids.
        PluginHost.start();
        LoginUtil.setUid(100);
        LoginUtil.setLogined(true);
        ChannelInfo info = new ChannelInfo();
        info.topSid = 11;
        info.subSid = 12;
        ChannelApi.Factory.get().setCurrentChannelInfo(info);
        channelRequests = ChannelApi.Factory.get().requests;
        core = CoreFactory.getCore(IPrivateChatCore.class);
        // The leave-channel event puts the core into its after-leave state, which the empty-list
        // assertions in the tests expect.
        RxBus.getDefault().post(new IChannelLinkClient_leaveCurrentChannel_EventArgs(null));
        // This static flag outlives each test, so it is cleared here. The first test later checks
        // that dismissing the dialog sets it back to false.
        AbstractPrivateChatComponent.AbstractPrivateIsShowTag = false;
    }

    /**
     * Builds a one-to-one message with only the sender (formUid, spelled as it stands), the
     * receiver and the text set. Callers add nicknames only where a test checks them.
     */
    private static ChannelOneChat0neMessage line(long from, long to, String text) {
        ChannelOneChat0neMessage m = new ChannelOneChat0neMessage();
        m.formUid = from;
        m.toUid = to;
        m.text = text;
        return m;
    }

    /**
     * Types text into the input and clicks send, then returns the root view so callers can read
     * the hint or the chat list. The dialog must already be attached, or requireView throws.
     */
    private static View send(AbstractPrivateChatComponent chat, String text) {
        View root = chat.requireView();
        ((EditText) root.findViewById(R.id.et_input)).setText(text);
        root.findViewById(R.id.btn_send).performClick();
        return root;
    }

    @Test
    public void hostOpensPrivateChatSendsThroughChannelAndCountsUnread() {
        UserInfo bob = new UserInfo();
        bob.nickName = "Bob";
        // Registering uid 200 in the user core lets the dialog build its input hint from the
        // nickname "Bob".
        CoreFactory.getCore(IUserCore.class).users.put(200L, bob);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LiveBizApiManager.getLiveBizComponentApi().showPrivateChatComponent(activity, null, 200);
        // Idling lets the fragment transaction commit, so findFragmentByTag returns the dialog.
        shadowOf(Looper.getMainLooper()).idle();
        AbstractPrivateChatComponent chat = (AbstractPrivateChatComponent) activity.getSupportFragmentManager()
                .findFragmentByTag("PrivateChatComponent");
        View root = send(chat, "hello");
        assertEquals("私聊 Bob", ((EditText) root.findViewById(R.id.et_input)).getHint().toString());
        // Sending only records a channel request with target uid 200 and the text. The core's list
        // stays empty until the message comes back as a channel event.
        assertEquals("sendOneChatText 200 hello", channelRequests.get(channelRequests.size() - 1));
        assertEquals(0, core.getChannelOneChat0neMessageList().size());

        ChannelOneChat0neMessage mine = line(100, 200, "hello");
        mine.toNickname = "Bob";
        ChannelOneChat0neMessage reply = line(200, 100, "hi");
        reply.formNickname = "Bobby";
        // The echo of our own line (100 to 200) and Bob's reply (200 to 100) arrive as channel
        // events, and both appear in the dialog list in posting order.
        RxBus.getDefault().post(new IChannelLinkClient_onCurrentChannelOneChat_EventArgs(mine));
        RxBus.getDefault().post(new IChannelLinkClient_onCurrentChannelOneChat_EventArgs(reply));
        ListView list = root.findViewById(R.id.lv_chat);
        assertEquals(2, list.getAdapter().getCount());
        // Incoming lines are not counted as unread while the dialog is shown.
        assertEquals(0, core.getUnReadMessageCount(100)); // window open: not unread
        EditText input = root.findViewById(R.id.et_input);
        // Position 1 is the reply, so clicking its left bubble retargets the hint to the sender's
        // nickname "Bobby". Clicking the right bubble of our own line at position 0 retargets it
        // to its receiver's nickname "Bob".
        list.getAdapter().getView(1, null, list).findViewById(R.id.left_container).performClick();
        assertEquals("私聊 Bobby", input.getHint().toString());
        list.getAdapter().getView(0, null, list).findViewById(R.id.right_container).performClick();
        assertEquals("私聊 Bob", input.getHint().toString());

        // A chat-auth event with code 3 makes the dialog show the refusal toast asserted next.
        RxBus.getDefault().post(new IChannelLinkClient_onCurrentChannelChatAuth_EventArgs(3, null));
        assertEquals("禁止向管理员以下的人发起私聊", ShadowToast.getTextOfLatestToast());

        chat.dismiss();
        // Idling lets the dismissal finish and clear the static show flag. After that, a new
        // incoming line counts as one unread message for uid 100 and becomes the core's last
        // message.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(AbstractPrivateChatComponent.AbstractPrivateIsShowTag);
        RxBus.getDefault().post(new IChannelLinkClient_onCurrentChannelOneChat_EventArgs(line(200, 100, "still there?")));
        assertEquals(1, core.getUnReadMessageCount(100));
        assertEquals("still there?", core.getLastChannelOneChat0neMessage().text);
    }

    @Test
    public void fakePrivateChatStaysLocalAndEmptyTextIsNotSent() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ChannelOneChat0neMessage from = line(300, 100, "hey");
        from.formNickname = "Ann";
        // Opens the dialog from the message of uid 300 ("Ann"), so replies are addressed back to
        // that sender.
        LiveBizApiManager.getLiveBizComponentApi().showFakePrivateChatComponent(activity.getSupportFragmentManager(), from, 0);
        shadowOf(Looper.getMainLooper()).idle();
        AbstractPrivateChatComponent chat = (AbstractPrivateChatComponent) activity.getSupportFragmentManager()
                .findFragmentByTag("PrivateChatComponent");
        // Snapshot of the request count. The final assertion uses it to show that sending here
        // adds no channel request.
        int requests = channelRequests.size();

        // Whitespace-only text is rejected with a toast and nothing is stored in the core.
        send(chat, "   ");
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        assertEquals(0, core.getChannelOneChat0neMessageList().size());

        // The sent line is stored in the core with uid 300 and "Ann" taken from the opening
        // message, while the channel request count stays unchanged.
        send(chat, "yo");
        ChannelOneChat0neMessage sent = core.getLastChannelOneChat0neMessage();
        assertEquals(300, sent.toUid);
        assertEquals("Ann", sent.toNickname);
        assertEquals("yo", sent.text);
        assertEquals(requests, channelRequests.size());
    }
}
