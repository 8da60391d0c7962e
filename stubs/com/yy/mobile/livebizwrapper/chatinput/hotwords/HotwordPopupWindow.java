package com.yy.mobile.livebizwrapper.chatinput.hotwords;

import android.app.Activity;
import android.view.View;

import com.yy.mobile.ui.widget.labelView.Label;

import java.util.List;

/** Stand-in for the host app's HotwordPopupWindow: the hot-word popup is the host's screen, so it keeps where it was shown and its words. */
public class HotwordPopupWindow {
    private static HotwordPopupWindow sLastShown;
    private final Activity activity;
    private final int size;
    private View anchor;
    private boolean landscape;
    private List<Label> words;

    public HotwordPopupWindow(Activity activity, int size) {
        this.activity = activity;
        this.size = size;
    }

    public void show(View anchor, boolean landscape) {
        this.anchor = anchor;
        this.landscape = landscape;
        sLastShown = this;
    }

    /** The popup the host showed last. */
    public static HotwordPopupWindow getLastShown() {
        return sLastShown;
    }

    public void setHotWordsListView(List<Label> words) {
        this.words = words;
    }

    public boolean isShowing() {
        return anchor != null;
    }

    public List<Label> getWords() {
        return words;
    }
}
