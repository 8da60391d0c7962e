package com.example.configcenter;

/** Stand-in for the host app's com.example.configcenter.DataParser: only what this plug-in calls. */
public interface DataParser<T1> {
}
