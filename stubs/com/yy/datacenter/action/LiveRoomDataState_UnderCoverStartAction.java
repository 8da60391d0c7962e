package com.yy.datacenter.action;

import com.yy.mobile.model.StateAction;

/** Stand-in for the host app's generated LiveRoomDataState_UnderCoverStartAction: sets underCoverStart of LiveRoomDataState. */
public class LiveRoomDataState_UnderCoverStartAction implements StateAction {
    private final boolean underCoverStart;

    public LiveRoomDataState_UnderCoverStartAction(boolean underCoverStart) {
        this.underCoverStart = underCoverStart;
    }

    public boolean isUnderCoverStart() {
        return underCoverStart;
    }
}
