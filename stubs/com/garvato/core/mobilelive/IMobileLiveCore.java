package com.garvato.core.mobilelive;

/** Stand-in for the host app's com.garvato.core.mobilelive.IMobileLiveCore: only what this plug-in calls. */
public class IMobileLiveCore {
}
