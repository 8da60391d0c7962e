package com.yy.mobile.livebizwrapper.chatinput;

/** Stand-in for the host app's com.yy.mobile.livebizwrapper.chatinput.ShowChatPresenter: only what this plug-in calls. */
public class ShowChatPresenter {
}
