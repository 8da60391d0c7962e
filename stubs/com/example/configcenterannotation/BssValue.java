package com.example.configcenterannotation;

/** Stand-in for the host app's com.example.configcenterannotation.BssValue: only what this plug-in calls. */
public @interface BssValue {
}
