package com.yy.mobile.ui.widget.emoticons;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

/** Stand-in for the host app's EmoticonsView: the emoticon panel shown in a given layout for an input. */
public class EmoticonsView {
    private final View mLayout;
    private final IEmoticonsMessageListener mListener;
    private final EditText mInput;

    public EmoticonsView(Context context, View layout, IEmoticonsMessageListener listener, EditText input) {
        mLayout = layout;
        mListener = listener;
        mInput = input;
    }

    public int getVisibility() {
        return mLayout.getVisibility();
    }

    public void setVisibility(int visibility) {
        mLayout.setVisibility(visibility);
    }

    public interface IEmoticonsMessageListener {
        void sendMessageFromEmoticon(String message);
    }
}
