package com.yy.datacenter.action;

import com.yy.mobile.model.StateAction;

/** Stand-in for the host app's generated LiveRoomDataState_CurrentAnchorUidAction: sets currentAnchorUid of LiveRoomDataState. */
public class LiveRoomDataState_CurrentAnchorUidAction implements StateAction {
    private final long currentAnchorUid;

    public LiveRoomDataState_CurrentAnchorUidAction(long currentAnchorUid) {
        this.currentAnchorUid = currentAnchorUid;
    }

    public long getCurrentAnchorUid() {
        return currentAnchorUid;
    }
}
