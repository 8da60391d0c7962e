package com.yy.datacenter;

/** Stand-in for the host app's LiveRoomDataState: the live room's shared state (a new object per change). */
public class LiveRoomDataState {
    long currentAnchorUid;
    long currentOwUid;
    long currentVoiceRoomOwnerUid;
    long currentSocialOwnerUid;
    String currentRunningPluginId = "";
    boolean underCoverStart;
    boolean cameraFocusEnable;

    LiveRoomDataState copy() {
        LiveRoomDataState s = new LiveRoomDataState();
        s.currentAnchorUid = currentAnchorUid;
        s.currentOwUid = currentOwUid;
        s.currentVoiceRoomOwnerUid = currentVoiceRoomOwnerUid;
        s.currentSocialOwnerUid = currentSocialOwnerUid;
        s.currentRunningPluginId = currentRunningPluginId;
        s.underCoverStart = underCoverStart;
        s.cameraFocusEnable = cameraFocusEnable;
        return s;
    }

    public long getCurrentAnchorUid() {
        return currentAnchorUid;
    }

    public long getCurrentOwUid() {
        return currentOwUid;
    }

    public long getCurrentVoiceRoomOwnerUid() {
        return currentVoiceRoomOwnerUid;
    }

    public long getCurrentSocialOwnerUid() {
        return currentSocialOwnerUid;
    }

    public String getCurrentRunningPluginId() {
        return currentRunningPluginId;
    }

    public boolean isUnderCoverStart() {
        return underCoverStart;
    }

    public boolean isCameraFocusEnable() {
        return cameraFocusEnable;
    }
}
