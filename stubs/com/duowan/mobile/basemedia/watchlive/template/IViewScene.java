package com.duowan.mobile.basemedia.watchlive.template;

import com.duowan.mobile.entlive.domain.ContainerConfig;

/** Stand-in for the host app's IViewScene: a live-room scene and the base container config it shows. */
public interface IViewScene<T> {
    Class<? extends ContainerConfig> getContainerConfig();
}
