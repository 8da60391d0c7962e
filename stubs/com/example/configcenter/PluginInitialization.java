package com.example.configcenter;

/** Stand-in for the host app's com.example.configcenter.PluginInitialization: only what this plug-in calls. */
public interface PluginInitialization {
}
