package com.garvato.core.profile;

/** Stand-in for the host app's com.garvato.core.profile.EntUserInfo: only what this plug-in calls. */
public class EntUserInfo {
}
