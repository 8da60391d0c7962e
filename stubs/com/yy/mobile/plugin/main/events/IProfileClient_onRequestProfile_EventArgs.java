package com.yy.mobile.plugin.main.events;

import com.garvato.core.profile.EntUserInfo;

/** Stand-in for the host app's IProfileClient_onRequestProfile_EventArgs: profile event: a profile arrived. */
public class IProfileClient_onRequestProfile_EventArgs {
    private final EntUserInfo info;

    public IProfileClient_onRequestProfile_EventArgs(EntUserInfo info) {
        this.info = info;
    }

    public EntUserInfo getInfo() {
        return info;
    }
}
