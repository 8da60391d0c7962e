package com.garvato.core.config.model;

/** Stand-in for the host app's com.garvato.core.config.model.AppBasicsData: only what this plug-in calls. */
public class AppBasicsData {
}
