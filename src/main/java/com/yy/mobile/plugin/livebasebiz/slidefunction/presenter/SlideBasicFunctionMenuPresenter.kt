/*
 * Handles clicks on the live room's bottom function buttons, which cover private chat, reports,
 * hang up, the sub channel list, the audio/video mode switch, scoring, the authority popup, live
 * control and the plugin center. Most click methods first check the activity they receive. Each
 * one then posts a bus event, opens a screen through a core, the report api or the router, or
 * sends a statistic event. The only state this class holds is the authority popup. That popup is
 * created on each show, dismissed in onDestroyView and released in onDestroy, so the host should
 * call these lifecycle methods in that order.
 */
package com.yy.mobile.plugin.livebasebiz.slidefunction.presenter

import android.app.Activity

import androidx.fragment.app.FragmentActivity

import com.alibaba.android.arouter.launcher.ARouter
import com.duowan.mobile.basemedia.api.LiveRoomRxBus
import com.duowan.mobile.basemedia.api.channel.ChannelApi
import com.duowan.mobile.basemedia.api.channel.ChannelLoginPowerApi
import com.duowan.mobile.basemedia.api.channel.hiidoStatistic.IHiddoStatisticChannelCore
import com.duowan.mobile.basemedia.api.statistic.LiveRoomStatisticUtils
import com.duowan.mobile.livebasebiz.api.LiveBizApiManager
import com.duowan.mobile.livebasebiz.event.IProfileBasicClient_showPrivateChatFragment_EventArgs
import com.duowan.mobile.livebasebiz.events.RecordResponseEventArgs
import com.duowan.mobile.livebasebiz.privatechat.IPrivateChatCore
import com.yy.datacenter.LiveRoomDataCenter
import com.yy.mobile.RxBus
import com.yy.mobile.bizmodel.login.LoginUtil
import com.yy.mobile.livebizwrapper.plugincenter.PluginHiidoStatistic
import com.yy.mobile.livebizwrapper.plugincenter.ui.PluginCenterBuilder
import com.yy.mobile.plugin.livebasebiz.slidefunction.statistic.SlideMenuFunctionStatistic
import com.yy.mobile.plugin.livebasebiz.slidefunction.view.widget.AuthoritySelectPopup
import com.yy.mobile.sdkwrapper.flowmanagement.api.audience.playstatus.VideoPlayStatusEventHandler
import com.yy.mobile.sdkwrapper.flowmanagement.base.util.ActivityCheckUtils
import com.yy.mobile.ui.basicchanneltemplate.component.IComponentRoot
import com.yy.mobile.util.NetworkUtils
import com.yy.mobile.util.log.MLog
import com.garvato.core.CoreFactory
import com.garvato.core.businesstranport.IBridgeToMainPluginCore
import com.garvato.core.media.IMediaCoreForAudience
import com.garvato.core.statistic.IHiidoStatisticCore

/**
 * The sub channel list is opened for a result with this request code, so the calling activity can
 * tell that result apart.
 */
private const val REQUEST_CODE_FROM_CHANNEL = 10001

/**
 * 底部功能按钮的点击在这里处理
 *
 */
class SlideBasicFunctionMenuPresenter {

    companion object {
        private const val TAG = "SlideBasicFunctionPresenter"
    }

    /**
     * Replaced on every showAuthoritySelectPopup call and set to null in onDestroy.
     */
    private var authoritySelectPopup: AuthoritySelectPopup? = null

    fun onCreate() {
        MLog.info(TAG, "onCreate")
    }

    fun onDestroyView() {
        MLog.info(TAG, "onDestroyView")

        // The popup is dismissed only while its activity is valid, and dismissAllowingStateLoss
        // still works after the activity state has been saved.
        if (ActivityCheckUtils.checkActivityValid(authoritySelectPopup?.activity)) {//處理權限窗口
            authoritySelectPopup?.dismissAllowingStateLoss()
        }
    }

    fun onDestroy() {
        MLog.info(TAG, "onDestroy")

        // Releases the popup reference after onDestroyView has already dismissed it.
        authoritySelectPopup = null
    }

