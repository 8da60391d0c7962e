package com.garvato.core.user;

/** Stand-in for the host app's com.garvato.core.user.IUserCore: only what this plug-in calls. */
public class IUserCore {
}
