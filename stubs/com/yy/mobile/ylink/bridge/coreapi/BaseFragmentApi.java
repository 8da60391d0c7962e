package com.yy.mobile.ylink.bridge.coreapi;

/** Stand-in for the host app's com.yy.mobile.ylink.bridge.coreapi.BaseFragmentApi: only what this plug-in calls. */
public class BaseFragmentApi {
}
