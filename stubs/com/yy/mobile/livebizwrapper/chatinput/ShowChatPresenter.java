package com.yy.mobile.livebizwrapper.chatinput;

/** Stand-in for the host app's ShowChatPresenter: only its type is named by the plug-in. */
public class ShowChatPresenter {
}
