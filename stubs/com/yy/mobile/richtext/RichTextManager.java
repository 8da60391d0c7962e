package com.yy.mobile.richtext;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spannable;

import java.util.List;

/** Stand-in for the host app's RichTextManager: the host's emoticon/ticket art is not here, so the text stays plain. */
public class RichTextManager {
    private static final RichTextManager INSTANCE = new RichTextManager();

    public enum Feature {
        EMOTICON, NOBLEEMOTION, CHANNELAIRTICKET, GROUPTICKET
    }

    public static RichTextManager getInstance() {
        return INSTANCE;
    }

    public Spannable getSpannableString(Context context, CharSequence text, List<Feature> features) {
        return new SpannableString(text);
    }
}
