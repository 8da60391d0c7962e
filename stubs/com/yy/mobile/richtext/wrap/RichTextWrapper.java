package com.yy.mobile.richtext.wrap;

import android.widget.TextView;

import com.yy.mobile.richtext.RichTextManager;

import java.util.Arrays;

/** Stand-in for the host app's RichTextWrapper: shows rich text in a TextView. */
public class RichTextWrapper {
    private final TextView mTextView;

    public RichTextWrapper(TextView textView) {
        mTextView = textView;
    }

    public TextView getTextView() {
        return mTextView;
    }

    public void setMaxWidth(int maxWidth) {
        mTextView.setMaxWidth(maxWidth);
    }

    public void setText(String text) {
        mTextView.setText(RichTextManager.getInstance().getSpannableString(mTextView.getContext(), text,
                Arrays.asList(RichTextManager.Feature.values())));
    }
}
