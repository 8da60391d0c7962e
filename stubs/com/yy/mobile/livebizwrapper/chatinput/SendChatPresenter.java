package com.yy.mobile.livebizwrapper.chatinput;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the host app's SendChatPresenter: sending chat is the host's, so it records each non-empty message it is given. */
public class SendChatPresenter {
    private static final List<String> SENT = new ArrayList<>();
    private final Context context;

    public SendChatPresenter(Context context) {
        this.context = context;
    }

    public boolean onPreSendMessage(String text, TextView inputView, boolean[] flags, String from) {
        if (text == null || TextUtils.isEmpty(text.trim())) {
            return false;
        }
        SENT.add(text);
        if (inputView != null) {
            inputView.setText("");
        }
        return true;
    }

    public static List<String> getSentMessages() {
        return SENT;
    }
}
