/*
 * Watches the live-room state and re-requests the exit-live-room config through the owning
 * ActiveUserCoreImpl. It reads anchorUid from that core rather than from the event arguments. The
 * pending timer is kept in the core's shared requestDsp field. Each time the anchorUid is
 * positive, that timer is disposed and replaced, so only the most recently scheduled timer can
 * call requestExitLiveRoomConfig.
 */
package com.yy.mobile.plugin.livebasebiz.slidefocus.activeuser

import com.yy.datacenter.LiveRoomDataState
import com.yy.datacenter.action.LiveRoomDataState_CurrentAnchorUidAction
import com.yy.datacenter.action.LiveRoomDataState_CurrentOwUidAction
import com.yy.mobile.model.StateAction
import com.yy.mobile.model.StateChangedEventArgs
import com.yy.mobile.model.StateChangedListener2
import com.yy.mobile.util.RxUtils
import com.yy.mobile.util.log.MLog

import io.reactivex.Observable

import java.util.ArrayList
import java.util.concurrent.TimeUnit

class AnchorUidChangeListener internal constructor(private val outer: ActiveUserCoreImpl) : StateChangedListener2<LiveRoomDataState>() {

    /**
     * Only these two action types wake the listener, and a change to either uid leads to the same
     * reload.
     */
    override fun getInterestedActionTypes(): List<Class<out StateAction>> {
        val list = ArrayList<Class<out StateAction>>()
        list.add(LiveRoomDataState_CurrentOwUidAction::class.java)
        list.add(LiveRoomDataState_CurrentAnchorUidAction::class.java)
        return list
    }

    override fun onStateChanged(eventArgs: StateChangedEventArgs<LiveRoomDataState>?) {
        val anchorUid = outer.anchorUid
        MLog.info(TAG, "onStateChanged anchorUid=$anchorUid")
        // A zero or negative anchorUid leaves any already scheduled timer in place, so an earlier
        // pending request can still fire.
        if (anchorUid > 0) {
            RxUtils.dispose(outer.requestDsp)
            // Delay the config request so that rapid uid changes only trigger the latest one
            outer.requestDsp = Observable.timer(1000, TimeUnit.MILLISECONDS).subscribe { outer.requestExitLiveRoomConfig() }
        }
    }
}
