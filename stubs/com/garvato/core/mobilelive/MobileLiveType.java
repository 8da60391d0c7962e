package com.garvato.core.mobilelive;

/** Stand-in for the host app's com.garvato.core.mobilelive.MobileLiveType: only what this plug-in calls. */
public enum MobileLiveType {
    NOT_LIVING
}
