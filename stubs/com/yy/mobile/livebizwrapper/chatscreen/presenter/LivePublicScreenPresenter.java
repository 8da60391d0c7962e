package com.yy.mobile.livebizwrapper.chatscreen.presenter;

import com.yy.mobile.livebizwrapper.chatscreen.view.LivePublicScreenComponent;
import com.yy.mobile.mvp.MvpPresenter;

/** Stand-in for the host app's LivePublicScreenPresenter: the presenter of the host's public-screen component. */
public class LivePublicScreenPresenter extends MvpPresenter<LivePublicScreenComponent> {
}
