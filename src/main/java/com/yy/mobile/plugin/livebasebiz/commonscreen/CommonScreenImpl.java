/*
 * Keeps a capped cache of incoming public-chat messages and a list of the user's own messages,
 * filling both only while the receive flag is on. Channel text events become PublicChatMessage
 * objects and go through appendChannelMessage. That method cleans and filters the text on a
 * background task, then posts the message to a main-looper handler, which appends it to the cache.
 * Join, leave and TuoRen-changed events clear both lists. It also stores layout params per
 * template id and posts height events. Bus handling starts with addClient and stops with
 * removeClient.
 */
package com.yy.mobile.plugin.livebasebiz.commonscreen;

import android.os.Looper;
import android.os.Message;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;

import com.duowan.mobile.livebasebiz.publicmessage.ICommonScreenCore;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.annotation.sneak.DartsRegister;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.mobile.RxBus;
import com.yy.mobile.livebizwrapper.chatscreen.event.IDanmuViewBasicClient_onMineMessage_EventArgs;
import com.yy.mobile.livebizwrapper.chatscreen.event.IPublicCha_onUpdatePublicScreenHeight_EventArgs;
import com.yy.mobile.livebizwrapper.chatscreen.event.IPublicChatBroadcastClient_onUpdateChatLayoutParams_EventArgs;
import com.yy.mobile.livebizwrapper.chatscreen.filter.ChannelChatFilter;
import com.yy.mobile.livebizwrapper.chatscreen.model.channelmessage.ChannelMsgRecvFilter;
import com.yy.mobile.livebizwrapper.chatscreen.parser.NobleEmotionParser;
import com.yy.mobile.livebizwrapper.media.BaseMediaEventUtil;
import com.yy.mobile.livebizwrapper.media.IEventProcessor;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_leaveCurrentChannel_EventArgs;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onChannelTuoRenChanged_EventArgs;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onJoinChannelSuccess_EventArgs;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_updateCurrentChannelMessage_EventArgs;
import com.yy.mobile.richtext.VipEmoticonFilter;
import com.yy.mobile.richtext.XmlChannelMessage;
import com.yy.mobile.richtext.XmlFilter;
import com.yy.mobile.util.FP;
import com.yy.mobile.util.SafeDispatchHandler;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.taskexecutor.YYTaskExecutor;
import com.garvato.core.AbstractBaseCore;
import com.garvato.core.basechannel.SessOnText;
import com.garvato.core.channel.ChannelMessage;
import com.garvato.core.channel.PublicChatMessage;

import java.util.LinkedList;

@DartsRegister(dependent = ICommonScreenCore.class)
public class CommonScreenImpl extends AbstractBaseCore implements ICommonScreenCore {

    private static final String TAG = "CommonScreenImpl";

    /**
     * Caps chatCacheList, with three checks that differ. updateCurrentChannelMessage needs size <
     * 30, the background task needs size <= 30, and the handler skips only when size > 30. From
     * another caller at size 30, a message passes the task check and the handler appends it,
     * giving 31. At 31 the handler refuses.
     */
    private static final int MAX_CHAT_COUNT = 30;
    /**
     * Tags handler messages that carry a ChannelMessage to append. clearChatCacheList removes
     * pending messages by this code.
     */
    private static final int HANDLER_CODE = 100;

    /**
     * Only the main-looper handler appends to this list. The getter returns the list itself, not a
     * copy.
     */
    private LinkedList<ChannelMessage> chatCacheList;
    /**
     * Starts false, so nothing is cached until onReceiveStatus(true). onMineMessage,
     * setMineMessage and updateCurrentChannelMessage check it. Direct calls to
     * appendChannelMessage do not.
     */
    private boolean isReceive = false;
    /**
     * Shared filter state passed to ChannelChatFilter for every appended message. It is cleared
     * only when the current channel is left.
     */
    private ChannelMsgRecvFilter mChannelMsgRecvFilter = new ChannelMsgRecvFilter();

    /**
     * 我发送的消息集合，清除消息后同步清除该缓存
     */
    private LinkedList<ChannelMessage> myChannelMessae;

    private ArrayMap<String, RelativeLayout.LayoutParams> chatLayoutVerParams;

    private ArrayMap<String, RelativeLayout.LayoutParams> chatLayoutVerOpenInputParams;

    /**
     * A stored value only. Setting it posts no event, and updatePublicScreenHeight does not change
     * it.
     */
    private int publicChatScreenHeight;


