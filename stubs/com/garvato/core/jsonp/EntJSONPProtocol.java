package com.garvato.core.jsonp;

/** Stand-in for the host app's com.garvato.core.jsonp.EntJSONPProtocol: only what this plug-in calls. */
public class EntJSONPProtocol {
}
