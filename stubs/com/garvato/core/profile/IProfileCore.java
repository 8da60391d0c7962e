package com.garvato.core.profile;

/** Stand-in for the host app's com.garvato.core.profile.IProfileCore: only what this plug-in calls. */
public class IProfileCore {
}
