/*
 * Adapts the shared slide-function presenter to voice rooms: it never shows the slide-down guide,
 * sends reports against the room owner, and resets three plugin property configs on destroy.
 */
package com.yy.mobile.plugin.livebasebiz.slidefunction.presenter

import com.duowan.mobile.livebasebiz.pluginsconfig.IPluginPropertyCore
import com.duowan.mobile.livebasebiz.pluginsconfig.PluginLivePropKey
import com.yy.datacenter.LiveRoomDataCenter
import com.yy.mobile.plugin.livebasebiz.slidefunction.view.VoiceRoomSlideFunctionComponent
import com.yy.mobile.util.log.MLog
import com.garvato.core.CoreFactory

/**
 * 语音房间的功能按钮的Presenter
 *
 */
class VoiceRoomSlideFunctionPresenter : SlideFunctionBasePresenter<VoiceRoomSlideFunctionComponent>() {

    companion object {
        private const val TAG = "VoiceRoomSlideFunctionPresenter"
    }

    override fun onDestroy() {
        super.onDestroy()
        MLog.info(TAG, "onDestroy")
        // Each call looks up the core again and is skipped if it is null; visible set and expand
        // switch are cleared to null, light control goes back to true.
        CoreFactory.getCore(IPluginPropertyCore::class.java)?.addCustomerConfig(PluginLivePropKey.SlideFunctionItemVisibleSet.key, null)
        CoreFactory.getCore(IPluginPropertyCore::class.java)?.addCustomerConfig(PluginLivePropKey.SlideFunctionLightControl.key, true)
        CoreFactory.getCore(IPluginPropertyCore::class.java)?.addCustomerConfig(PluginLivePropKey.InteractiveExpandSwitchSet.key, null)
    }

    override fun needShowSlideDownGuide(): Boolean {
        return false
    }

    override fun callReport() {
        // The owner uid is read from room state at report time; nothing is sent when the basic
        // function presenter is null.
        val voiceRoomOwUid = LiveRoomDataCenter.INSTANCE.state.currentVoiceRoomOwnerUid
        getBasicFunctionPresenter()?.voiceRoomReportSoundUser(getView()?.activity, voiceRoomOwUid)
    }
}
