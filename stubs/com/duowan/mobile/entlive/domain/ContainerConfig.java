package com.duowan.mobile.entlive.domain;

/** Stand-in for the host app's template container config (com.duowan.mobile.entlive.domain.ContainerConfig): root of the config types. */
public class ContainerConfig {
}
