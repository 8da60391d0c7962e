package com.garvato.core.businesstranport;

/** Stand-in for the host app's com.garvato.core.businesstranport.IBridgeToMainPluginCore: only what this plug-in calls. */
public class IBridgeToMainPluginCore {
}
