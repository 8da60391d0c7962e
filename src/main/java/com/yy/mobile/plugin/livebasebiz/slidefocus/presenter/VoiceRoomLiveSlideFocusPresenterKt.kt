/*
 * Top-level helpers that read the current voice-room owner uid from the shared room state.
 */
@file:JvmName("VoiceRoomLiveSlideFocusPresenterKt")

package com.yy.mobile.plugin.livebasebiz.slidefocus.presenter

import com.yy.datacenter.LiveRoomDataCenter
import com.yy.mobile.bizmodel.login.LoginUtil
import com.yy.mobile.util.log.MLog

 private const val TAG = "VoiceRoomLiveSildeFoucusPresenter"

fun isVoiceRoomAnchor(): Boolean {
    val loginUid = LoginUtil.getUid()
    val roomOwnerUid = LiveRoomDataCenter.INSTANCE.getState().getCurrentVoiceRoomOwnerUid()
    MLog.info(TAG,"isAnchor loginUid=%s,roomOwnerUid=%s", loginUid, roomOwnerUid)
    // A zero on either side gives false, so equal zero uids never count as the anchor.
    if (loginUid != 0L && roomOwnerUid != 0L && loginUid == roomOwnerUid) {
        return true
    }
    return false
}

fun getVoiceRoomAid(): Long?{
    // Returns the owner uid as read, with zero included.
    return LiveRoomDataCenter.INSTANCE.getState().getCurrentVoiceRoomOwnerUid()
}
