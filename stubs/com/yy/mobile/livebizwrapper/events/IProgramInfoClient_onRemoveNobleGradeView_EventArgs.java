package com.yy.mobile.livebizwrapper.events;

/** Stand-in for the host app's IProgramInfoClient_onRemoveNobleGradeView_EventArgs: event asking to remove the noble grade view. */
public class IProgramInfoClient_onRemoveNobleGradeView_EventArgs {
}
