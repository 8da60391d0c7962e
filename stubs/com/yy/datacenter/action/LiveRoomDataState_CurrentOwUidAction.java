package com.yy.datacenter.action;

import com.yy.mobile.model.StateAction;

/** Stand-in for the host app's generated LiveRoomDataState_CurrentOwUidAction: sets currentOwUid of LiveRoomDataState. */
public class LiveRoomDataState_CurrentOwUidAction implements StateAction {
    private final long currentOwUid;

    public LiveRoomDataState_CurrentOwUidAction(long currentOwUid) {
        this.currentOwUid = currentOwUid;
    }

    public long getCurrentOwUid() {
        return currentOwUid;
    }
}
