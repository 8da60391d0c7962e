/*
 * A full-screen popup that searches for an anchor by a numeric ID typed in and offers an invite
 * button for the result. onCreateView inflates the layout, attaches the soft-keyboard helper,
 * wires the invite button's countdown and sets up the input. The search key parses the text and
 * asks ITransChannelLianMaiCore for a query. The answer comes back as a bus event to
 * onSearchTransLianMaiAnchor, which stores targetInfo and switches between the result and
 * no-result layouts. Keyboard open and close are re-posted as visibility events. onDestroy posts a
 * hide-keyboard event, and bus handlers are bound and unbound through the generated binder.
 */
package com.yy.mobile.plugin.livebasebiz.yiqibo;

import android.app.Dialog;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.duowan.mobile.livebasebiz.events.ITransChannelLianMaiClient_hideSoftKeyboard_EventArgs;
import com.duowan.mobile.livebasebiz.events.ITransChannelLianMaiClient_onSearchTransLianMaiAnchor_EventArgs;
import com.duowan.mobile.livebasebiz.events.ITransChannelLianMaiClient_onSoftKeyboardVisible_EventArgs;
import com.duowan.mobile.livebasebiz.transchannellianmai.ITransChannelLianMaiCore;
import com.duowan.mobile.livebasebiz.transchannellianmai.ITransChannelLianMaiProtocol;
import com.duowan.mobile.livebasebiz.utils.StringUtil;
import com.duowan.mobile.livebasebiz.widget.CountDownButton;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.RxBus;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.image.CircleImageView;
import com.yy.mobile.memoryrecycle.views.YYTextView;
import com.yy.mobile.plugin.livebasebiz.R;
import com.yy.mobile.ui.basicchanneltemplate.component.PopupComponent;
import com.yy.mobile.ui.home.FaceHelperFactory;
import com.yy.mobile.ui.widget.EasyClearEditText;
import com.yy.mobile.ui.widget.keyboard.KeyboardSelectLayout;
import com.yy.mobile.ui.widget.toast.Toast;
import com.yy.mobile.util.ImeUtil;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.yyprotocol.core.Uint8;
import com.garvato.core.CoreFactory;
import com.garvato.core.statistic.IHiidoStatisticCore;
import com.garvato.core.user.IUserCore;
import com.garvato.core.user.UserInfo;

/**
 * @description: 易起播搜索组件
 */
public class MobileLiveYiQiBoSearchComponent extends PopupComponent implements SoftKeyboardStateHelperBiz.BizSoftKeyboardStateListener, EventCompat {

    private final static String TAG = "MobileLiveYiQiBoSearchComponent";

    // 输入框字符串最大长度
    private static final int INPUT_MAX_LENGHT = 18;
    // 按键搜索
    private static final int PAGE_SEARCH = EditorInfo.IME_ACTION_SEARCH;

    private View mRootView;

    // 输入框
    private EasyClearEditText searchInput;

    private KeyboardSelectLayout keyboardSelectLayout;

    // 搜索结果容器
    private View resultContainer;

    // 搜索"有"结果页
    private View searchResultLayout;

    // 搜索"无"结果页
    private View noResultLayout;

    // 搜索结果头像
    private CircleImageView headIcon;

    // 搜索结果昵称
    private YYTextView nameText;

    // 邀请按钮
    private CountDownButton inviteBtn;

    private SoftKeyboardStateHelperBiz mSoftKeyboardStateHelper;

    // 事件订阅工具
    private EventBinder mEventBinder;

    /**
     * The anchor from the last successful search. Invite listeners get this reference when they
     * are built, in the result handler or when a countdown stops.
     */
    private ITransChannelLianMaiProtocol.TransLianMaiAnchorInfo targetInfo;

