/*
 * Public-screen component that reuses LivePublicScreenComponent unchanged, with
 * LivePublicScreenPresenter bound through the annotation.
 */
package com.yy.mobile.plugin.livebasebiz.publicmessage;

import com.yy.android.sniper.annotation.mvp.DelegateBind;
import com.yy.mobile.livebizwrapper.chatscreen.presenter.LivePublicScreenPresenter;
import com.yy.mobile.livebizwrapper.chatscreen.view.LivePublicScreenComponent;

@DelegateBind(presenter = LivePublicScreenPresenter.class)
public class BizAnnualFestivalPublicMessageComponent extends LivePublicScreenComponent {
}
