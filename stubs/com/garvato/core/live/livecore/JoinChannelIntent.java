package com.garvato.core.live.livecore;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the host app's com.garvato.core.live.livecore.JoinChannelIntent: the builder of "open this channel's live
 * room"; the host's room screen is not here, so each intent asked to join is kept in {@link #joined}.
 */
public class JoinChannelIntent {
    public static final List<JoinChannelIntent> joined = new ArrayList<>();

    public final long sid;
    public final long ssid;
    public long templateId;
    public long anchorUid;
    public String token;
    public int src;

    private JoinChannelIntent(long sid, long ssid) {
        this.sid = sid;
        this.ssid = ssid;
    }

    public static JoinChannelIntent instance(long sid, long ssid) {
        return new JoinChannelIntent(sid, ssid);
    }

    public JoinChannelIntent templateId(long templateId) {
        this.templateId = templateId;
        return this;
    }

    public JoinChannelIntent anchorUid(long anchorUid) {
        this.anchorUid = anchorUid;
        return this;
    }

    public JoinChannelIntent token(String token) {
        this.token = token;
        return this;
    }

    public JoinChannelIntent src(int src) {
        this.src = src;
        return this;
    }

    public JoinChannelIntent build() {
        return this;
    }

    public void joinChannel(Context context) {
        joined.add(this);
    }
}
