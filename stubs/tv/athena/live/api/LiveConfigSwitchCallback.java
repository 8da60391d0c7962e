/** Stand-in for the athena live SDK's LiveConfigSwitchCallback: picks the live config to publish with from the offered ones. */
package tv.athena.live.api;

import java.util.List;

import tv.athena.live.streamanagerchor.bean.LiveConfig;

public interface LiveConfigSwitchCallback {
    LiveConfig getLiveConfig(List<? extends LiveConfig> liveConfigs);
}
