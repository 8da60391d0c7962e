package com.yy.datacenter.action;

import com.yy.mobile.model.StateAction;

/** Stand-in for the host app's generated LiveRoomDataState_CurrentRunningPluginIdAction: sets currentRunningPluginId of LiveRoomDataState. */
public class LiveRoomDataState_CurrentRunningPluginIdAction implements StateAction {
    private final String currentRunningPluginId;

    public LiveRoomDataState_CurrentRunningPluginIdAction(String currentRunningPluginId) {
        this.currentRunningPluginId = currentRunningPluginId;
    }

    public String getCurrentRunningPluginId() {
        return currentRunningPluginId;
    }
}
