package com.yy.mobile.livebizwrapper.events;

/** Stand-in for the host app's IProgramInfoClient_onSetAuthVImgHidden_EventArgs: event carrying whether the auth-V image is hidden. */
public class IProgramInfoClient_onSetAuthVImgHidden_EventArgs {
    public final boolean isHidden;

    public IProgramInfoClient_onSetAuthVImgHidden_EventArgs(boolean isHidden) {
        this.isHidden = isHidden;
    }
}
