/*
 * Maps the ILiveDataCenterApi getters and setters for the social owner uid and the
 * under-cover-start flag onto the LiveRoomDataCenter singleton. Reads come from its current state,
 * and writes are dispatched as actions instead of changing the state object directly.
 */
package com.yy.mobile.plugin.livebasebiz.livedatacenter;

import com.duowan.mobile.livebasebiz.livedatacenter.ILiveDataCenterApi;
import com.yy.datacenter.LiveRoomDataCenter;
import com.yy.datacenter.action.LiveRoomDataState_CurrentSocialOwnerUidAction;
import com.yy.datacenter.action.LiveRoomDataState_UnderCoverStartAction;

public class LiveDataCenterApiImpl extends ILiveDataCenterApi {

    public LiveDataCenterApiImpl() {
        super();
    }

    @Override
    public long getSocialOwUid() {
        return LiveRoomDataCenter.INSTANCE.getState().getCurrentSocialOwnerUid();
    }

    @Override
    public void setSocialOwUid(long uid) {
        LiveRoomDataCenter.INSTANCE.dispatch(new LiveRoomDataState_CurrentSocialOwnerUidAction(uid));
    }

    @Override
    public boolean getUnderCoverStart() {
        return LiveRoomDataCenter.INSTANCE.getState().isUnderCoverStart();
    }

    @Override
    public void setUnderCoverStart(boolean status) {
        LiveRoomDataCenter.INSTANCE.dispatch(new LiveRoomDataState_UnderCoverStartAction(status));
    }
}
