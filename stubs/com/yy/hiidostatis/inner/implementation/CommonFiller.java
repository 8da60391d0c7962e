package com.yy.hiidostatis.inner.implementation;

/** Stand-in for the host app's com.yy.hiidostatis.inner.implementation.CommonFiller: only what this plug-in calls. */
public class CommonFiller {
}
