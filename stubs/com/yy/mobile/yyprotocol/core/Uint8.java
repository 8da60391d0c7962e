package com.yy.mobile.yyprotocol.core;

/** Stand-in for the host app's com.yy.mobile.yyprotocol.core.Uint8: only what this plug-in calls. */
public class Uint8 {
}
