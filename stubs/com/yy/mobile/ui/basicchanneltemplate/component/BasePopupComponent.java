package com.yy.mobile.ui.basicchanneltemplate.component;

/** Stand-in for the host app's com.yy.mobile.ui.basicchanneltemplate.component.BasePopupComponent: only what this plug-in calls. */
public class BasePopupComponent {
}
