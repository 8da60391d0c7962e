/*
 * Holds the public-chat input state for a live room and implements the IChatEmotionCore API. It
 * builds ChatMsgInfo beans, sends them to the current channel through LiveProtocol, and echoes the
 * sender's own text into the local chat screen. UI parts register callbacks that are held through
 * WeakReference, so this core does not keep them alive. Those callbacks are consulted before
 * sending (checkChatMsg, isImeForbidden), and many UI changes are requested by posting events on
 * RxBus instead of calling views directly. Construction binds the @BusEvent handlers and replays a
 * role event that may already have been posted; leaving a channel resets state through initData,
 * and joining one requests hot words. A public send runs sendPublicMessage, then
 * createMessageBean, then sendMessage, then sendOwnMessage.
 */
package com.yy.mobile.plugin.livebasebiz.chatemotion;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.duowan.mobile.basemedia.api.LiveRoomRxBus;
import com.duowan.mobile.basemedia.api.channel.ChannelApi;
import com.duowan.mobile.basemedia.api.channel.ChannelLoginPowerApi;
import com.duowan.mobile.basemedia.watchlive.event.OnJoinChannelSuccessForBaseMedia;
import com.duowan.mobile.livebasebiz.event.IChatEmotionClient_onAppendTextToInput_EventArgs;
import com.duowan.mobile.livebasebiz.event.IChatEmotionClient_onDeleteInputMsg_EventArgs;
import com.duowan.mobile.livebasebiz.event.IChatEmotionClient_onRealNameCertificate_EventArgs;
import com.duowan.mobile.livebasebiz.event.IChatEmotionClient_onSetNobleIconEntranceCallBack_EventArgs;
import com.duowan.mobile.livebasebiz.event.IChatEmotionClient_onSetNormalEmotionIconChecked_EventArgs;
import com.duowan.mobile.livebasebiz.event.IChatEmotionClient_onSetTextToInput_EventArgs;
import com.duowan.mobile.livebasebiz.event.IChatEmotionClient_onShowChatInputBroadcast_EventArgs;
import com.duowan.mobile.livebasebiz.events.ClickExtChatFastSpeechArgs;
import com.duowan.mobile.livebasebiz.privatechat.ChatMsgCheckCallBack;
import com.duowan.mobile.livebasebiz.privatechat.ChatMsgInfo;
import com.duowan.mobile.livebasebiz.privatechat.IChatEmotionCore;
import com.duowan.mobile.livebasebiz.privatechat.IMsgExtFilter;
import com.duowan.mobile.livebasebiz.privatechat.ImeForbiddenCheckCallBack;
import com.duowan.mobile.livebasebiz.privatechat.NobleIconEntraceCallBack;
import com.duowan.mobile.livebasebiz.privatechat.NobleIconTipCallBack;
import com.duowan.mobile.livebasebiz.privatechat.UserInfoMsgFilter;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.annotation.sneak.DartsRegister;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.mobile.RxBus;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.livebizwrapper.R;
import com.yy.mobile.livebizwrapper.chatscreen.IChannelBusinessLinkCore;
import com.yy.mobile.livebizwrapper.chatscreen.event.IDanmuViewBasicClient_onMineMessage_EventArgs;
import com.yy.mobile.livebizwrapper.chatscreen.event.IGiftClient_onAddChannelChatMessage_EventArgs;
import com.yy.mobile.livebizwrapper.chatscreen.event.ShowChatInputPopEvent;
import com.yy.mobile.livebizwrapper.media.BaseMediaEventUtil;
import com.yy.mobile.livebizwrapper.media.IEventProcessor;
import com.yy.mobile.plugin.livebasebiz.chatinput.hotword.HotWordManager;
import com.yy.mobile.plugin.livebasebiz.event.IChatEmotionClient_onSetNobleIconPanelCallBack_EventArgs;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_leaveCurrentChannel_EventArgs;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onChannelCurrentLoginRolers_EventArgs;
import com.yy.mobile.richtext.ChannelTicketFilter;
import com.yy.mobile.richtext.EmoticonFilter;
import com.yy.mobile.richtext.RichTextManager;
import com.yy.mobile.richtext.YGroupTicketFilter;
import com.yy.mobile.sdkwrapper.yylive.LiveProtocol;
import com.yy.mobile.ui.utils.SingleToastUtil;
import com.yy.mobile.ui.widget.labelView.Label;
import com.yy.mobile.util.NetworkUtils;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.taskexecutor.YYTaskExecutor;
import com.garvato.core.AbstractBaseCore;
import com.garvato.core.CoreFactory;
import com.garvato.core.basechannel.SessOnText;
import com.garvato.core.basechannel.SvcTextChat;
import com.garvato.core.channel.ChannelInfo;
import com.garvato.core.channel.ChannelLoginUserPowerInfo;
import com.garvato.core.channel.ChannelMessage;
import com.garvato.core.channel.ChannelState;
import com.garvato.core.channel.PublicChatMessage;
import com.garvato.core.user.Gender;
import com.garvato.core.user.IUserCore;
import com.garvato.core.user.UserInfo;
import com.yyproto.utils.FP;

