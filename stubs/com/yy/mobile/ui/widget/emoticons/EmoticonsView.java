package com.yy.mobile.ui.widget.emoticons;

/** Stand-in for the host app's com.yy.mobile.ui.widget.emoticons.EmoticonsView: only what this plug-in calls. */
public class EmoticonsView {
}