    /**
     * 公屏消息处理
     */
    private SafeDispatchHandler safeDispatchHandler = new SafeDispatchHandler(Looper.getMainLooper()) {
        // Runs on the main looper. It calls super first, then appends a tagged ChannelMessage, so
        // all cache appends happen on the main thread.
        @Override
        public void dispatchMessage(@NonNull Message msg) {
            super.dispatchMessage(msg);
            if (msg != null && msg.what == HANDLER_CODE && msg.obj != null && msg.obj instanceof ChannelMessage) {
                ChannelMessage channelMessage = (ChannelMessage) msg.obj;
                if (chatCacheList == null || chatCacheList.size() > MAX_CHAT_COUNT) {
                    return;
                }
                chatCacheList.addLast(channelMessage);
            }
        }
    };


    private EventBinder mEventBinder;

    /**
     * The lists must exist before processMissingEvent runs. A processed event may call
     * onChannelTuoRenChanged, which clears both lists without null checks.
     */
    public CommonScreenImpl() {
        chatCacheList = new LinkedList<>();
        myChannelMessae = new LinkedList<>();
        chatLayoutVerParams = new ArrayMap<>();
        chatLayoutVerOpenInputParams = new ArrayMap<>();

        processMissingEvent();
    }


    @Override
    public void addClient() {
        MLog.info(TAG, "addClient");

        onEventBind();
    }

    @Override
    public void removeClient() {

        MLog.info(TAG, "removeClient");

        onEventUnBind();
    }

    @Override
    public void setVerticalParams(String templateId, RelativeLayout.LayoutParams params) {
        MLog.info(TAG, "templateId=%s, height = %d ", templateId, params != null ? params.height : null);
        // The params are stored under the template id. The posted event carries only the params,
        // not the template id.
        chatLayoutVerParams.put(templateId, params);

        RxBus.getDefault().post(new IPublicChatBroadcastClient_onUpdateChatLayoutParams_EventArgs(params));

    }

    @Override
    public RelativeLayout.LayoutParams getVerticalParams(String templateId) {
        MLog.info(TAG, "getVerticalParams called, templateId=" + templateId);
        // Returns null for a template id that was never set.
        return chatLayoutVerParams.get(templateId);
    }

    @Override
    public void updatePublicScreenHeight(int heightNode) {
        RxBus.getDefault().post(new IPublicCha_onUpdatePublicScreenHeight_EventArgs(heightNode));
    }

    @Override
    public void resetPublicScreenHeight() {
        // Posts the same event as updatePublicScreenHeight with -1. What -1 means is up to the
        // listeners.
        RxBus.getDefault().post(new IPublicCha_onUpdatePublicScreenHeight_EventArgs(-1));
    }

    @Override
    public void setVerticalOpenInputParams(String templateId, RelativeLayout.LayoutParams params) {
        chatLayoutVerOpenInputParams.put(templateId, params);
    }

    @Override
    public RelativeLayout.LayoutParams getVerticalOpenInputParams(String templateId) {
        return chatLayoutVerOpenInputParams.get(templateId);
    }

    @Override
    public int getPublicScreenHeight() {
        return publicChatScreenHeight;
    }

    @Override
    public void setPublicScreenHeight(int publicScreenHeight) {
        this.publicChatScreenHeight = publicScreenHeight;
    }

    /**
     * 我自己发的弹幕消息通知
     */
    @BusEvent
    public void onMineMessage(IDanmuViewBasicClient_onMineMessage_EventArgs event) {
        ChannelMessage msg = event.mChannelMessage;
        // The event's message is read before this check, but nothing is stored while receiving is
        // off.
        if (!isReceive) {
            return;
        }
        if (msg != null && myChannelMessae != null) {
            // offer appends to the tail, so the list keeps messages in arrival order.
            myChannelMessae.offer(msg);
        }
    }

