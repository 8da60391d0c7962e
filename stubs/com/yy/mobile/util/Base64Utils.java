package com.yy.mobile.util;

/** Stand-in for the host app's com.yy.mobile.util.Base64Utils: only what this plug-in calls. */
public class Base64Utils {
}