import io.reactivex.subjects.BehaviorSubject;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.annotation.Nullable;

import org.json.JSONObject;

/**
 * 公聊区API实现
 */

@DartsRegister(dependent = IChatEmotionCore.class)
public class IChatEmotionCoreImpl extends AbstractBaseCore implements IChatEmotionCore {

    private static final String TAG = "IChatEmotionCoreImpl";

    /**
     * Each callback field is a WeakReference so a registered UI object can still be collected;
     * every reader checks both the reference and get() for null before use.
     */
    private WeakReference<ImeForbiddenCheckCallBack> mImeForbiddenCheckCallBack;
    private WeakReference<ChatMsgCheckCallBack> mChatMsgCheckCallBack;
    private WeakReference<NobleIconEntraceCallBack> mNobleIconEntraceCallBack;
    /**
     * Text set through setTextToInput or setInputMsgCache and returned by getTextFromInput;
     * initData resets it to "".
     */
    private String sendMsgCache = "";
    /**
     * initData sets this to null rather than "", so getCurrentInputMsg can return null after a
     * channel is left.
     */
    private CharSequence currentInputMsg = "";
    private String lastSendMsgCache = "";
    /**
     * Starts at -1 and is only stored and read back; initData does not reset it.
     */
    private int msgSendState = -1;
    private boolean isHanHuaChecked = false;
    private WeakReference<NobleIconTipCallBack> mNobleIconTipCallBack;
    /**
     * Double-brace initialisation builds an anonymous ArrayList that starts with two features.
     * This class only ever adds to it and never reassigns it, so getRichTextFilterFeature always
     * returns this list.
     */
    private List<RichTextManager.Feature> featureList = new ArrayList<RichTextManager.Feature>() {{
        add(RichTextManager.Feature.EMOTICON);
        add(RichTextManager.Feature.NOBLEEMOTION);
    }};
    /**
     * Created lazily by addSendMsgToCacheList; clearSengMsgInfoCacheList empties it and sets it to
     * null, while initData only empties it.
     */
    private List<ChatMsgInfo> privateSendMsgList = null;
    /**
     * Input-method height stored through setIMEHeight; initData resets it to 0.
     */
    private int diffHeight = 0;
    private boolean chatInputState;
    private WeakReference<NobleEmotionFragmentCallBack> mNobleEmotionFragmentCallBack;
    /**
     * Only stored and read back through the setter and getter; sendNoticeToFair does not consult
     * it.
     */
    private boolean isForbidNoticeMsg = false;
    /**
     * Extension filters run by parseMsgExtJson. As a HashSet it keeps one copy of equal filters
     * and iterates in hash order, so filters must not rely on running in registration order.
     */
    private Set<IMsgExtFilter> mMsgExtFilterSet;
    /**
     * Created on first call to observeIsPublicChatCreated with a default of false.
     */
    private BehaviorSubject<Boolean> mPublicChatCreateSubject;
    private int publicScreenType = 0;
    private View view;
    private EventBinder mEventBinder;

    {
        // The instance initializer runs when the object is built, so the @BusEvent handlers are
        // bound before any caller can use this core.
        onEventBind();
        // Replays an onChannelCurrentLoginRolers event that may have been posted before this
        // object existed, so the delayed real-name check is not lost.
        processMissingEvent();
    }

    /**
     * Send time set by setSendCurrentTime and returned by getLastSendTime; initData resets it to
     * 0.
     */
    private long sendMessageTime;

    /**
     * Checks the MA role for the current top and sub channel; it assumes both the channel info and
     * the power info are non-null.
     */
    private boolean isMobileChannelManager() {
        ChannelInfo channelInfo = ChannelApi.Factory.get().getCurrentChannelInfo();
        ChannelLoginUserPowerInfo channelLoginUserPowerInfo = ChannelLoginPowerApi.Factory.get().getCurrentChannelLoginUserPowerInfo();
        @SuppressWarnings("ConstantConditions") boolean isManager = channelLoginUserPowerInfo.isChannelMA(channelInfo.topSid, channelInfo.subSid);
        return isManager;
    }

    /**
     * Static check for the admin role (isChannelAdmin) of the current channel, which is a
     * different role test from the MA check above.
     */
    public static boolean isMobileChannelAdmin() {
        ChannelApi iLoginLinkCore = ChannelApi.Factory.get();
        long topSid = iLoginLinkCore.getCurrentChannelInfo().topSid;
        long subSid = iLoginLinkCore.getCurrentChannelInfo().subSid;
        ChannelLoginUserPowerInfo channelLoginUserPowerInfo = ChannelLoginPowerApi.Factory.get().getCurrentChannelLoginUserPowerInfo();
        return channelLoginUserPowerInfo.isChannelAdmin(topSid, subSid);
    }

