package com.yy.mobile.livebizwrapper.chatscreen.presenter;

/** Stand-in for the host app's com.yy.mobile.livebizwrapper.chatscreen.presenter.LivePublicScreenPresenter: only what this plug-in calls. */
public class LivePublicScreenPresenter {
}
