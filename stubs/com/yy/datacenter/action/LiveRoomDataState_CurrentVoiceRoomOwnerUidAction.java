package com.yy.datacenter.action;

import com.yy.mobile.model.StateAction;

/** Stand-in for the host app's generated LiveRoomDataState_CurrentVoiceRoomOwnerUidAction: sets currentVoiceRoomOwnerUid of LiveRoomDataState. */
public class LiveRoomDataState_CurrentVoiceRoomOwnerUidAction implements StateAction {
    private final long currentVoiceRoomOwnerUid;

    public LiveRoomDataState_CurrentVoiceRoomOwnerUidAction(long currentVoiceRoomOwnerUid) {
        this.currentVoiceRoomOwnerUid = currentVoiceRoomOwnerUid;
    }

    public long getCurrentVoiceRoomOwnerUid() {
        return currentVoiceRoomOwnerUid;
    }
}
