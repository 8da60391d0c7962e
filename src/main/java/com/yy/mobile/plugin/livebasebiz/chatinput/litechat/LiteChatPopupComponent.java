/*
 * Shows a full-screen, transparent dialog fragment for a simplified live chat input, optionally
 * prefilled with text passed through newInstance. Tapping the send button posts a
 * LiteChatSendMessageEvent, hands the text to SendChatPresenter and closes the dialog only when
 * the presenter reports success. Tapping the input box closes this panel and posts
 * ShowChatInputPopEvent, carrying the original default text. Tapping the background only
 * dismisses. Show, send and edit actions each report a statistic event tagged with the screen
 * orientation captured in onCreate.
 */
package com.yy.mobile.plugin.livebasebiz.chatinput.litechat;

import android.app.Dialog;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yy.mobile.RxBus;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.livebizwrapper.chatinput.SendChatPresenter;
import com.yy.mobile.livebizwrapper.chatscreen.event.ShowChatInputPopEvent;
import com.yy.mobile.livebizwrapper.events.LiteChatSendMessageEvent;
import com.yy.mobile.plugin.livebasebiz.R;
import com.yy.mobile.ui.basicchanneltemplate.component.BasePopupComponent;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.CoreFactory;
import com.garvato.core.statistic.IHiidoStatisticCore;

import java.util.HashMap;
import java.util.Map;

/**
 * LiteChatPopupComponent
 *
 * 直播-聊天简化面板
 *
 */
public class LiteChatPopupComponent extends BasePopupComponent {

    private static final String TAG = "LiteChatPopupComponent";

    /**
     * Bundle key under which newInstance stores the prefilled text and onCreate reads it back.
     */
    public static final String CHAT_EMOTION_DEFAULT_TEXT = "CHAT_EMOTION_DEFAULT_TEXT";

    private TextView mSendButton;
    private TextView mInputTextView;
    /**
     * Null when the fragment was created without arguments or without this key.
     */
    private CharSequence mDefaultText;
    private SendChatPresenter mSendChatPresenter;
    /**
     * Captured once in onCreate, so a later rotation does not change the value sent with
     * statistics.
     */
    private boolean mPortrait;

    public static LiteChatPopupComponent newInstance(CharSequence inputText) {
        LiteChatPopupComponent component = new LiteChatPopupComponent();

        Bundle arguments = new Bundle();
        arguments.putCharSequence(CHAT_EMOTION_DEFAULT_TEXT, inputText);
        component.setArguments(arguments);

        return component;
    }

    /**
     * The style is set before super.onCreate so the dialog built later in onCreateDialog uses it.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // normal style with a full-screen black theme without title bar
        setStyle(STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar);
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            mDefaultText = getArguments().getCharSequence(CHAT_EMOTION_DEFAULT_TEXT);
        }
        mSendChatPresenter = new SendChatPresenter(getContext());
        // Must be computed before sendShowStatistic on the next line, which reads it.
        mPortrait = getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
        sendShowStatistic();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The window is made transparent, undimmed, full-screen, match-parent in both directions
        // and bottom-aligned. The root view therefore covers the whole screen, and its click
        // handler acts as outside-tap dismissal.
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setCanceledOnTouchOutside(true);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setWindowAnimations(R.style.DialogAnimation);
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        return dialog;
    }

    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A throwaway FrameLayout is passed as parent with attachToRoot false, so the layout's
        // root parameters are resolved without attaching the view.
        View view = inflater.inflate(R.layout.fragment_lite_chat_component, new FrameLayout(getContext()), false);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mSendButton = view.findViewById(R.id.btn_chat_emotion_send);
        mSendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendSendStatistic();
                // The event is posted before the send attempt, so it fires even when the presenter
                // rejects the message.
                RxBus.getDefault().post(new LiteChatSendMessageEvent("lite_chat"));
                boolean success = mSendChatPresenter.onPreSendMessage(mInputTextView.getText().toString(), mInputTextView,
                        new boolean[]{true}, "1");
                // On failure the dialog stays open with the typed text. A Throwable from dismiss
                // is logged rather than allowed to propagate out of the click handler.
                if (success) {
                    try {
                        dismiss();
                    } catch (Throwable throwable) {
                        MLog.error(TAG, throwable);
                    }
                }
            }
        });
        mInputTextView = view.findViewById(R.id.chat_emotion_input_box);
        // An empty or null default text leaves the input view as the layout defines it.
        if (!TextUtils.isEmpty(mDefaultText)) {
            mInputTextView.setText(mDefaultText);
        }
        mInputTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendEditStatistic();
                dismiss();
                // Passes the original default text, not what is currently in the input view,
                // falling back to an empty string when none was given.
                RxBus.getDefault().post(new ShowChatInputPopEvent(mDefaultText == null ? "" : mDefaultText.toString()));
            }
        });
        return view;
    }

    /**
     * All three statistic methods send under category "51001" with key1 set to "1" in portrait and
     * "2" otherwise. They differ only in event id: "0062" for show, "0063" for send and "0064" for
     * edit.
     */
    private void sendShowStatistic() {
        Map<String, String> pro = new HashMap<>();
        pro.put("key1", mPortrait ? "1" : "2");
        CoreFactory.getCore(IHiidoStatisticCore.class).sendEventStatistic(LoginUtil.getUid(),
                "51001", "0062", pro);
    }

    private void sendSendStatistic() {
        Map<String, String> pro = new HashMap<>();
        pro.put("key1", mPortrait ? "1" : "2");
        CoreFactory.getCore(IHiidoStatisticCore.class).sendEventStatistic(LoginUtil.getUid(),
                "51001", "0063", pro);
    }

    private void sendEditStatistic() {
        Map<String, String> pro = new HashMap<>();
        pro.put("key1", mPortrait ? "1" : "2");
        CoreFactory.getCore(IHiidoStatisticCore.class).sendEventStatistic(LoginUtil.getUid(),
                "51001", "0064", pro);
    }
}
