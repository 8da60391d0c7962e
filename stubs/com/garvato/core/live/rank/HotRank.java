package com.garvato.core.live.rank;

import android.widget.TextView;

/** Stand-in for the host app's com.garvato.core.live.rank.HotRank: shows a channel's user count. */
public class HotRank {
    public static void setUserCount(TextView view, CharSequence count) {
        view.setText(count);
    }
}