    private void processMissingEvent() {

        // Registers a processor for this event type under this class's name that forwards the
        // event to onChannelCurrentLoginRolers.
        BaseMediaEventUtil.processMissingEvent(IChannelLinkClient_onChannelCurrentLoginRolers_EventArgs.class, new IEventProcessor<IChannelLinkClient_onChannelCurrentLoginRolers_EventArgs>() {
            @Override
            public void process(@NonNull IChannelLinkClient_onChannelCurrentLoginRolers_EventArgs eventArgs) {
                onChannelCurrentLoginRolers(eventArgs);
            }
        }, "IChatEmotionCoreImpl");
    }

    /**
     * 消息发送前检查的回调
     */
    public void setChatMsgCheckCallBack(ChatMsgCheckCallBack chatMsgCheckCallBack) {
        // The old reference is cleared before it is replaced. Passing null still stores a
        // WeakReference holding null, and checkChatMsg then treats that as no checker.
        if (mChatMsgCheckCallBack != null) {
            mChatMsgCheckCallBack.clear();
        }
        mChatMsgCheckCallBack = new WeakReference<>(chatMsgCheckCallBack);
    }

    public void disableChatMsgCheckCallBack() {
        if (mChatMsgCheckCallBack != null) {
            mChatMsgCheckCallBack.clear();
        }
        // Unlike the setter, this sets the field itself to null.
        mChatMsgCheckCallBack = null;
    }

    /**
     * 检查消息
     *
     * @param chatMsginfo chatMsginfo
     * @return ChatMsgInfo
     */
    public ChatMsgInfo checkChatMsg(final ChatMsgInfo chatMsginfo) {
        // With no checker registered, or once it has been collected, the bean passes through
        // unchanged. Otherwise the callback's returned bean replaces it, and
        // sendNormalMessageToServer reads msgToSend, msgLength and shouldSend from that returned
        // bean.
        if (mChatMsgCheckCallBack == null || mChatMsgCheckCallBack.get() == null) {
            return chatMsginfo;
        }
        return mChatMsgCheckCallBack.get().getCheckedMsg(chatMsginfo);
    }

    /**
     * ime是否可见的回调
     */
    public void setImeForbiddenCheckCallBack(ImeForbiddenCheckCallBack imeForbiddenCheckCallBack) {
        if (mImeForbiddenCheckCallBack != null) {
            mImeForbiddenCheckCallBack.clear();
        }
        mImeForbiddenCheckCallBack = new WeakReference<>(imeForbiddenCheckCallBack);
    }

    public void disableImeForbiddenCheckCallBack() {
        if (mImeForbiddenCheckCallBack != null) {
            mImeForbiddenCheckCallBack.clear();
        }
        mImeForbiddenCheckCallBack = null;
    }

    public boolean isImeForbidden() {
        // Returns false when no callback is registered; otherwise it inverts isAllowImeShow, so a
        // callback answering false forbids the IME.
        if (mImeForbiddenCheckCallBack != null && mImeForbiddenCheckCallBack.get() != null) {
            return !mImeForbiddenCheckCallBack.get().isAllowImeShow();
        }
        return false;
    }

    public void disableNobleIconEntraceCallBack() {
        if (mNobleIconEntraceCallBack != null) {
            mNobleIconEntraceCallBack.clear();
        }
        mNobleIconEntraceCallBack = null;
    }

    /**
     * 贵族图标的回调
     */
    public NobleIconEntraceCallBack getNobleIconEntraceCallBack() {
        if (mNobleIconEntraceCallBack != null && mNobleIconEntraceCallBack.get() != null) {
            return mNobleIconEntraceCallBack.get();
        }
        return null;
    }

    /**
     * 贵族图标的回调
     */
    public void setNobleIconEntraceCallBack(NobleIconEntraceCallBack nobleIconEntraceCallBack) {
        if (mNobleIconEntraceCallBack != null) {
            mNobleIconEntraceCallBack.clear();
        }
        mNobleIconEntraceCallBack = new WeakReference<>(nobleIconEntraceCallBack);
        // The event is posted only after the field is stored, so listeners that call
        // getNobleIconEntraceCallBack in response see the new callback.
        RxBus.getDefault().post(new IChatEmotionClient_onSetNobleIconEntranceCallBack_EventArgs());
    }

    /**
     * originMsg and msgToSend both start as the raw text and shouldSend starts true, so a check
     * callback has to change shouldSend to block a send. isDefault is stored as given; both
     * senders in this class pass "0".
     */
    public ChatMsgInfo createMessageBean(String message, String isDefault) {
        ChatMsgInfo privateChatMsg = new ChatMsgInfo();
        privateChatMsg.originMsg = message;
        privateChatMsg.msgToSend = message;
        int msgLength;
        // For ticket messages, channel ticket text is replaced with "1" before EmoticonFilter
        // measures the length, so a ticket counts as that short string instead of its full text.
        if (ChannelTicketFilter.isChannelTicketMessage(message) || YGroupTicketFilter.isYGroupTicketMessage(message)) {
            String str = ChannelTicketFilter.replaceChannelTicketWithGivenStr(message, "1");
            msgLength = EmoticonFilter.parseSpannableLength(str);
        } else {
            msgLength = EmoticonFilter.parseSpannableLength(message);
        }
        privateChatMsg.msgLength = msgLength;
        privateChatMsg.shouldSend = true;
        privateChatMsg.mIsDefaultChat = isDefault;
        return privateChatMsg;
    }

