package com.yy.mobile.yyprotocol.core;

/** Stand-in for the host app's com.yy.mobile.yyprotocol.core.Uint64: only what this plug-in calls. */
public class Uint64 {
}