    /**
     * 去除输入首尾的全角空格
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String searchStr = s.toString().trim();
            try {
                // 去除输入框左边的所有全角空格
                while (searchStr.startsWith("　")) {
                    searchStr = searchStr.substring(1, searchStr.length()).trim();
                }

                // 去除输入框右边的所有全角空格
                while (searchStr.endsWith("　")) {
                    searchStr = searchStr.substring(0, searchStr.length() - 1).trim();
                }

                // replace fires this watcher again; on that pass the text already equals the
                // trimmed string, so the check stops the recursion. Ordinary typed spaces at
                // either end are removed at once.
                if (!searchStr.equals(s.toString())) {
                    s.replace(0, s.length(), searchStr);
                }
            } catch (Exception e) {
                MLog.error(TAG, "数据越界异常: ", e);
            }

        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The style has to be set before super.onCreate so the dialog is built with a full-screen,
        // title-less theme.
        setStyle(STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar);
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // mRootView must be assigned first, because registerSoftKeyboardListener and
        // initSearchInput both read it.
        mRootView = inflater.inflate(R.layout.mobile_live_yiqibo_invite_search, container, false);
        registerSoftKeyboardListener();
        searchResultLayout = mRootView.findViewById(R.id.yiqibo_invite_search_layout);
        noResultLayout = mRootView.findViewById(R.id.yiqibo_search_no_result);
        resultContainer = mRootView.findViewById(R.id.yiqibo_invite_result_container);
        headIcon = (CircleImageView) mRootView.findViewById(R.id.yiqibo_invite_search_headicon);
        nameText = (YYTextView) mRootView.findViewById(R.id.yiqibo_invite_search_name);
        inviteBtn = (CountDownButton) mRootView.findViewById(R.id.yiqibo_invite_search_invite);
        // The button does nothing until a search result gives it a listener.
        inviteBtn.setOnClickListener(null);
        // While a countdown runs, clicks only show a try-later toast. When it stops, a fresh
        // invite listener is built from whatever targetInfo holds at that moment.
        inviteBtn.setCountDownListener(new CountDownButton.OnCountDownListener() {
            @Override
            public void onStart(CountDownButton view) {
                if (MLog.isLogLevelAboveDebug()) {
                    MLog.debug(TAG, "setCountDownListener onStart");
                }
                inviteBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Toast.makeText(getContext(), "请稍后再试", 0).show();
                    }
                });
            }

            @Override
            public void onStop(CountDownButton view) {
                if (MLog.isLogLevelAboveDebug()) {
                    MLog.debug(TAG, "setCountDownListener onStop");
                }
                inviteBtn.setOnClickListener(new YiQiBoInviteOnClickListener(getContext(), targetInfo, PAGE_SEARCH));
            }
        });
        initSearchInput();
        return mRootView;
    }


    /**
     * 初始化搜索输入框
     */
    void initSearchInput() {
        searchInput = (EasyClearEditText) mRootView.findViewById(R.id.yiqibo_invite_search_input);
        // 输入框字符长度限制
        searchInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(INPUT_MAX_LENGHT + 1)});
        // 清除按钮点击
        searchInput.setSmartIconClickListener(EasyClearEditText.getDefaultSmartIconClickListener());
        // 清除按钮样式
        searchInput.setSmartIcon(R.drawable.yiqibo_search_clear);
        searchInput.addTextChangedListener(textWatcher);
        // 点击搜索
        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // A statistic event is sent on every search action, before the text is checked.
                if (actionId == PAGE_SEARCH) {
                    CoreFactory.getCore(IHiidoStatisticCore.class).sendEventStatistic(LoginUtil.getUid(),
                            "51036", "0017");
                    String searchStr = searchInput.getText().toString();
                    MLog.info(TAG, "searchInput onEditorAction : search YY_Number= " + searchStr);
                    // The input is not limited to digits here. Text that does not parse, such as
                    // "abc" or a 20-digit number, leaves searchYY at 0, and the query is still
                    // sent with 0.
                    if (!StringUtils.isEmpty(searchStr)) {
                        long searchYY = 0;
                        try {
                            searchYY = Long.parseLong(searchStr);
                        } catch (NumberFormatException e) {
                            MLog.error(TAG, "NumberFormatException : Long maxValue is " + Long.MAX_VALUE);
                        }
                        CoreFactory.getCore(ITransChannelLianMaiCore.class).querySearchTransLianMaiAnchor(searchYY);
                    }
                }
                // This runs for every editor action, not only search. Returning false leaves the
                // default handling in place.
                ImeUtil.hideIME(getActivity(), searchInput);
                return false;

            }
        });
        searchInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The same background is applied on both focus gain and focus loss.
                v.setBackgroundResource(R.drawable.yiqibo_search_bg);
            }
        });
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The window gets a transparent background, no dimming, bottom gravity and match-parent
        // size. With SOFT_INPUT_ADJUST_PAN the keyboard pans the window instead of resizing it.
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        boolean isLandscape = (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE);
        dialog.setCanceledOnTouchOutside(true);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setWindowAnimations(R.style.DialogAnimation);
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return dialog;
    }

    @Override
    public void onDestroy() {
        // The hide event is posted before teardown so any bus subscriber can close the keyboard
        // tied to this input.
        RxBus.getDefault().post(new ITransChannelLianMaiClient_hideSoftKeyboard_EventArgs());
        super.onDestroy();
        unregisterSoftKeyboardListener();
    }

    /**
     * 注册软键盘状态监听
     */
    private void registerSoftKeyboardListener() {
        // With no activity no helper is created; the null check in unregisterSoftKeyboardListener
        // covers that case.
        if (getActivity() == null) {
            return;
        }
        mSoftKeyboardStateHelper = new SoftKeyboardStateHelperBiz(mRootView);
        mSoftKeyboardStateHelper.addSoftKeyboardStateListener(this);
    }

    private void unregisterSoftKeyboardListener() {
        if (mSoftKeyboardStateHelper != null) {
            mSoftKeyboardStateHelper.removeSoftKeyboardStateListener(this);
        }
    }


    /**
     * 搜索回调
     */
    @BusEvent
    public void onSearchTransLianMaiAnchor(ITransChannelLianMaiClient_onSearchTransLianMaiAnchor_EventArgs busEventArgs) {
        // Only codes 1, 2 and 3 have their own branches; any other value takes the unknown-error
        // branch.
        final int searchResultCode= busEventArgs.getSearchResultCode();
        ITransChannelLianMaiProtocol.TransLianMaiAnchorInfo anchorInfo = busEventArgs.getAnchorInfo();
        MLog.info(TAG, "onSearchTransLianMaiAnchor : searchResultCode=" + searchResultCode + ", anchorInfo=" + anchorInfo);
        if (searchResultCode == 1) { //返回码: 1 "成功",2 "没找到主播",3 "太频繁"
            targetInfo = anchorInfo;
            //搜索有结果
            searchResultLayout.setVisibility(View.VISIBLE);
            noResultLayout.setVisibility(View.GONE);
            // The anchor's name is shortened with StringUtil.shortString to length 20 before
            // display.
            nameText.setText(StringUtil.shortString(anchorInfo.name, 20));
            // logoUrl is rewritten in place on the anchor object, which is the same object now
            // held in targetInfo.
            anchorInfo.logoUrl = FaceHelperFactory.getFriendHeadUrl(anchorInfo.logoUrl, StringUtils.safeParseInt(anchorInfo.logoUrl));
            Glide.with(getActivity()).load(anchorInfo.logoUrl).apply(new RequestOptions().placeholder(R.drawable.default_portrait_140_140)).into(headIcon);
            // The invite is enabled only when status is 0 and the anchor's uid differs from the
            // cached login user's id.
            if (anchorInfo.status.intValue() == 0 && anchorInfo.uid.longValue() != CoreFactory.getCore(IUserCore.class).getCacheLoginUserInfo().userId) { //搜索到的目标主播空闲
                inviteBtn.setMainBackgroundResource(R.drawable.yiqibo_invite_btn_selector);
                inviteBtn.setMainTextColor(Color.parseColor("#1d1d1d"));
                inviteBtn.setOnClickListener(new YiQiBoInviteOnClickListener(getContext(), targetInfo, PAGE_SEARCH));

                // The remaining refusal countdown for this uid is cast from long to int. A
                // positive value starts the countdown, whose onStart replaces the listener set
                // just above with the toast listener.
                int seconds = (int) CoreFactory.getCore(ITransChannelLianMaiCore.class).getRefusedCountDownSeconds(targetInfo.uid.longValue());
                if (seconds > 0) {
                    inviteBtn.startCountDown(seconds);
                }
            } else {  //搜索到的目标主播忙碌中或是自己
                // Unlike the check above, this branch guards against a null core and null cached
                // user info.
                UserInfo info = null;
                if (CoreFactory.getCore(IUserCore.class) != null) {
                    info = CoreFactory.getCore(IUserCore.class).getCacheLoginUserInfo();
                }
                if (info != null && anchorInfo.uid.longValue() == info.userId) {
                    // When the result is the user themself, the status on the shared anchor object
                    // is set to 9.
                    anchorInfo.status = new Uint8(9);
                }
                // The listener is cleared so the disabled-looking button ignores clicks.
                inviteBtn.setOnClickListener(null);
                inviteBtn.setMainBackgroundResource(R.drawable.yiqibo_invite_btn_disable);
                inviteBtn.setMainTextColor(Color.parseColor("#1affffff"));
            }
        } else if(searchResultCode == 2){
            //搜索无结果
            searchResultLayout.setVisibility(View.GONE);
            // Code 2 shows the no-result layout and sends its own statistic event.
            noResultLayout.setVisibility(View.VISIBLE);
            CoreFactory.getCore(IHiidoStatisticCore.class).sendEventStatistic(LoginUtil.getUid(),
                    "51036", "0018");
        }else if(searchResultCode == 3){
            // 搜索太频繁,太频繁的提示
            searchResultLayout.setVisibility(View.GONE);
            // Code 3 reuses the no-result layout and adds a toast.
            noResultLayout.setVisibility(View.VISIBLE);
            Toast.makeText(getContext(), "搜索太频繁，请稍后重试", 0).show();
        }else{
            // Any other code also shows the no-result layout, with an unknown-error toast.
            searchResultLayout.setVisibility(View.GONE);
            noResultLayout.setVisibility(View.VISIBLE);
            Toast.makeText(getContext(), "未知错误", 0).show();

        }
    }

    @BusEvent
    public void hideSoftKeyboard(ITransChannelLianMaiClient_hideSoftKeyboard_EventArgs busEventArgs) {
        MLog.info(TAG, "hideSoftKeyboard");
        // searchInput is only set in onCreateView, so the event can arrive before the view exists.
        if (searchInput != null)
            ImeUtil.hideIME(getActivity(), searchInput);
    }

    @Override
    public void onSoftKeyboardOpened(int keyboardHeightInPx) {
        // The keyboard height in pixels is passed on with the visible flag; the close event
        // carries only the flag.
        RxBus.getDefault().post(new ITransChannelLianMaiClient_onSoftKeyboardVisible_EventArgs(true,keyboardHeightInPx));
    }

    @Override
    public void onSoftKeyboardClosed() {
        RxBus.getDefault().post(new ITransChannelLianMaiClient_onSoftKeyboardVisible_EventArgs(false));
    }

    @Override
    public void onEventBind() {
        super.onEventBind();
        // The binder is created once and reused. Its compareAndSet makes repeated bind calls while
        // bound do nothing.
        if (mEventBinder == null) {
            mEventBinder = new MobileLiveYiQiBoSearchComponent$$EventBinder();
        }
        mEventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        super.onEventUnBind();
        if (null != mEventBinder) {
            // The binder is kept after unbinding, so a later onEventBind reuses the same instance.
            mEventBinder.unBindEvent();
        }
    }
}
