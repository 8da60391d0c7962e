package com.yy.mobile.livebizwrapper.events;

import android.view.View;

/** Stand-in for the host app's IProgramInfoClient_onAddNobleGradeView_EventArgs: event carrying the noble grade view to add. */
public class IProgramInfoClient_onAddNobleGradeView_EventArgs {
    public final View mView;

    public IProgramInfoClient_onAddNobleGradeView_EventArgs(View mView) {
        this.mView = mView;
    }
}
