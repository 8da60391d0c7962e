package com.garvato.core.mobilelive;

/** Stand-in for the host app's com.garvato.core.mobilelive.MobileLiveProtocol: only what this plug-in calls. */
public class MobileLiveProtocol {
}
