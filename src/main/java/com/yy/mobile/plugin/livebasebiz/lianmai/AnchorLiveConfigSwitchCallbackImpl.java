/*
 * Picks, from the offered live configs, the one whose gear equals the publisher's current quality,
 * or null when the list is empty or no gear matches.
 */
package com.yy.mobile.plugin.livebasebiz.lianmai;

import com.yy.mobile.startlive.api.manager.StreamPublisherManager;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import tv.athena.live.api.LiveConfigSwitchCallback;
import tv.athena.live.streamanagerchor.bean.LiveConfig;

public class AnchorLiveConfigSwitchCallbackImpl implements LiveConfigSwitchCallback {
    @Nullable
    public LiveConfig getLiveConfig(@NotNull List<? extends LiveConfig> liveConfigs) {
        if(liveConfigs.isEmpty()) return null;
        int gear = StreamPublisherManager.getInstance().getCurrentQuality();
        LiveConfig targetLiveConfig = null;
        for(LiveConfig liveConfig : liveConfigs) {
            if(liveConfig.gear == gear) {
                targetLiveConfig = liveConfig;
                // If several configs share the current gear, the first in list order wins.
                break;
            }
        }
        return targetLiveConfig;
    }
}
