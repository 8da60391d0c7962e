/*
 * A bottom-anchored popup dialog for one-to-one chat inside the current channel. initData or a tap
 * on a list row picks the peer (toUid and toNickname). sendMessage validates the input text and
 * hands it to the private chat core, which reports back through two bus events: one replaces the
 * whole message list, the other carries a failure reason shown as a toast. The keyboard and the
 * emoticon panel take turns: touching the input starts a delayed global-layout listener that
 * restores the input area once the keyboard gap is gone. onCreate and onCreateView read the peer
 * fields, so initData has to set them before the view is created for the hint and the nickname
 * request to use them.
 */
package com.yy.mobile.plugin.livebasebiz.privatechat.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.duowan.mobile.basemedia.api.channel.ChannelApi;
import com.duowan.mobile.basemedia.api.channel.ChannelLoginPowerApi;
import com.duowan.mobile.livebasebiz.events.IPrivateChatClient_onChatSendChannelOneChat0neMessageFeedbackTips_EventArgs;
import com.duowan.mobile.livebasebiz.events.IPrivateChatClient_updateChannelOneChat0neMessage_EventArgs;
import com.duowan.mobile.livebasebiz.privatechat.IPrivateChatCore;
import com.duowan.mobile.livebasebiz.utils.MsgValidator;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.hiidostatis.defs.obj.Property;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.livebizwrapper.R;
import com.yy.mobile.plugin.main.events.IUserClient_onRequestDetailUserInfo_EventArgs;
import com.yy.mobile.richtext.ChannelTicketFilter;
import com.yy.mobile.richtext.RichTextManager;
import com.yy.mobile.richtext.YGroupTicketFilter;
import com.yy.mobile.ui.basicchanneltemplate.component.BasePopupComponent;
import com.yy.mobile.ui.utils.SingleToastUtil;
import com.yy.mobile.ui.widget.emoticons.EmoticonsView;
import com.yy.mobile.ui.widget.toast.Toast;
import com.yy.mobile.util.ImeUtil;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.valid.BlankUtil;
import com.garvato.core.CoreFactory;
import com.garvato.core.channel.ChannelOneChat0neMessage;
import com.garvato.core.statistic.IHiidoStatisticCore;
import com.garvato.core.user.IUserCore;
import com.garvato.core.user.UserInfo;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractPrivateChatComponent extends BasePopupComponent implements EventCompat {
    public static final String TAG = "AbstractPrivateChatComponent";
    /**
     * Inflated in onCreateView and null before that, which is why the keyboard listener code
     * checks it before use.
     */
    private View rootView;

    private ListView lvChat;
    private LinearLayout bgProfileWhiteBtnSlector;// 背景
    private LinearLayout parentBg;// 父背景

    private EmoticonsView emoticonsView;
    private EditText etInput;
    private Button btnSend;
    private Button btnEmoticon;
    private Button btnKeyboard;

    private ChannelApi channelCore;
    private PrivateChatAdapter privateChatAdapter;
    /**
     * Current chat peer. toUid 0 with a blank toNickname means no peer is chosen, and only that
     * combination makes sendMessage refuse to send.
     */
    protected long toUid;
    protected String toNickname;

    private Handler handler;
    public boolean isShow = false;
    /**
     * Set true by setFullScreen; cleared by setOldWindow and by setViewHide(false).
     */
    public boolean isFullScreen = false;// 用于判断是否是全屏

    /**
     * Compared against the trimmed text's char count, both while typing and on send.
     */
    public static final int LIMIT_LENGTH = 500;// 最大的发言长度

    /**
     * When true, onCreateView takes the peer from singlechannelOneChat0neMessage instead of the
     * toUid/toNickname set in initData.
     */
    private boolean openBySelf = false; // initData 传入的 uid 为自己时为 true
    /**
     * Static, so shared by every instance; onDismiss resets it to false.
     */
    public static boolean AbstractPrivateIsShowTag = false;

    private FrameLayout inputContainerListview;//发言框区域
    private View dive;//分割线

    /**
     * Size of rootView captured on the first input touch. setOldWindow zeroes only oldWidth, but
     * both checks use "or", so one zero is enough to force a fresh capture and to make
     * setOldWindow return early.
     */
    private int oldWidth = 0;//旧的宽度
    private int oldHeight = 0;//旧的高度

    /**
     * Row callback that switches the peer to the other side of the tapped message. Example: logged
     * in as 100, tapping 100→200 makes 200 the peer, tapping 300→100 makes 300 the peer, and a
     * tapped 300→400 message leaves the peer unchanged.
     */
    private PrivateChatAdapter.SendUid mSendUid = new PrivateChatAdapter.SendUid() {
        @Override
        public void backData(View v, int postion, ChannelOneChat0neMessage channelOneChat0neMessage) {
            if (channelOneChat0neMessage.formUid != 0 && LoginUtil.isLogined() && (channelOneChat0neMessage.formUid == LoginUtil.getUid())) {
                AbstractPrivateChatComponent.this.toUid =channelOneChat0neMessage.toUid;
                AbstractPrivateChatComponent.this.toNickname = channelOneChat0neMessage.toNickname;
                etInput.setHint("私聊 " + toNickname);
            } else if (channelOneChat0neMessage.toUid != 0 && LoginUtil.isLogined() && (channelOneChat0neMessage.toUid == LoginUtil.getUid())) {
                AbstractPrivateChatComponent.this.toUid = channelOneChat0neMessage.formUid;
                AbstractPrivateChatComponent.this.toNickname = channelOneChat0neMessage.formNickname;
                etInput.setHint("私聊 " + toNickname);
            }
        }
    };

    /**
     * Only EMOTICON is enabled, so afterTextChanged renders emoticon spans and nothing else.
     */
    private List<RichTextManager.Feature> features = new ArrayList<RichTextManager.Feature>() {
        {
            add(RichTextManager.Feature.EMOTICON);
        }
    };
    private EventBinder mEventBinder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
        setCancelable(true);
        // Bound to the main looper so the delayed keyboard tasks and setViewHide run on the UI
        // thread.
        handler = new Handler(Looper.getMainLooper());
        channelCore = com.duowan.mobile.basemedia.api.channel.ChannelApi.Factory.get();

        // With no nickname known, asks the user core for the peer's details; the answer arrives in
        // onRequestDetailUserInfo, which fills in the nickname and hint.
        if (TextUtils.isEmpty(toNickname) && CoreFactory.getCore(IUserCore.class) != null) {
            CoreFactory.getCore(IUserCore.class).requestDetailUserInfo(toUid,false);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setCanceledOnTouchOutside(true);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setWindowAnimations(R.style.slide_shake_animation); // 添加动画
        dialog.getWindow().setBackgroundDrawableResource(R.color.half_transparant_gray);
        // Adjust-pan makes the soft keyboard pan the dialog window rather than resize it.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // While the chat is open, the unread count is reset and the unread state is set to false;
        // onDismiss sets the state back to true.
        CoreFactory.getCore(IPrivateChatCore.class).resetUnReadMessageCount();
       CoreFactory.getCore(IPrivateChatCore.class).unReadMessageCountState(false);
        // 初始化fragment_whisper_main.xml中view
       rootView = inflater.inflate(R.layout.fragment_whisper_main, new FrameLayout(getContext()), false);
       parentBg = (LinearLayout)rootView.findViewById(R.id.parent_bg);
       inputContainerListview = (FrameLayout)rootView.findViewById(R.id.input_container_listview);
       bgProfileWhiteBtnSlector = (LinearLayout)rootView.findViewById(R.id.layout_fragment_lineat);
       dive = rootView.findViewById(R.id.divider1);
        // 输入框
         btnSend = (Button)rootView.findViewById(R.id.btn_send);
         etInput = (EditText)rootView.findViewById(R.id.et_input);
        etInput.setText("");
        btnEmoticon = (Button)rootView.findViewById(R.id.btn_emoticon);
        btnKeyboard = (Button)rootView.findViewById(R.id.btn_keyboard);
        lvChat = (ListView)rootView.findViewById(R.id.lv_chat);
        privateChatAdapter = new PrivateChatAdapter(getActivity());
        lvChat.setAdapter(privateChatAdapter);
        privateChatAdapter.setSendUid(mSendUid);

        initViewListener();
        initEmoticonsView(rootView);
        scrollToBottom();

        // Opened on one's own uid, so the peer is the side of the stored message that is not the
        // logged-in user. Both uids must be nonzero, and with no stored message the peer stays as
        // initData reset it.
        if (openBySelf) {
            if (singlechannelOneChat0neMessage != null) {
                if (singlechannelOneChat0neMessage.formUid != 0 &&
                        singlechannelOneChat0neMessage.toUid != 0 && LoginUtil.isLogined() && (singlechannelOneChat0neMessage.formUid == LoginUtil.getUid())) {
                    toUid = singlechannelOneChat0neMessage.toUid;
                    toNickname = singlechannelOneChat0neMessage.toNickname;
                    etInput.setHint("私聊 " + toNickname);
                } else if (singlechannelOneChat0neMessage.toUid != 0 && singlechannelOneChat0neMessage.formUid != 0 && LoginUtil.isLogined() && (singlechannelOneChat0neMessage.toUid == LoginUtil.getUid())) {
                    toUid = singlechannelOneChat0neMessage.formUid;
                    toNickname = singlechannelOneChat0neMessage.formNickname;
                    etInput.setHint("私聊 " + toNickname);
                }
            }
        } else {
            // Otherwise the hint is set only when both a peer uid and a nickname are known; a
            // missing nickname is filled in later by onRequestDetailUserInfo.
            if (toUid != 0 && !StringUtils.isEmpty(toNickname)) {
                etInput.setHint("私聊 " + toNickname);
            }
        }

        // Shows the messages the core already holds, skipping a null or empty list so the adapter
        // keeps its empty state.
        if (privateChatAdapter!=null) {
            if (CoreFactory.getCore(IPrivateChatCore.class).getChannelOneChat0neMessageList() != null)  {
                if(CoreFactory.getCore(IPrivateChatCore.class).getChannelOneChat0neMessageList().size() != 0) {
                    privateChatAdapter.setChatData(CoreFactory.getCore(IPrivateChatCore.class).getChannelOneChat0neMessageList());
                    scrollToBottom();
                }
            }
        }
        return rootView;
    }

    /**
     * 强制滚动到底部
     */
    public void scrollToBottom() {
        // With an empty adapter nothing happens; otherwise it selects the last index, so 12 rows
        // select position 11.
        if (privateChatAdapter.getCount() > 0) {
            lvChat.setSelection(privateChatAdapter.getCount() - 1);
        }
    }

    // 初始化表情View
    private void initEmoticonsView(View view) {
        // The emoticon panel writes into etInput. Its send callback ignores the msg argument and
        // sends whatever text etInput currently holds.
        emoticonsView = new EmoticonsView(getContext(),
              view.findViewById(R.id.emoticon_layout), new EmoticonsView.IEmoticonsMessageListener() {

            @Override
            public void sendMessageFromEmoticon(String msg) {
                sendMessage();
            }
        }, etInput);
    }

    /**
     * Checks run in order: peer chosen, non-empty text, length, network, login, then the link
     * rules. Early returns from the length, network, login and no-peer checks skip
     * hideSofKeyboard, and all but the no-peer check keep the input text. Example: 503 trimmed
     * chars toast "exceeds 3" and leave the text for editing.
     */
    private void sendMessage() {
        String text = etInput.getText().toString().trim();
        if (toUid == 0 && BlankUtil.isBlank(toNickname)) {
            com.yy.mobile.ui.widget.toast.Toast.makeText(getContext(), "请选择私聊对象", 0).show();
            etInput.setText("");
            return;
        }
        if (!TextUtils.isEmpty(text)) {
            long len = text.length();
            if (len > LIMIT_LENGTH) {
                makeText(String.format("超出限制%s个字符", (len -LIMIT_LENGTH)));
                return;
            } else {
                if (!isNetworkAvailable()) {
                    checkNetToast();
                    return;
                } else { // 网络连上
                    if (!LoginUtil.isLogined()) { // 未登录
                        MLog.info(TAG, "sendmsg but im not login");
                        com.yy.mobile.ui.widget.toast.Toast.makeText(getContext(), getActivity().getString(R.string.str_send_im_message_failed), 0).show();
                        return;
                    }
                    // Text with no URL, channel ticket or group ticket is sent directly. Link-like
                    // text is checked against the channel's guest and member URL restrictions
                    // first.
                    if (!MsgValidator.matchUrl(text) && !ChannelTicketFilter.isChannelTicketMessage(text) && !YGroupTicketFilter.isYGroupTicketMessage(text)) {
                        Property property = new Property();
                        // The statistics event carries the current channel's top sid under key1;
                        // the same event is reported on both send paths.
                        property.putString("key1", String.valueOf(ChannelApi.Factory.get().getCurrentChannelInfo().topSid));
                        CoreFactory.getCore(IHiidoStatisticCore.class).sendEventStatistic(LoginUtil.getUid(), "51001", "0014", property);
                        sendMessage(text);
                    } else {
                        // Guest-limited channel that blocks URLs for both guests and members, and
                        // the sender is a guest or member: the member-restriction toast, nothing
                        // sent.
                        if (channelCore.getCurrentChannelInfo().isGuestLimited && channelCore.getCurrentChannelInfo().forbidGuestSendUrl && channelCore.getCurrentChannelInfo().forbidMemberSendUrl && (isChannelGuest() || isChannelMember())) {
                            Toast.makeText(getActivity(), getString(R.string.str_channel_forbid_member_send_url), 0).show();
                        } else if (channelCore.getCurrentChannelInfo().isGuestLimited && channelCore.getCurrentChannelInfo().forbidGuestSendUrl && !channelCore.getCurrentChannelInfo().forbidMemberSendUrl && isChannelGuest()) {
                            Toast.makeText(getActivity(), getString(R.string.str_channel_forbid_guest_send_url), 0).show();
                        } else {
                            Property property = new Property();
                            property.putString("key1", String.valueOf(ChannelApi.Factory.get().getCurrentChannelInfo().topSid));
                            CoreFactory.getCore(IHiidoStatisticCore.class).sendEventStatistic(LoginUtil.getUid(), "51001", "0014", property);
                            sendMessage(text);
                        }
                    }
                }
            }
        } else {
            // An empty or all-space input only shows a tip, then falls through to clear the field
            // and hide the keyboard.
            com.yy.mobile.ui.widget.toast.Toast.makeText(getContext(), getActivity().getString(R.string.str_chat_input_tip), 0).show();
        }

        etInput.setText("");
        hideSofKeyboard();
    }

    @Override
    public void onResume() {
        super.onResume();
        // 300 dp by default and 200 dp in landscape on a Google SDK 30+ device. Example: at
        // density 3.0 that is 900 px or 600 px.
        int heightDp = 300;
        if (isLandScapeMode() && isAndroidQ()) {
            heightDp = 200;
        }
        setHeight(heightDp);
    }

    /**
     * Full width, height converted from dp with the display density, pinned to the bottom.
     * Example: 300 dp at density 2.75 gives (int)825.0 = 825 px. Nothing happens if the dialog has
     * no window.
     */
    private void setHeight(int heightDp){
        final Window window = getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            Display display = window.getWindowManager().getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);
            window.setLayout(
                    lp.width,
                    (int) (heightDp * outMetrics.density)
            );
            window.setGravity(Gravity.BOTTOM);
        }
    }

    /**
     * Blocks the send when the logged-in user has police power in the current top and sub channel.
     * An empty nickname falls back to the cached user info before the core sends. The outcome
     * arrives through the two bus events below.
     */
    protected void sendMessage(String message) {
        //禁止警员发送消息
        if (ChannelLoginPowerApi.Factory.get().getCurrentChannelLoginUserPowerInfo().isChannelPOLICE(ChannelApi.Factory.get().getCurrentChannelInfo().topSid, ChannelApi.Factory.get().getCurrentChannelInfo().subSid)) {
            toast(R.string.str_forbid_chat_with_userInfo_channelPolice);
            return;
        }

        if (TextUtils.isEmpty(toNickname) && CoreFactory.getCore(IUserCore.class) != null) {
            UserInfo userInfo = CoreFactory.getCore(IUserCore.class).getCacheUserInfoByUid(toUid);
            if (userInfo != null) {
                toNickname = userInfo.nickName;
            }
        }
        CoreFactory.getCore(IPrivateChatCore.class).sendChannelOneChat0ne(toUid, toNickname, message);
    }

    private void initViewListener() {
        // A tap on this layout closes the dialog: it hides the IME, restores the height and
        // removes the keyboard listener before dismissing, so no pending layout check runs
        // afterwards.
        bgProfileWhiteBtnSlector.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!checkActivityValid()) {
                    return;
                }
                // 隐藏键盘并关闭对话框
                ImeUtil.hideIME(getActivity(), etInput);
                changePopHeightIfNeed(300);
                stopSoftKeyboardStateListener();

                dismissAllowingStateLoss();
            }
        });

        // 键盘按钮
        btnKeyboard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showKeyBoardView();
            }
        });

        // 显示隐藏表情栏
        btnEmoticon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showEmoticonsView();
            }
        });

        // 输入框
        etInput.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                setFullScreen();
                return false;
            }
        });

        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Guarded because the listener can fire after the fragment has lost its activity,
                // and getActivity() is dereferenced below.
                if(!checkActivityValid()) {
                    return;
                }
                boolean isEmpty = TextUtils.isEmpty(editable);
                if(isEmpty){
                    btnSend.setTextColor(getActivity().getResources().getColor(R.color.common_color_9));
                    btnSend.setBackgroundResource(R.drawable.private_chat_sendbtn_bg);
                }else{
                    btnSend.setBackgroundResource(R.drawable.btn_yellow_selector_corner_90);
                    btnSend.setTextColor(mContext.getResources().getColor(R.color.main_text_color));
                    // Spans are applied to the live Editable, so typed emoticon codes render in
                    // the input itself.
                    RichTextManager.getInstance().getSpannableString(getActivity(), editable, features);
                    long len = etInput.getText().toString().trim().length();
                    // Only warns; the text is not cut, and sendMessage rejects it later.
                    if (len > LIMIT_LENGTH) {
                        makeText(String.format("超出限制%s个字符", (len -LIMIT_LENGTH)));
                    }
                }
            }
        });

        // 发送
        btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                 sendMessage();
            }
        });
    }

    /**
     * Only Google SDK 30+ devices in landscape resize here; on others the height set in onResume
     * stays.
     */
    private void changePopHeightIfNeed(int newHeight){
        if (isAndroidQ() && isLandScapeMode()) {
            setHeight(newHeight);
        }
    }

    /**
     * 判断是否为 SDK 30 及以上的 google 设备
     * @return 是否为 SDK 30 及以上的 google 设备
     */
    private boolean isAndroidQ(){
        // Build.BRAND must equal "google" exactly, case included.
        return "google".equals(Build.BRAND) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
    }

    /**
     * Static, so it holds the last toast made by any instance through makeText.
     */
    public static Toast sToast;
    private void makeText(String charSequence) {
        sToast = Toast.makeText(getActivity(), charSequence, 0);
        sToast.show();
    }

    /**
     * Swaps the buttons every time, but the panel is shown and the IME hidden only when the panel
     * was not already visible.
     */
    private void showEmoticonsView() {
        btnKeyboard.setVisibility(View.VISIBLE);
        btnEmoticon.setVisibility(View.GONE);
        if (emoticonsView != null && emoticonsView.getVisibility() != View.VISIBLE) {
            emoticonsView.setVisibility(View.VISIBLE);
            // 隐藏键盘
            ImeUtil.hideIME(getActivity(), etInput);
            changePopHeightIfNeed(300);
        }
        initSoftInputSetting();
    }

    private void initSoftInputSetting(){
        // Always-scroll transcript mode keeps the newest message in view as the panel changes the
        // list's height.
        lvChat.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
    }

    private void resetUserInfo() {
        toUid = 0;
        toNickname = "";
    }

    private ChannelOneChat0neMessage singlechannelOneChat0neMessage;

    /**
     * Three cases. With mUid 0 the peer is the side of chatMsgdata that is not the logged-in user.
     * With mUid set and not the user, the peer is mUid, named from the user cache, then from the
     * matching side of chatMsgdata, else "". With mUid equal to the user, openBySelf defers the
     * choice to onCreateView.
     */
    public void initData(ChannelOneChat0neMessage chatMsgdata, long mUid) {
        if(MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "initData " + chatMsgdata + " mUid = " + mUid);
        }
        resetUserInfo();
        // Stored only when non-null, so a call with a null message keeps the one stored by an
        // earlier call.
        if (chatMsgdata != null) {
            this.singlechannelOneChat0neMessage = chatMsgdata;
        }
        if (mUid == 0) {
            if (chatMsgdata != null) {
                if (chatMsgdata.toUid != LoginUtil.getUid()) {
                    toUid = chatMsgdata.toUid;
                    toNickname = chatMsgdata.toNickname;
                } else {
                    toUid = chatMsgdata.formUid;
                    toNickname = chatMsgdata.formNickname;
                }
            } else {
                toNickname = "";
            }
            openBySelf = false;
        } else {
            if (LoginUtil.getUid() != mUid) {
                UserInfo userInfo = null;
                if (CoreFactory.getCore(IUserCore.class) != null) {
                    userInfo = CoreFactory.getCore(IUserCore.class).getCacheUserInfoByUid(mUid);
                }
                toUid = mUid;
                if (userInfo != null) {
                    toNickname = userInfo.nickName;
                } else {
                    if (chatMsgdata != null) {
                        if (toUid == chatMsgdata.toUid) {
                            toNickname = chatMsgdata.toNickname;
                        } else if (toUid == chatMsgdata.formUid) {
                            toNickname = chatMsgdata.formNickname;
                        } else {
                            toNickname = "";
                        }
                    } else {
                        toNickname = "";
                    }
                }
                openBySelf = false;
            } else {
                openBySelf = true;
            }
        }
    }

    /**
     * 接收向个人发送私聊的信息回调
     * @param busEventArgs
     */
    @BusEvent(busType = 1, busName = "Live")
    public void onChatSendChannelOneChat0neMessageFeedbackTips(IPrivateChatClient_onChatSendChannelOneChat0neMessageFeedbackTips_EventArgs busEventArgs) {
        int reason =busEventArgs.mReason;
        SparseArray<byte[]> props = busEventArgs.mProps;
        ChannelOneChat0neMessage channelOneChat0neMessage = busEventArgs.mChannelOneChat0neMessage;
        List<ChannelOneChat0neMessage> oneChat0neMessagesList = busEventArgs.mOneChat0neMessagesList;
        MLog.info(TAG,"[xxf-kaede] onChatSendChannelOneChat0neMessageFeedbackTips reason="+reason);

        if (props == null) {
            MLog.debug(TAG, "[kaede] props==null");
        }else{
            MLog.debug(TAG, "[kaede] props != null");
        }

        // Each reason code maps to a fixed toast. Codes not listed, such as 5 or 6, get the
        // generic failure message.
        switch (reason) {
            case 1:
                toast("频道私聊发失败");
                break;

            case 2:
                toast("私聊对象已经离开频道");
                break;

            case 3: // 禁止向管理员以下的人发起私聊
                toast("禁止向管理员以下的人发起私聊");
                break;

            case 4: // 频道私信长度超过管理员限制的字数
                if (props != null) {
                    // The bytes under key 1 become a string with the platform default charset and
                    // fill the allowed-character count in the toast.
                    String len = new String(props.get(1));
                    toast(String.format("管理员限制游客字数，只可以发送%s个字符", len));
                } else {
                    toast(String.format("频道私信长度超过管理员限制的字数"));
                }
                break;

            case 7:
                toast("你被管理员禁止打字");
                break;

            case 8: // 发言间隔超过该频道的限制
                toast("发言间隔超过该频道的限制");
                break;

            case 9:
                toast("管理员规定了游客私聊时间，请稍后重试。");
                break;

            case 10:
                toast("频道已设置为黄马及以上管理员不接受游客私聊。");
                break;

            case 11:
                toast("管理员已设置不接受游客私聊。");
                break;
            case 12:
                toast("抱歉，包含敏感词汇，请修改后再试！");
                break;
            default:
                toast("私聊发送失败，请稍后重试。");
                break;
        }
    }

    public void toast(String msg) {
        SingleToastUtil.showToast(msg);
    }

    public void toast(int resId) {
        SingleToastUtil.showToast(resId);
    }

    /**
     * The size is captured only while a stored value is non-positive, so repeated touches keep the
     * first capture. Then the panel is hidden, the emoticon button shown and the keyboard watch
     * started.
     */
    private void setFullScreen() {
        if (oldHeight <= 0 || oldWidth <= 0 ) {
            oldHeight = rootView.getHeight();
            oldWidth = rootView.getWidth();
        }
        if (emoticonsView != null && emoticonsView.getVisibility() == View.VISIBLE) {
            emoticonsView.setVisibility(View.GONE);
        }
        btnKeyboard.setVisibility(View.GONE);
        btnEmoticon.setVisibility(View.VISIBLE);
        if(MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "setFullScreen zs --- oldWidth " + oldWidth + " oldHeight" + oldHeight);
        }
        isFullScreen = true;
       startSoftKeyboardStateListener();
    }

    private void setOldWindow(){
        // With no captured size there is nothing to restore.
        if (oldWidth == 0 || oldHeight == 0) {
            return;
        }
        if(emoticonsView != null && emoticonsView.getVisibility() == View.VISIBLE){
            emoticonsView.setVisibility(View.GONE);
        }
        if(MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "zs --- oldWidth " + oldWidth + " oldHeight" + oldHeight);
        }
        // setViewHide(false) is posted 120 ms later on the main handler, while isFullScreen is
        // cleared at once.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                setViewHide(false);
            }
        }, 120);
        isFullScreen = false;
        // Zeroing oldWidth makes the next setFullScreen capture the size again.
        oldWidth = 0;
    }

    /**
     * 根据根视图与窗口的高度差判断软键盘已收起，且表情栏未显示时恢复窗口
     */
    private ViewTreeObserver.OnGlobalLayoutListener mRootViewGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            if (rootView != null) {
                // A gap under 100 px between the window root height and this view's height, with
                // the panel gone and the emoticon button showing, counts as keyboard closed.
                // Example: 2000 vs 1950 gives 50 and restores, with height 150 dp on Google SDK
                // 30+ landscape; 2000 vs 1100 gives 900 and does nothing.
                if ((rootView.getRootView().getHeight() - rootView.getHeight() < 100) && (emoticonsView == null || emoticonsView.getVisibility() == View.GONE) && btnEmoticon != null  &&  (btnEmoticon.getVisibility() == View.VISIBLE)) {
                    setOldWindow();
                    changePopHeightIfNeed(150);
                }
            }
        }
    };
    /**
     * Registers the layout listener only when it runs, so layout passes in the 300 ms after a
     * touch are not checked.
     */
    private Runnable mCheckSoftKeyboardTask = new Runnable() {
        @Override
        public void run() {
            if (rootView != null) {
                rootView.getViewTreeObserver().addOnGlobalLayoutListener(mRootViewGlobalLayoutListener);
            }
        }
    };

    private void startSoftKeyboardStateListener() {
        // Clearing first means repeated touches never stack listeners or pending tasks; there is
        // only ever one of each.
        stopSoftKeyboardStateListener();
        handler.postDelayed(mCheckSoftKeyboardTask, 300);
    }

    private void stopSoftKeyboardStateListener() {
        if (rootView == null) {
            return;
        }
        // removeGlobalOnLayoutListener is the pre-API 16 name; removeOnGlobalLayoutListener exists
        // only from API 16 on.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            rootView.getViewTreeObserver().removeGlobalOnLayoutListener(mRootViewGlobalLayoutListener);
        } else {
            rootView.getViewTreeObserver().removeOnGlobalLayoutListener(mRootViewGlobalLayoutListener);
        }
        handler.removeCallbacks(mCheckSoftKeyboardTask);
    }

    /**
     * true hides the input area and divider with INVISIBLE, which keeps their space, and makes the
     * background transparent. false restores both with the white half-dialog background and clears
     * isFullScreen.
     */
    public void setViewHide(boolean bo) {

        if(MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "zs--- bo " + bo);
        }
        if (bo) {
            inputContainerListview.setVisibility(View.INVISIBLE);
            dive.setVisibility(View.INVISIBLE);
            parentBg.setBackgroundResource(R.color.transparent);
        } else {
            inputContainerListview.setVisibility(View.VISIBLE);
            dive.setVisibility(View.VISIBLE);
            parentBg.setBackgroundResource(R.drawable.half_bottom_dialog_white_background);
            isFullScreen = false;
        }
    }

    public void hideSofKeyboard() {
        // Closes the emoticon panel as well as the keyboard, then restores the 300 dp height where
        // resizing applies.
        if (emoticonsView != null && emoticonsView.getVisibility() == View.VISIBLE) {
            emoticonsView.setVisibility(View.GONE);
        }
        ImeUtil.hideIME(getActivity(), etInput);
        changePopHeightIfNeed(300);
    }

    private void showKeyBoardView() {
        btnKeyboard.setVisibility(View.GONE);
        btnEmoticon.setVisibility(View.VISIBLE);
        // The switch to the keyboard happens only when the emoticon panel is open; otherwise the
        // call only swaps the two buttons.
        if (emoticonsView != null && emoticonsView.getVisibility() == View.VISIBLE) {
            emoticonsView.setVisibility(View.GONE);
            btnEmoticon.setVisibility(View.VISIBLE);
            setFullScreen();
            // Focus must be taken in touch mode before showIME, or the IME has no target to attach
            // to.
            etInput.setFocusableInTouchMode(true);
            etInput.requestFocus();
            ImeUtil.showIME(getActivity(), etInput);
            startSoftKeyboardStateListener();
        }
    }

    /**
     * 更新私聊信息
     * @param busEventArgs
     */
    @BusEvent(busType = 1, busName = "Live")
    public void updateChannelOneChat0neMessage(IPrivateChatClient_updateChannelOneChat0neMessage_EventArgs busEventArgs) {
        ChannelOneChat0neMessage channelOneChat0neMessage = busEventArgs.getChannelOneChat0neMessage();
        List<ChannelOneChat0neMessage> oneChat0neMessagesList = busEventArgs.getOneChat0neMessagesList();
        // Clears the input only when the echoed message is from the logged-in user and equals the
        // current trimmed text, so text typed after the send is kept.
        if (channelOneChat0neMessage != null && LoginUtil.isLogined()
                && channelOneChat0neMessage.formUid == LoginUtil.getUid()
                 && channelOneChat0neMessage.text.equals(etInput.getText().toString().trim())
                ) {
            etInput.setText("");
        }

        // The event carries the full list, which replaces the adapter data; a null or empty list
        // leaves the shown messages unchanged.
        if (privateChatAdapter != null) {
            if (oneChat0neMessagesList != null) {
                if(oneChat0neMessagesList.size() != 0) {
                    privateChatAdapter.setChatData(oneChat0neMessagesList);
                    scrollToBottom();
                }
            }
        }
    }


    @Override
    public void onDestroyView() {
        // Hides the keyboard before the views go away, using the activity window's token.
        keyBoardCancle();
        super.onDestroyView();
    }

    private void keyBoardCancle(){
        // peekDecorView returns null when the decor has not been created, and then nothing is
        // hidden.
        View view =getActivity().getWindow().peekDecorView();
        if(view != null){
            InputMethodManager inputmanger = (InputMethodManager)getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Marks unread state active again now that the chat is not visible, matching the false set
        // in onCreateView.
        CoreFactory.getCore(IPrivateChatCore.class).unReadMessageCountState(true);
        AbstractPrivateIsShowTag = false;
    }

    /**
     * Both role checks use the top and sub sid of the current channel.
     */
    private boolean isChannelGuest() {
        return ChannelLoginPowerApi.Factory.get().getCurrentChannelLoginUserPowerInfo().isChannelGuest(channelCore.getCurrentChannelInfo().topSid, channelCore.getCurrentChannelInfo().subSid);
    }
    private boolean isChannelMember() {
        return ChannelLoginPowerApi.Factory.get().getCurrentChannelLoginUserPowerInfo().isChannelMember(channelCore.getCurrentChannelInfo().topSid, channelCore.getCurrentChannelInfo().subSid);
    }

    // 获取私聊对象的用户信息，用于更新昵称
    @BusEvent
    public void onRequestDetailUserInfo(IUserClient_onRequestDetailUserInfo_EventArgs busEventArgs) {
        long uid = busEventArgs.getUserId();
        UserInfo info = busEventArgs.getInfo();
        busEventArgs.getIsLocalData();
        busEventArgs.getError();
        // Only a reply for the current peer updates the nickname, and the hint changes only while
        // the input is empty.
        if (toUid != 0 && uid == toUid) {
            if (info != null) {
                toNickname = info.nickName;
                if (etInput.getText().length() ==0)
                    etInput.setHint("私聊 " + toNickname);
            }
        }
    }

    @Override
    public void onEventBind() {
        super.onEventBind();
        // Created once and reused, so later rebinds bind the same binder object again.
        if(mEventBinder == null) {
            mEventBinder = new AbstractPrivateChatComponent$$EventBinder();
        }
        mEventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        super.onEventUnBind();
        // Safe to call before any bind: with no binder there is nothing to unbind.
        if (mEventBinder != null) {
            mEventBinder.unBindEvent();
        }
    }
}
