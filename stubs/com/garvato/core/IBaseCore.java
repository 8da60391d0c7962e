package com.garvato.core;

/** Stand-in for the host app's com.garvato.core.IBaseCore: only what this plug-in calls. */
public interface IBaseCore {
}
