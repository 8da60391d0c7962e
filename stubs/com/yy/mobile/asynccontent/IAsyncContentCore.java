package com.yy.mobile.asynccontent;

/** Stand-in for the host app's com.yy.mobile.asynccontent.IAsyncContentCore: only what this plug-in calls. */
public class IAsyncContentCore {
}
