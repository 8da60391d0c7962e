package com.yy.datacenter.action;

import com.yy.mobile.model.StateAction;

/** Stand-in for the host app's generated LiveRoomDataState_CurrentSocialOwnerUidAction: sets currentSocialOwnerUid of LiveRoomDataState. */
public class LiveRoomDataState_CurrentSocialOwnerUidAction implements StateAction {
    private final long currentSocialOwnerUid;

    public LiveRoomDataState_CurrentSocialOwnerUidAction(long currentSocialOwnerUid) {
        this.currentSocialOwnerUid = currentSocialOwnerUid;
    }

    public long getCurrentSocialOwnerUid() {
        return currentSocialOwnerUid;
    }
}
