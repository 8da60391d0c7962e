package com.yy.mobile.livebizwrapper.mobilelive.auth;

/** Stand-in for the host app's com.yy.mobile.livebizwrapper.mobilelive.auth.AnchorAuthCommonUiResponse: only what this plug-in calls. */
public class AnchorAuthCommonUiResponse {
}
