package com.yy.mobile.livebizwrapper.micaudience.event;

import android.view.View;

/** Stand-in for the host app's IMicAudienceClient_addAudienceListView_EventArgs: event carrying the audience list view to add. */
public class IMicAudienceClient_addAudienceListView_EventArgs {
    public final View view;

    public IMicAudienceClient_addAudienceListView_EventArgs(View view) {
        this.view = view;
    }
}
