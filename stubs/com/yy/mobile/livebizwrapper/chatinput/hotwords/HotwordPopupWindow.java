package com.yy.mobile.livebizwrapper.chatinput.hotwords;

/** Stand-in for the host app's com.yy.mobile.livebizwrapper.chatinput.hotwords.HotwordPopupWindow: only what this plug-in calls. */
public class HotwordPopupWindow {
}
