package com.yy.mobile.http;

/** Stand-in for the host app's com.yy.mobile.http.DefaultCacheController: the stand-in caches nothing. */
public class DefaultCacheController {
}
