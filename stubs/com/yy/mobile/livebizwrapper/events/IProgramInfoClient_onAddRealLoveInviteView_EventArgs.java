package com.yy.mobile.livebizwrapper.events;

import android.view.View;

/** Stand-in for the host app's IProgramInfoClient_onAddRealLoveInviteView_EventArgs: event carrying the real-love invite view to add. */
public class IProgramInfoClient_onAddRealLoveInviteView_EventArgs {
    public final View view;

    public IProgramInfoClient_onAddRealLoveInviteView_EventArgs(View view) {
        this.view = view;
    }
}
