package com.yy.mobile.ui.basicchanneltemplate.component;

/** Stand-in for the host app's IComponent: a live-room UI piece that lives in a component root. */
public interface IComponent {
    IComponentRoot getRoot();

    void setComponentRoot(IComponentRoot root);
}