    // 私信
    fun privateChat(activity: Activity?) {
        // The uid stays 0 when there is no last message, and also when both ends of that message
        // are the current user, so the event is then posted with 0.
        var uid: Long = 0
        // The unread count is reset before the login check, so it is cleared even when the user
        // ends up at the login dialog.
        CoreFactory.getCore(IPrivateChatCore::class.java).resetUnReadMessageCount()
        if (LoginUtil.isLogined()) {
            val lastMessage = CoreFactory.getCore(IPrivateChatCore::class.java).lastChannelOneChat0neMessage
            if(lastMessage != null) {
                // Picks the other party of the last message. For example, a message from 100 to
                // 200 while the current uid is 200 gives 100, and a message from 200 to 300 gives
                // 300.
                if(lastMessage.formUid != LoginUtil.getUid()) {
                    uid = lastMessage.formUid
                } else if(lastMessage.toUid != LoginUtil.getUid()) {
                    uid = lastMessage.toUid
                }
            }
            RxBus.getDefault().post(IProfileBasicClient_showPrivateChatFragment_EventArgs(uid))
            CoreFactory.getCore(IHiidoStatisticCore::class.java).sendEventStatistic(LoginUtil.getUid(), "51032", "0010")
        } else if (activity != null && ActivityCheckUtils.checkActivityValid(activity)) {
            CoreFactory.getCore(IBridgeToMainPluginCore::class.java)?.showLoginDialog(activity)
        }
    }

    // 举报
    fun reportUser(activity: FragmentActivity?) {
        if (activity != null) {
            var reportUid = ChannelApi.Factory.get().currentTopMicId//主持或者ow麦爬返回主持uid
            // A value of 0 means no top mic user was found, so the report falls back to the
            // channel owner uid.
            if (reportUid == 0L) {
                reportUid = ChannelApi.Factory.get().channelOwUid//观众爬上返回ow uid
            }
            LiveBizApiManager.getLiveReportApi().showReport(activity, reportUid);
        }
    }

    // 语音举报
    fun reportSoundUser(activity: FragmentActivity?) {
        if (activity != null) {
            // The user reported here is the current owner uid held by the live room data center.
            LiveBizApiManager.getLiveReportApi().showSoundReport(activity, LiveRoomDataCenter.INSTANCE.state.currentOwUid);
        }
    }

    // 语音举报
    fun voiceRoomReportSoundUser(activity: FragmentActivity?, reportUid: Long) {
        if (activity != null) {
            LiveBizApiManager.getLiveReportApi().showReport(activity, reportUid);
        }
    }

    // 挂断
    fun hangUpLiveRoom(activity: Activity?) {
        // The statistic is sent before the activity check, so it counts the click even when finish
        // is skipped.
        LiveRoomStatisticUtils.liveRoomHangUpStatisticMenuClick()
        if (activity != null && ActivityCheckUtils.checkActivityValid(activity)) {
            activity.finish()
        }
    }

    fun subChannel(activity: Activity?) {
        if (activity == null) {
            return
        }
        // Without a strictly available network the click does nothing, not even the statistic.
        if (!NetworkUtils.isNetworkStrictlyAvailable(activity)) {
            return
        }
        ARouter.getInstance().build("/Live/SubChannelList").navigation(activity, REQUEST_CODE_FROM_CHANNEL);
        // The statistic is sent only if the activity is still valid after the navigation call.
        if (ActivityCheckUtils.checkActivityValid(activity)) {
            SlideMenuFunctionStatistic.reportSubChannel()
        }
    }

    /**
     * 视频音频模式切换
     */
    fun onSwitchVideoAudioModeClick() {
        MLog.info(TAG, "onSwitchVideoAudioModeClick called")
        // Event "0056" is sent while any video is playing, and also when all video is stopped and
        // the channel has no video. Event "0055" is sent only when all video is stopped while the
        // channel has video.
        if (!VideoPlayStatusEventHandler.getInstance().isAllVideoStop) {
            CoreFactory.getCore(IHiddoStatisticChannelCore::class.java).sendEventStatistic_Channel(LoginUtil.getUid(), "51001", "0056")
        } else {
            if (!CoreFactory.getCore(IMediaCoreForAudience::class.java).channelHasVideo()) {
                CoreFactory.getCore(IHiddoStatisticChannelCore::class.java).sendEventStatistic_Channel(LoginUtil.getUid(), "51001", "0056")
            } else {
                CoreFactory.getCore(IHiddoStatisticChannelCore::class.java).sendEventStatistic_Channel(LoginUtil.getUid(), "51001", "0055")
            }
        }

    }

