package com.yy.mobile.richtext.wrap;

/** Stand-in for the host app's com.yy.mobile.richtext.wrap.RichTextWrapper: only what this plug-in calls. */
public class RichTextWrapper {
}
