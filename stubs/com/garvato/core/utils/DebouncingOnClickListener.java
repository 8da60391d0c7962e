package com.garvato.core.utils;

/** Stand-in for the host app's com.garvato.core.utils.DebouncingOnClickListener: only what this plug-in calls. */
public class DebouncingOnClickListener {
}
