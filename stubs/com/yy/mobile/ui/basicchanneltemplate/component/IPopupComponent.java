package com.yy.mobile.ui.basicchanneltemplate.component;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

/** Stand-in for the host app's IPopupComponent: a dialog component. */
public interface IPopupComponent extends IComponent {
    boolean isShowing();

    void show(FragmentManager manager, Bundle args);

    void hide();
}