    @BusEvent
    public void updateCurrentChannelMessage(IChannelLinkClient_updateCurrentChannelMessage_EventArgs event) {
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "updateCurrentChannelMessage is data isReceive =  " + isReceive);
        }
        SessOnText etSessOnText = event.getEtSessOnText();
        if (!isReceive) {
            return;
        }
        if (etSessOnText == null) {
            MLog.info(TAG, "onChanText etSessOnText=null");
            return;
        }
        // The sub-channel id becomes the message's sid.
        long chatSubSid = etSessOnText.subSid;
        PublicChatMessage chatMessage = new PublicChatMessage();
        chatMessage.uid = etSessOnText.uid;
        chatMessage.sid = chatSubSid;
        chatMessage.nickname = etSessOnText.nickname;
        chatMessage.text = etSessOnText.text;
        // This early size check skips the background work when the cache already holds 30 or more
        // messages.
        if (chatCacheList == null || chatCacheList.size() < MAX_CHAT_COUNT) {
            appendChannelMessage(chatMessage);
        }

    }

    @BusEvent
    public void onChannelTuoRenChanged(IChannelLinkClient_onChannelTuoRenChanged_EventArgs event) {
        event.getInfo();
        // Unlike leaveCurrentChannel, TuoRen and join events leave the receive filter's state
        // intact.
        chatCacheList.clear();
        myChannelMessae.clear();
    }

    @BusEvent
    public void onJoinChannelSuccess(IChannelLinkClient_onJoinChannelSuccess_EventArgs event) {
        chatCacheList.clear();
        myChannelMessae.clear();
    }

    @BusEvent
    public void leaveCurrentChannel(IChannelLinkClient_leaveCurrentChannel_EventArgs event) {
        chatCacheList.clear();
        mChannelMsgRecvFilter.clear();
        myChannelMessae.clear();
    }

    @Override
    public void appendChannelMessage(ChannelMessage message) {
        if (message == null) {
            return;
        }
        if (message.text == null) {
            return;
        }
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug("CommonScreenImpl", "[appendChannelMessage] : message.nickname = "
                    + message.nickname + " length = " + message.text.length() + " message.text = " + message.text + ";uid = " + message.uid + " ");
        }
        YYTaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // The text is trimmed. If it is valid XML for XmlFilter, it is replaced by the
                    // parsed noble-message text when parsing succeeds.
                    message.text = message.text.trim();
                    if (XmlFilter.checkValid(message.text)) {
                        //真正转换逻辑.
                        XmlChannelMessage xmlChannelMessage = XmlFilter.parseNobleChannelMessage(message.text);
                        if (xmlChannelMessage != null) {
                            message.text = xmlChannelMessage.text;
                        }
                    }
                    String transformText = NobleEmotionParser.getInstance().getChatEmotionUri(message.text);
                    // A message whose text maps to a non-empty noble emotion URI is dropped and
                    // never cached.
                    if (!FP.empty(transformText)) {
                        return;
                    }


                    // VIP emoticons in the text are replaced by a fixed placeholder string before
                    // filtering.
                    message.text = VipEmoticonFilter.replaceVipEmoticonWithGivenStr(message.text, "[\u4f1a\u5458\u8868\u60c5]");
                    // When ChannelChatFilter returns true, the message is dropped.
                    if (ChannelChatFilter.filter(message, mChannelMsgRecvFilter)) {
                        return;
                    }
                    if (chatCacheList.size() <= MAX_CHAT_COUNT) {
                        Message msg = new Message();
                        msg.what = HANDLER_CODE;
                        msg.obj = message;
                        // The message is sent to the handler instead of added here, so the append
                        // happens on the main thread.
                        safeDispatchHandler.sendMessage(msg);
                    }

                } catch (Throwable throwable) {
                    // Any failure in the steps above is logged, and the message is not cached.
                    MLog.error(TAG, throwable);
                }
            }
        });
    }

    @Override
    public void onReceiveStatus(boolean isReceive) {
        this.isReceive = isReceive;
    }

    @Override
    public boolean getReceiveStatus() {
        return isReceive;
    }

    @Override
    public LinkedList<ChannelMessage> getChatCacheList() {
        return chatCacheList;
    }

    @Override
    public void clearChatCacheList() {
        if (chatCacheList != null) {
            chatCacheList.clear();
        }
        if (safeDispatchHandler != null) {
            // Removes appends already queued, so they cannot refill the cleared list. Background
            // tasks still running can send new ones afterwards.
            safeDispatchHandler.removeMessages(HANDLER_CODE);
        }
    }


    @Override
    public void setMineMessage(ChannelMessage msg) {
        // Uses the same receive gate as onMineMessage.
        if (msg != null && myChannelMessae != null && isReceive) {
            myChannelMessae.offer(msg);
        }
    }

    @Override
    public void clearMineMessage() {
        if (myChannelMessae != null) {
            myChannelMessae.clear();
        }
    }

    @Override
    public LinkedList<ChannelMessage> getMineMessageCache() {
        // Returns the live list, not a copy.
        return myChannelMessae;
    }


    private void processMissingEvent() {

        // Registers a processor, tagged with TAG, that forwards any TuoRen-changed event it is
        // given to the same handler the bus uses.
        BaseMediaEventUtil.processMissingEvent(IChannelLinkClient_onChannelTuoRenChanged_EventArgs.class,
                new IEventProcessor<IChannelLinkClient_onChannelTuoRenChanged_EventArgs>() {
                    @Override
                    public void process(@NonNull IChannelLinkClient_onChannelTuoRenChanged_EventArgs eventArgs) {
                        onChannelTuoRenChanged(eventArgs);
                    }
                }, TAG);
    }


    @Override
    public void onEventBind() {
        super.onEventBind();
        // The binder is created once and reused for every bind. A repeated bind is ignored by the
        // binder's own flag.
        if (mEventBinder == null) {
            mEventBinder = new CommonScreenImpl$$EventBinder();
        }
        mEventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        super.onEventUnBind();
        // Does nothing if the binder was never created.
        if (mEventBinder != null) {
            mEventBinder.unBindEvent();
        }
    }
}
