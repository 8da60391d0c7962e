package com.duowan.mobile.basemedia.watchlive.template.generate;

import com.duowan.mobile.entlive.domain.ContainerConfig;

/** Stand-in for the host app's TrunkContainerConfig: a base config with no parent. */
public class TrunkContainerConfig extends ContainerConfig {
}
