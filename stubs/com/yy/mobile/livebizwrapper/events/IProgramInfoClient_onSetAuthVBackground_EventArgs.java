package com.yy.mobile.livebizwrapper.events;

import android.graphics.drawable.Drawable;

/** Stand-in for the host app's IProgramInfoClient_onSetAuthVBackground_EventArgs: event carrying the auth-V background. */
public class IProgramInfoClient_onSetAuthVBackground_EventArgs {
    public final Drawable drawable;

    public IProgramInfoClient_onSetAuthVBackground_EventArgs(Drawable drawable) {
        this.drawable = drawable;
    }
}
