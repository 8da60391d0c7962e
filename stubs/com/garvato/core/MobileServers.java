package com.garvato.core;

/** Stand-in for the host's MobileServers: service-app keys the v2 protocol mappers are kept under. */
public class MobileServers {
    public static final String sMobileSrv = "mobileSrv";
}
