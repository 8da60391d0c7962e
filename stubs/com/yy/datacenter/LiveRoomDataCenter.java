package com.yy.datacenter;

import com.yy.datacenter.action.LiveRoomDataState_CameraFocusEnableAction;
import com.yy.datacenter.action.LiveRoomDataState_CurrentAnchorUidAction;
import com.yy.datacenter.action.LiveRoomDataState_CurrentOwUidAction;
import com.yy.datacenter.action.LiveRoomDataState_CurrentRunningPluginIdAction;
import com.yy.datacenter.action.LiveRoomDataState_CurrentSocialOwnerUidAction;
import com.yy.datacenter.action.LiveRoomDataState_CurrentVoiceRoomOwnerUidAction;
import com.yy.datacenter.action.LiveRoomDataState_UnderCoverStartAction;
import com.yy.mobile.model.Reducer;
import com.yy.mobile.model.StateAction;
import com.yy.mobile.model.StateChangedListener2;
import com.yy.mobile.model.Store;

import java.util.List;

import io.reactivex.disposables.Disposable;

/** Stand-in for the host app's com.yy.datacenter.LiveRoomDataCenter: the live room's store (INSTANCE). */
public class LiveRoomDataCenter {
    public static final Store<LiveRoomDataState> INSTANCE =
            new Store<>(new LiveRoomDataState(), LiveRoomDataCenter::reduce);

    public static void init(List<Reducer<LiveRoomDataState>> extraReducers) {
        INSTANCE.reset(new LiveRoomDataState(), extraReducers);
    }

    public static Disposable subscribe(StateChangedListener2<LiveRoomDataState> listener) {
        return INSTANCE.subscribe(listener);
    }

    private static LiveRoomDataState reduce(LiveRoomDataState state, StateAction action) {
        LiveRoomDataState s = state.copy();
        if (action instanceof LiveRoomDataState_CameraFocusEnableAction) {
            s.cameraFocusEnable = ((LiveRoomDataState_CameraFocusEnableAction) action).isCameraFocusEnable();
        } else if (action instanceof LiveRoomDataState_CurrentAnchorUidAction) {
            s.currentAnchorUid = ((LiveRoomDataState_CurrentAnchorUidAction) action).getCurrentAnchorUid();
        } else if (action instanceof LiveRoomDataState_CurrentOwUidAction) {
            s.currentOwUid = ((LiveRoomDataState_CurrentOwUidAction) action).getCurrentOwUid();
        } else if (action instanceof LiveRoomDataState_CurrentRunningPluginIdAction) {
            s.currentRunningPluginId = ((LiveRoomDataState_CurrentRunningPluginIdAction) action).getCurrentRunningPluginId();
        } else if (action instanceof LiveRoomDataState_CurrentSocialOwnerUidAction) {
            s.currentSocialOwnerUid = ((LiveRoomDataState_CurrentSocialOwnerUidAction) action).getCurrentSocialOwnerUid();
        } else if (action instanceof LiveRoomDataState_UnderCoverStartAction) {
            s.underCoverStart = ((LiveRoomDataState_UnderCoverStartAction) action).isUnderCoverStart();
        } else if (action instanceof LiveRoomDataState_CurrentVoiceRoomOwnerUidAction) {
            s.currentVoiceRoomOwnerUid = ((LiveRoomDataState_CurrentVoiceRoomOwnerUidAction) action).getCurrentVoiceRoomOwnerUid();
        } else {
            return state;
        }
        return s;
    }
}
