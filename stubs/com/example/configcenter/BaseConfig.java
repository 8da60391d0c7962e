package com.example.configcenter;

/** Stand-in for the host app's com.example.configcenter.BaseConfig: only what this plug-in calls. */
public class BaseConfig<T1> {
}