    @Nullable
    public SvcTextChat sendMessage(ChatMsgInfo chatMsginfo) {
        // Sending needs a logged-in user, a non-null bean and the In_Channel state; if any of
        // these fail, the method only logs and returns null.
        if (LoginUtil.isLogined() && chatMsginfo != null && ChannelApi.Factory.get().getChannelState() == ChannelState.In_Channel) {
            ChannelInfo channelInfo = ChannelApi.Factory.get().getCurrentChannelInfo();
            SvcTextChat chat = new SvcTextChat(31, channelInfo.topSid, channelInfo.subSid, chatMsginfo.msgLength, chatMsginfo.msgToSend);
            chat.mNeedBindPhone = "0".getBytes();
            // mIsDefaultChat is copied only when non-empty, so an empty value leaves whatever
            // SvcTextChat set by default.
            if (!TextUtils.isEmpty(chatMsginfo.mIsDefaultChat)) {
                chat.mIsDefaultChat = chatMsginfo.mIsDefaultChat;
            }
            IUserCore userCore = CoreFactory.getCore(IUserCore.class);
            UserInfo userInfo = userCore.getCacheLoginUserInfo();
            // When no login user info is cached, a detail fetch is started but not awaited, so
            // this send goes out with gender 2.
            if (userInfo == null) {
                userCore.requestDetailUserInfo(LoginUtil.getUid(), false);
            }
            // getGender maps Female to 0, Male to 1, and a null info or any other gender to 2. The
            // same number is sent as bytes in mGender and as a string argument.
            int gender = getGender(userInfo);
            chat.mGender = Integer.toString(gender).getBytes();
            // The extension JSON comes from parseMsgExtJson and may be "" if building it failed.
            LiveProtocol.Factory.get().sendMessageWithExtendInfo(chat, String.valueOf(gender), parseMsgExtJson());
            MLog.info(TAG, "[sendMessage] " +
                    "[topSid] : " + channelInfo.topSid +
                    " [subSid] : " + channelInfo.subSid +
                    " uid : " + LoginUtil.getUid() +
                    " message : " + chatMsginfo.msgToSend +
                    " message Length : " + chatMsginfo.msgLength +
                    " [currentChannelInfo.guestMaxLength] : " + channelInfo.guestMaxLength +
                    " [currentChannelInfo.forbidGuestSendUrl] : " + channelInfo.forbidGuestSendUrl +
                    " [currentChannelInfo.forbidMemberSendUrl] : " + channelInfo.forbidMemberSendUrl +
                    " [currentChannelInfo.isGuestLimited] : " + channelInfo.isGuestLimited +
                    " [currentChannelLoginUserPowerInfo.channelRolerMap] : " +
                    (ChannelLoginPowerApi.Factory.get().getCurrentChannelLoginUserPowerInfo() == null ?
                            "null" :
                            ChannelLoginPowerApi.Factory.get().getCurrentChannelLoginUserPowerInfo().channelRolerMap)
            );
            // Returning the chat tells the caller the send was issued; sendPublicMessage echoes
            // the message locally only when this is non-null.
            return chat;
        }
        // The failure text depends only on the login state; every other failure is logged with the
        // In_Channel wording.
        MLog.info(TAG, "[sendMessage] is fail " +
                (!LoginUtil.isLogined() ?
                        ("message is null or is not login") :
                        ("and is not In_Channel")));
        return null;
    }

    /**
     * Starts from an empty JSONObject and lets UserInfoMsgFilter fill it first. Each registered
     * filter then receives the previous result and returns the object used next, so a filter that
     * returns a new object discards earlier fields. Any Throwable is logged and "" is returned, so
     * one failing filter drops the whole extension without stopping the send.
     */
    private String parseMsgExtJson() {
        String finalJson = "";
        try {
            JSONObject tempJson = new JSONObject();

            UserInfoMsgFilter userInfoMsgFilter = new UserInfoMsgFilter();
            tempJson = userInfoMsgFilter.onExtendMsg(tempJson);

            // The loop is skipped when no filter set has been created or it is empty.
            if (FP.size(mMsgExtFilterSet) > 0) {
                for (IMsgExtFilter filter : mMsgExtFilterSet) {
                    tempJson = filter.onExtendMsg(tempJson);
                }
            }

            finalJson = tempJson.toString();

            MLog.debug(TAG, "parseMsgExtJson: finalJson = " + finalJson);

        } catch (Throwable throwable) {
            MLog.error(TAG, "parseMsgExtJson: throwable=", throwable);
        }
        return finalJson;
    }

