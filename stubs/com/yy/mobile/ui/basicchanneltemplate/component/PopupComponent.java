package com.yy.mobile.ui.basicchanneltemplate.component;

/** Stand-in for the host app's com.yy.mobile.ui.basicchanneltemplate.component.PopupComponent: only what this plug-in calls. */
public class PopupComponent {
}
