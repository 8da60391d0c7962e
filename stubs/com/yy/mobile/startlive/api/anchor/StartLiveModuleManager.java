/** Stand-in for the start-live module's StartLiveModuleManager: records that the anchor SDK was set up and the room config updated. */
package com.yy.mobile.startlive.api.anchor;

public class StartLiveModuleManager {
    private static final StartLiveModuleManager INSTANCE = new StartLiveModuleManager();

    private boolean anchorSdkInited;
    private int liveRoomConfigUpdates;

    public static StartLiveModuleManager getInstance() {
        return INSTANCE;
    }

    public void initAnchorSDK() {
        anchorSdkInited = true;
    }

    public void updateLiveRoomConfig() {
        liveRoomConfigUpdates++;
    }

    public boolean isAnchorSdkInited() {
        return anchorSdkInited;
    }

    public int getLiveRoomConfigUpdates() {
        return liveRoomConfigUpdates;
    }
}