    // 打分
    fun showScore() {
        // Scoring only posts the event, and its subscribers on LiveRoomRxBus do the work.
        LiveRoomRxBus.getInstance().post(RecordResponseEventArgs())
    }

    //显示权限窗口
    fun showAuthorityManager(activity: Activity?) {
        CoreFactory.getCore(IHiidoStatisticCore::class.java).sendEventStatistic(LoginUtil.getUid(), "51710", "0001", PluginHiidoStatistic.getBaseProperty())
        showAuthoritySelectPopup(activity)
    }

    //显示直播控制窗口
    fun liveControl(activity: Activity?, isNewTab:Boolean = false) {
        // An invalid activity returns here, before any navigation or statistic.
        if (!ActivityCheckUtils.checkActivityValid(activity)) {
            return

        }
        // The !! operators throw if the channel api or the login power api factory returns null.
        val topSid: Long = ChannelApi.Factory.get()!!.currentChannelInfo.topSid
        val subSid: Long = ChannelApi.Factory.get()!!.currentChannelInfo.subSid
        // VP is checked before OW, so a user with both powers is sent to the settings screen.
        if (ChannelLoginPowerApi.Factory.get()!!.isChannelVP) {
            if (CoreFactory.getCore(IBridgeToMainPluginCore::class.java) != null) {
                CoreFactory.getCore(IBridgeToMainPluginCore::class.java)!!
                    .navToLiveRoomSetting(activity, topSid, subSid)
            }
        } else if (ChannelLoginPowerApi.Factory.get()!!.isChannelOW) {
            if (CoreFactory.getCore(IBridgeToMainPluginCore::class.java) != null) {
                // isNewTab is forwarded only when true, and false uses the overload without it.
                if (isNewTab) {
                    CoreFactory.getCore(IBridgeToMainPluginCore::class.java)!!
                        .navToLiveRoomManage(activity, topSid, subSid, isNewTab)
                } else {
                    CoreFactory.getCore(IBridgeToMainPluginCore::class.java)!!
                        .navToLiveRoomManage(activity, topSid, subSid)
                }
                
            }
        }
        // Sent for every valid activity, even when the user has neither the VP nor the OW power
        // and nothing opens.
        CoreFactory.getCore(IHiddoStatisticChannelCore::class.java).sendEventStatistic_Channel(LoginUtil.getUid(), "51022", "0010")

    }

    //显示插件关键字弹窗
    fun showPluginCenterComponent(root: IComponentRoot?, activity: FragmentActivity?) {
        // The statistic is sent even when root is null and nothing is shown.
        CoreFactory.getCore(IHiidoStatisticCore::class.java).sendEventStatistic(LoginUtil.getUid(), "51710", "0002", PluginHiidoStatistic.getBaseProperty())
        // Because activity is typed FragmentActivity?, this is check here only rules out null.
        if (root != null && activity is FragmentActivity)
            PluginCenterBuilder.create()
                    .setIsOw(ChannelLoginPowerApi.Factory.get()!!.isChannelOW)
                    .show(activity, root)
    }

    fun dismissAuthoritySelectPopup(activity: Activity?) {
        if (activity != null && ActivityCheckUtils.checkActivityValid(activity)) {
            // The safe call makes this a no-op when no popup was ever created or onDestroy has
            // already run.
            authoritySelectPopup?.dismissAllowingStateLoss()
        }
    }

    private fun showAuthoritySelectPopup(activity: Activity?) {
        if (activity != null && ActivityCheckUtils.checkActivityValid(activity) && activity is FragmentActivity) {
            authoritySelectPopup = AuthoritySelectPopup()
            // isShow lives on the popup class and is shared by every instance, so while it is true
            // no further popup is shown from any presenter.
            if (!AuthoritySelectPopup.isShow) {
                AuthoritySelectPopup.isShow = true
                authoritySelectPopup?.show(activity.supportFragmentManager, "AuthoritySelectPopup")
            } //防止重复弹窗
        }
    }
}
