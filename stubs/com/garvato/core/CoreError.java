package com.garvato.core;

/** Stand-in for the host app's com.garvato.core.CoreError: only what this plug-in calls. */
public class CoreError {
}
