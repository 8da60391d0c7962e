package com.yy.mobile.livebizwrapper.events;

/** Stand-in for the host app's IProgramInfoClient_onRemoveRealLoveView_EventArgs: event asking to remove the real-love view. */
public class IProgramInfoClient_onRemoveRealLoveView_EventArgs {
}
