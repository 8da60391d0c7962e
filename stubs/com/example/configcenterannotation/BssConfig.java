package com.example.configcenterannotation;

/** Stand-in for the host app's com.example.configcenterannotation.BssConfig: only what this plug-in calls. */
public @interface BssConfig {
}
