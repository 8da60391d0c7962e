package com.yy.mobile.http;

/** Stand-in for the host app's com.yy.mobile.http.DefaultRequestParam. */
public class DefaultRequestParam extends RequestParam {
}
