package com.yy.mobile.abtest.asynccontent;

/** Stand-in for the host app's com.yy.mobile.abtest.asynccontent.AsyncContentHiido: only what this plug-in calls. */
public class AsyncContentHiido {
}
