package com.yy.mobile.livebizwrapper.events;

import android.view.View;

/** Stand-in for the host app's IProgramInfoClient_onAddRealLoveView_EventArgs: event carrying the real-love view to add. */
public class IProgramInfoClient_onAddRealLoveView_EventArgs {
    public final View view;

    public IProgramInfoClient_onAddRealLoveView_EventArgs(View view) {
        this.view = view;
    }
}
