package com.yy.mobile.livebizwrapper.events;

/** Stand-in for the host app's IProgramInfoClient_onRemoveRealLoveInviteView_EventArgs: event asking to remove the real-love invite view. */
public class IProgramInfoClient_onRemoveRealLoveInviteView_EventArgs {
}