    /**
     * 请求历史消息
     */
    public void requestHistoryMsg(long topSid, long subSid) {
        LiveProtocol.Factory.get().requestHistoryMsg(topSid, subSid);
    }

    private int getGender(UserInfo info) {
        if (info == null) {
            return 2;
        }
        if (info.gender.equals(Gender.Female)) {
            return 0;
        } else if (info.gender.equals(Gender.Male)) {
            return 1;
        }
        return 2;
    }

    /**
     * Does not contact the server. It builds a local message and delivers it three ways: to the
     * danmu view via RxBus, to gift and chat listeners via LiveRoomRxBus, and to the channel
     * message list via appendChannelMsg.
     */
    public void sendOwnMessage(@Nullable String message, @Nullable Object extInfo, @Nullable Object extProps) {
        ChannelMessage messageBean = buildChannelMessage(message, extInfo, extProps);
        MLog.info(TAG, "sendOwnMessage message = " + messageBean);
        RxBus.getDefault().post(new IDanmuViewBasicClient_onMineMessage_EventArgs(messageBean));
        LiveRoomRxBus.getInstance().post(new IGiftClient_onAddChannelChatMessage_EventArgs(messageBean));
        appendChannelMsg(messageBean);
    }

    /**
     * 构建公聊区消息类
     */
    private ChannelMessage buildChannelMessage(String message, Object extInfo, Object extProps) {
        PublicChatMessage messageBean = new PublicChatMessage();
        // Only the top channel id is recorded as sid.
        messageBean.sid = ChannelApi.Factory.get().getCurrentChannelInfo().topSid;
        messageBean.uid = LoginUtil.getUid();
        messageBean.text = message;
        // Falls back to a fixed placeholder nickname when the user core, the cached login info or
        // its nickName is missing.
        if (CoreFactory.getCore(IUserCore.class) != null && CoreFactory.getCore(IUserCore.class).getCacheLoginUserInfo() != null && CoreFactory.getCore(IUserCore.class).getCacheLoginUserInfo().nickName != null) {
            messageBean.nickname = CoreFactory.getCore(IUserCore.class).getCacheLoginUserInfo().nickName;
        } else {
            messageBean.nickname = "YY新人";
        }
        // extInfo and extProps are stored even when null, so the keys are always present in
        // extensionMap.
        messageBean.extensionMap.put("extInfo", extInfo);
        messageBean.extensionMap.put("extProps", extProps);
        return messageBean;
    }

    public CharSequence getCurrentInputMsg() {
        return currentInputMsg;
    }

    public void setCurrentInputMsg(CharSequence msg) {
        currentInputMsg = msg;
    }

    public void setInputMsgCache(String msg) {
        sendMsgCache = msg;
    }

    public void setTextToInput(String msg) {
        // Updates the cache and asks the input view to show the text. appendTextToInput below only
        // posts its event and leaves sendMsgCache unchanged.
        sendMsgCache = msg;
        RxBus.getDefault().post(new IChatEmotionClient_onSetTextToInput_EventArgs(msg));
    }

    public String getTextFromInput() {
        return sendMsgCache;
    }

    public void appendTextToInput(String msg) {
        RxBus.getDefault().post(new IChatEmotionClient_onAppendTextToInput_EventArgs(msg));
    }

    public String getLastSendMsgCache() {
        return lastSendMsgCache;
    }

    public void setLastSendMsgCache(String lastSendMsgCache) {
        this.lastSendMsgCache = lastSendMsgCache;
    }

    public int getMsgSendState() {
        return msgSendState;
    }

    public void setMsgSendState(int state) {
        msgSendState = state;
    }

    public boolean getHanHuaChkState() {
        return isHanHuaChecked;
    }

    public void setHanHuaChkState(boolean isChecked) {
        isHanHuaChecked = isChecked;
    }

    public void setNormalEmotionIconChecked(boolean isChecked) {
        RxBus.getDefault().post(new IChatEmotionClient_onSetNormalEmotionIconChecked_EventArgs(isChecked));
    }

    public NobleIconTipCallBack getNobleIconTipCallBack() {
        if (mNobleIconTipCallBack != null) {
            return mNobleIconTipCallBack.get();
        } else {
            return null;
        }
    }

    public void setNobleIconTipCallBack(NobleIconTipCallBack nobleIconTipCallBack) {
        if (mNobleIconTipCallBack != null) {
            mNobleIconTipCallBack.clear();
        }
        mNobleIconTipCallBack = new WeakReference<>(nobleIconTipCallBack);
    }

    public void addRichTextFilterFeature(RichTextManager.Feature feature) {

        // Duplicate features are allowed, and this class never removes any, so the list only grows
        // while this core lives.
        if (feature != null && feature instanceof RichTextManager.Feature) {
            featureList.add(feature);
        }
    }

    public List<RichTextManager.Feature> getRichTextFilterFeature() {
        // Returns the live list rather than a copy, so a caller that changes it changes the
        // features for every later reader.
        if (featureList != null && featureList.size() > 0) {
            return featureList;
        } else {
            return null;
        }
    }

