package com.yy.datacenter.action;

import com.yy.mobile.model.StateAction;

/** Stand-in for the host app's generated LiveRoomDataState_CameraFocusEnableAction: sets cameraFocusEnable of LiveRoomDataState. */
public class LiveRoomDataState_CameraFocusEnableAction implements StateAction {
    private final boolean cameraFocusEnable;

    public LiveRoomDataState_CameraFocusEnableAction(boolean cameraFocusEnable) {
        this.cameraFocusEnable = cameraFocusEnable;
    }

    public boolean isCameraFocusEnable() {
        return cameraFocusEnable;
    }
}
