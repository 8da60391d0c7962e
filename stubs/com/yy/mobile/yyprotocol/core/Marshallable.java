package com.yy.mobile.yyprotocol.core;

/** Stand-in for the host app's com.yy.mobile.yyprotocol.core.Marshallable: only what this plug-in calls. */
public interface Marshallable {
}