    public void deleteInputMsg() {
        RxBus.getDefault().post(new IChatEmotionClient_onDeleteInputMsg_EventArgs());
    }

    /**
     * 当在当前频道成功获取当前用户的权限信息
     */
    @BusEvent
    public void onChannelCurrentLoginRolers(IChannelLinkClient_onChannelCurrentLoginRolers_EventArgs busEventArgs) {
        ChannelLoginUserPowerInfo channelLoginUserPowerInfo = busEventArgs.getChannelLoginUserPowerInfo();
        boolean isRequest = busEventArgs.getIsRequest();
        // Acts only on a requested role result with power info. The MA test uses the sids carried
        // in the event, not the current channel info.
        if (isRequest && channelLoginUserPowerInfo != null) {
            final long topSid = channelLoginUserPowerInfo.topSid;
            final long subSid = channelLoginUserPowerInfo.subSid;
            if (channelLoginUserPowerInfo.isChannelMA(topSid, subSid)) {
                final ChannelLoginUserPowerInfo loginUserPowerInfo = channelLoginUserPowerInfo;
                // The real-name event is posted on the main thread after a 3000 ms delay, and only
                // for users with the MA role.
                YYTaskExecutor.postToMainThread(new Runnable() {
                    @Override
                    public void run() {
                        RxBus.getDefault().post(new IChatEmotionClient_onRealNameCertificate_EventArgs(loginUserPowerInfo));
                    }
                }, 3000);
            }
        }
    }

    public void addSendMsgToCacheList(ChatMsgInfo chatMsgInfo) {
        try {
            // The list is created on first use; a null bean is added as-is, and any Throwable is
            // logged instead of being thrown.
            if (privateSendMsgList == null)
                privateSendMsgList = new ArrayList<ChatMsgInfo>();
            if (privateSendMsgList != null)
                privateSendMsgList.add(chatMsgInfo);
        } catch (Throwable throwable) {
            MLog.error(TAG, "cache chatMsgInfo failed ! ", throwable);
        }
    }

    public boolean removeMsgFromCacheList(SessOnText etSessOnText) {

        return false;
    }

    public void clearSengMsgInfoCacheList() {
        if (privateSendMsgList != null) {
            privateSendMsgList.clear();
            privateSendMsgList = null;
        }
    }

    public int getIMEHeight() {
        return diffHeight;
    }

    public void setIMEHeight(int height) {
        diffHeight = height;
    }

    /**
     * 快速聊天
     */
    public boolean chooseChatFastSpeech(Label label) {
        // Labels with classId 0 or higher are rejected without posting anything. A label with
        // classId -1, for example, posts ClickExtChatFastSpeechArgs and returns true.
        if (label.classId >= 0) {
            return false;
        }
        RxBus.getDefault().post(new ClickExtChatFastSpeechArgs(label));
        return true;
    }

    public boolean getChatInputState() {
        return this.chatInputState;
    }

    public void setChatInputState(boolean chatInputState) {
        this.chatInputState = chatInputState;
    }

    public void disableNobleEmotionFragmentCallBack() {
        if (mNobleEmotionFragmentCallBack != null) {
            mNobleEmotionFragmentCallBack.clear();
        }
        mNobleEmotionFragmentCallBack = null;
    }

    /**
     * 贵族表情的回调
     */
    public NobleEmotionFragmentCallBack getNobleEmotionFragmentCallBack() {
        return mNobleEmotionFragmentCallBack != null ? mNobleEmotionFragmentCallBack.get() : null;
    }

    /**
     * 贵族表情的回调
     */
    public void setNobleEmotionFragmentCallBack(NobleEmotionFragmentCallBack nobleEmotionFragmentCallBack) {
        mNobleEmotionFragmentCallBack = new WeakReference<>(nobleEmotionFragmentCallBack);
        // The panel event is posted after the new callback is stored, so listeners can read it
        // through getNobleEmotionFragmentCallBack.
        RxBus.getDefault().post(new IChatEmotionClient_onSetNobleIconPanelCallBack_EventArgs());
    }


    /**
     * 显示聊天输入弹框
     */
    @Override
    public void showChatInputBroadcast(boolean isShow) {
        // The single-argument form always passes showEmotion as false.
        showChatInputBroadcast(isShow, false);
    }

    public void showChatInputBroadcast(boolean isShow, boolean showEmotion) {
        MLog.info(TAG, "showChatInputBroadcast isShow=" + isShow);
        RxBus.getDefault().post(new IChatEmotionClient_onShowChatInputBroadcast_EventArgs(isShow, showEmotion));
    }

    public void showChatInputBroadcast(String hint) {
        MLog.info(TAG, "showChatInputBroadcast defaultInput=" + hint);
        // The hint overload posts ShowChatInputPopEvent, a different event from the boolean
        // overloads.
        RxBus.getDefault().post(new ShowChatInputPopEvent(hint));
    }

