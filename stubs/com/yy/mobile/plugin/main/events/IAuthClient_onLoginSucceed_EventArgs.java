package com.yy.mobile.plugin.main.events;

/** Stand-in for the host app's IAuthClient_onLoginSucceed_EventArgs: sign-in event: login succeeded. */
public class IAuthClient_onLoginSucceed_EventArgs {
    private final long uid;

    public IAuthClient_onLoginSucceed_EventArgs(long uid) {
        this.uid = uid;
    }

    public long getUid() {
        return uid;
    }
}
