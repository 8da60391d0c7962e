package com.yyproto.utils;

/** Stand-in for the host app's com.yyproto.utils.FP: only what this plug-in calls. */
public class FP {
}
