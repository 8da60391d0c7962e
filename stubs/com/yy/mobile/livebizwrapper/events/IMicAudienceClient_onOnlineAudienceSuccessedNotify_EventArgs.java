package com.yy.mobile.livebizwrapper.events;

/** Stand-in for the host app's IMicAudienceClient_onOnlineAudienceSuccessedNotify_EventArgs: event posted when the online audience component is shown. */
public class IMicAudienceClient_onOnlineAudienceSuccessedNotify_EventArgs {
}
