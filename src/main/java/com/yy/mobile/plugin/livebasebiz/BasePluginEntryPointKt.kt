/*
 * Holds the log tag shared by this package's entry point code.
 */
package com.yy.mobile.plugin.livebasebiz

internal const val TAG = "livebasebizEntry"
