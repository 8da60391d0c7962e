package com.duowan.mobile.basemedia.watchlive.template.container.config;

import com.duowan.mobile.basemedia.watchlive.template.generate.TrunkContainerConfig;

/** Stand-in for the host app's VoiceRoomBaseConfig: a base template config that plug-ins extend. */
public class VoiceRoomBaseConfig extends TrunkContainerConfig {
}
