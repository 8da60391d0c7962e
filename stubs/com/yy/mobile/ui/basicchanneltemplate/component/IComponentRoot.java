package com.yy.mobile.ui.basicchanneltemplate.component;

import android.os.Bundle;

/** Stand-in for the host app's IComponentRoot: the live room's set of components. */
public interface IComponentRoot {
    IComponent findComponent(Class<? extends IComponent> cls);

    void showPopupComponent(IPopupComponent component, Bundle args);
}
