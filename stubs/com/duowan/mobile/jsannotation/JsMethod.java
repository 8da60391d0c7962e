package com.duowan.mobile.jsannotation;

/** Stand-in for the host app's com.duowan.mobile.jsannotation.JsMethod: only what this plug-in calls. */
public @interface JsMethod {
}