    public void sendNoticeToFair(String content) {
        try {
            // Builds a local-only notice with uid 0, an empty nickname and priority 2. It is
            // appended to the chat list and never sent to the server.
            ChannelMessage noticeMessage = new PublicChatMessage();
            noticeMessage.channelMessageType = ChannelMessage.ChannelMsgType.NOTICE_MESSAGE_TYPE;
            noticeMessage.priority = 2;
            noticeMessage.uid = 0;
            noticeMessage.sid = ChannelApi.Factory.get().getCurrentChannelInfo().topSid;
            noticeMessage.nickname = "";
            noticeMessage.text = content;
            SpannableStringBuilder spanBuilder = new SpannableStringBuilder(noticeMessage.text);
            // The span covers the whole text, from 0 to its length, in the notice colour. A null
            // content or an unparsable colour throws here, and the catch only logs it.
            spanBuilder.setSpan(new ForegroundColorSpan(Color.parseColor(ChannelMessage.noticeColor)), 0, noticeMessage.text.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            noticeMessage.spannable = spanBuilder;
            appendChannelMsg(noticeMessage);
        } catch (Throwable e) {
            MLog.error(TAG, e);
        }
    }

    public void setSendCurrentTime(long sendTime) {
        this.sendMessageTime = sendTime;
    }

    public long getLastSendTime() {
        return sendMessageTime;
    }

    /**
     * Returns null when chat is allowed, otherwise the first matching reason. The checks run in
     * order: a forbidden IME, then all text disabled for non-managers, then visitor text disabled
     * for guests, then the user's own disableText. For example, a guest in a channel with
     * disableAllText gets the first channel message, because a guest is not a manager.
     */
    public String getErrorResultForInvalidChat() {
        if (isImeForbidden()) {
            MLog.error(TAG, "business disable user chat");
            return "输入法被禁用";
        }
        ChannelInfo channelInfo = ChannelApi.Factory.get().getCurrentChannelInfo();
        ChannelLoginUserPowerInfo channelLoginInfo = ChannelLoginPowerApi.Factory.get().getCurrentChannelLoginUserPowerInfo();
        String errorMsg = null;
        if (channelInfo.disableAllText && (!isMobileChannelManager())) {
            errorMsg = "该频道禁止所有人发言";
        } else if (channelLoginInfo.isChannelGuest(channelInfo.topSid, channelInfo.subSid) && channelInfo.disableVisitorText) {
            errorMsg = "该频道禁止游客发言";
        } else if (channelLoginInfo.disableText) {
            errorMsg = "您已被该频道禁言";
        }
        return errorMsg;
    }

    public void appendChannelMsg(ChannelMessage message) {
        // Appending is delegated to IChannelBusinessLinkCore, which owns the channel message list.
        IChannelBusinessLinkCore channelLinkCoreEx = CoreFactory.getCore(IChannelBusinessLinkCore.class);
        channelLinkCoreEx.appendChannelMsg(message);
    }

    /**
     * Clears callbacks and input state for the next channel. The filter set is set to null, so
     * filters have to be added again after rejoining. msgSendState, lastSendMsgCache,
     * chatInputState, featureList, publicScreenType and the stored view are not reset here.
     */
    public void initData() {
        if (mImeForbiddenCheckCallBack != null) {
            mImeForbiddenCheckCallBack.clear();
        }
        mImeForbiddenCheckCallBack = null;
        if (mChatMsgCheckCallBack != null) {
            mChatMsgCheckCallBack.clear();
        }
        mChatMsgCheckCallBack = null;
        if (mNobleEmotionFragmentCallBack != null) {
            mNobleEmotionFragmentCallBack.clear();
        }
        mNobleEmotionFragmentCallBack = null;
        sendMsgCache = "";
        currentInputMsg = null;
        isHanHuaChecked = false;
        diffHeight = 0;
        if (mNobleIconTipCallBack != null) {
            mNobleIconTipCallBack.clear();
        }
        mNobleIconTipCallBack = null;
        if (privateSendMsgList != null) {
            privateSendMsgList.clear();
        }
        if (mNobleIconEntraceCallBack != null) {
            mNobleIconEntraceCallBack.clear();
        }
        mNobleIconEntraceCallBack = null;
        sendMessageTime = 0;
        isForbidNoticeMsg = false;
        if (mMsgExtFilterSet != null) {
            mMsgExtFilterSet.clear();
            mMsgExtFilterSet = null;
        }
    }

    /**
     * 退出频道
     */
    @BusEvent
    public void leaveCurrentChannel(IChannelLinkClient_leaveCurrentChannel_EventArgs busEventArgs) {
        // The level check avoids building the debug string when debug logging is off.
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "leaveCurrentChannel cache data");
        }
        initData();
    }


    @BusEvent
    public void onJoinChannelSuccess(OnJoinChannelSuccessForBaseMedia busEventArgs) {
        // Every successful join starts a new hot-word request; fetchHotWord then returns whatever
        // HotWordManager holds.
        requestHotWord();
    }

    public void requestHotWord() {
        HotWordManager.Companion.getInstance().request();
    }

    @Override
    public List<Label> fetchHotWord() {
        return HotWordManager.Companion.getInstance().fetchHotWordData();
    }

    public void setForbidSendNoticeMessage(boolean isFilter) {
        MLog.info(TAG, "setForbidSendNoticeMessage: isFilter=%s", isFilter);
        isForbidNoticeMsg = isFilter;
    }

    public boolean isForbidSendNoticeMessage() {
        return isForbidNoticeMsg;
    }


    public void addIMsgExtFilter(IMsgExtFilter msgExtFilter) {
        // The set is created even when the filter passed in is null, while the null itself is
        // ignored. Any Throwable from logging or adding is caught and logged.
        if (mMsgExtFilterSet == null) {
            mMsgExtFilterSet = new HashSet<>();
        }
        try {
            if (msgExtFilter != null) {
                String value = msgExtFilter.getClass().getCanonicalName();
                MLog.info(TAG, "addIMsgExtFilter: " + value);

                mMsgExtFilterSet.add(msgExtFilter);
            }
        } catch (Throwable throwable) {
            MLog.error(TAG, "addIMsgExtFilter: error=" + throwable);
        }
    }

    public void removeIMsgExtFilter(IMsgExtFilter msgExtFilter) {
        // Removing before any filter was added is a no-op.
        if (mMsgExtFilterSet == null) {
            return;
        }
        mMsgExtFilterSet.remove(msgExtFilter);
    }

    public void setPublicScreenView(View view) {
        // Keeps a strong reference to the view, and initData does not clear it; only
        // setPublicScreenView(null) releases it.
        this.view = view;
    }

    public View getPublicScreenView() {
        return view;
    }

    /**
     * 发送公屏消息
     */
    public void sendPublicMessage(String message) {
        Context context = BasicConfig.getInstance().getAppContext();
        // 检测网络是否断开
        if (!NetworkUtils.isNetworkAvailable(context)) {
            SingleToastUtil.showToast(R.string.str_net_error_common);
            MLog.info(TAG, "sendMessage fail: network is unavailable");
            return;
        }
        // isContainSensitiveWords blocks the send when the user has the channel police role and
        // shows its own toast.
        if (isContainSensitiveWords()) {
            MLog.info(TAG, "sendMessage fail: contain Sensitive Words");
            return;
        }
        ChatMsgInfo chatMsginfo = createMessageBean(message, "0");
        SvcTextChat chat = sendMessage(chatMsginfo);
        if (chat != null) {
            sendOwnMessage(message, null, null);
        }
    }


    /**
     * Runs the same network and role checks, then routes the bean through checkChatMsg. It sends
     * only when msgToSend is non-empty, msgLength is above 0 and shouldSend is true, and it never
     * echoes the text locally.
     */
    public void sendNormalMessageToServer(String content) {
        MLog.info(TAG, "sendNormalMessageToServer content: %s", content);
        Context context = BasicConfig.getInstance().getAppContext();
        // 检测网络是否断开
        if (!NetworkUtils.isNetworkAvailable(context)) {
            SingleToastUtil.showToast(R.string.str_net_error_common);
            MLog.info(TAG, "sendNormalMessageToServer fail: network is unavailable");
            return;
        }
        if (isContainSensitiveWords()) {
            MLog.info(TAG, "sendNormalMessageToServer fail: contain Sensitive Words");
            return;
        }

        ChatMsgInfo msgInfo = createMessageBean(content, "0");
        //检查内容
        msgInfo = checkChatMsg(msgInfo);

        if (!TextUtils.isEmpty(msgInfo.msgToSend) && msgInfo.msgLength > 0 && msgInfo.shouldSend) {
            sendMessage(msgInfo);
        }
    }

    public void setPublicScreenType(int type) {
        this.publicScreenType = type;
    }

    public int getPublicScreenType() {
        return publicScreenType;
    }

    public BehaviorSubject<Boolean> observeIsPublicChatCreated() {
        // The same subject is returned to every caller, so all observers share one latest value,
        // which starts as false.
        if (mPublicChatCreateSubject == null) {
            mPublicChatCreateSubject = BehaviorSubject.createDefault(false);
        }
        return mPublicChatCreateSubject;
    }

    /**
     * 是否包含敏感词
     */
    private boolean isContainSensitiveWords() {
        // Despite the name, no text is inspected: the result is true only when the user has the
        // channel police role, and in that case a toast is shown.
        if (ChannelLoginPowerApi.Factory.get().isChannelPOLICE()) {
            SingleToastUtil.showToast(R.string.str_forbid_send_with_userInfo_channelPolice);
            return true;
        }
        return false;
    }

    @Override
    public void onEventBind() {
        super.onEventBind();
        // The binder is created once and reused, so binding again after onEventUnBind reuses the
        // same instance.
        if (mEventBinder == null) {
            mEventBinder = new IChatEmotionCoreImpl$$EventBinder();
        }
        mEventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        super.onEventUnBind();
        if (mEventBinder != null) {
            mEventBinder.unBindEvent();
        }
    }
}
