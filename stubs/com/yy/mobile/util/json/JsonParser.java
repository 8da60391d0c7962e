package com.yy.mobile.util.json;

/** Stand-in for the host app's com.yy.mobile.util.json.JsonParser: only what this plug-in calls. */
public class JsonParser {
}
