package com.garvato.core.jsonp;

/** Stand-in for the host app's com.garvato.core.jsonp.IEntJSONPCore: only what this plug-in calls. */
public class IEntJSONPCore {
}
