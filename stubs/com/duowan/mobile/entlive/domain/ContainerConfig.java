package com.duowan.mobile.entlive.domain;

/** Stand-in for the host app's com.duowan.mobile.entlive.domain.ContainerConfig: only what this plug-in calls. */

public class ContainerConfig {
}
