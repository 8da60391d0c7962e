/*
 * Checks whether the current anchor may start a small-goal activity, opens the entry component as
 * a dialog when allowed, and sends the start request. The path runs from
 * requestAndTurnOnXiaoMuBiao through a status query to turnOn, which shows
 * MobileLiveXiaoMuBiaoEntryComponent on the current activity. requestStartXiaoMuBiao posts
 * StartSuccessEvent on success, and the event binder routes it to that component. Both requests
 * put their Gson-serialized request object into the query string. The only shared state is
 * entranceStatus, cached from the last status response.
 */
package com.yy.mobile.plugin.livebasebiz.xiaomubiao

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.google.gson.Gson
import com.yy.mobile.RxBus
import com.yy.mobile.http.RequestManager
import com.yy.mobile.plugin.livebasebiz.xiaomubiao.bean.XiaoMuBiaoStartReq
import com.yy.mobile.plugin.livebasebiz.xiaomubiao.bean.XiaoMuBiaoStartRsp
import com.yy.mobile.plugin.livebasebiz.xiaomubiao.bean.XiaoMuBiaoStatusReq
import com.yy.mobile.plugin.livebasebiz.xiaomubiao.bean.XiaoMuBiaoStatusRsp
import com.yy.mobile.plugin.livebasebiz.xiaomubiao.event.StartSuccessEvent
import com.yy.mobile.sdkwrapper.flowmanagement.base.util.ActivityCheckUtils
import com.yy.mobile.startlive.api.anchor.LiveBizTypeHolder
import com.yy.mobile.util.activity.YYActivityManager
import com.yy.mobile.util.log.MLog
import com.garvato.core.EnvUriSetting
import tv.athena.util.toast.ToastUtil

object XiaoMuBiaoUtil {

    private const val TAG = "XiaoMuBiaoUtil"

    /**
     * The base is chosen once, when the object initializes. Any setting other than Product uses
     * the test host, and the JSON request is appended after the data parameter.
     */
    private val GET_STATUS_URL = if (EnvUriSetting.getUriSetting() != EnvUriSetting.Product) {
        "http://activity-test.example/2018SmallGoal/?data="
    } else {
        "http://activity-static.example/2018SmallGoal/?data="
    }

    /**
     * The production host differs from the status URL's, while the non-Product host is the same.
     */
    private val START_URL = if (EnvUriSetting.getUriSetting() != EnvUriSetting.Product) {
        "http://activity-test.example/2018SmallGoal/?data="
    } else {
        "http://activity.example/2018SmallGoal/?data="
    }

    /**
     * Replaced on every parsed status response, even when its result is non-zero. It is null
     * before the first response and whenever Gson parses an empty body to null.
     */
    private var entranceStatus: XiaoMuBiaoStatusRsp? = null
    fun getEntranceStatus() = entranceStatus

    fun requestAndTurnOnXiaoMuBiao() {
        // A link-mic session stops the flow with a toast before any request is sent.
        if (LiveBizTypeHolder.getInstance().isLinkMic()) {
            ToastUtil.showToast("当前正在连麦", 0)
            return
        }
        val reqData = XiaoMuBiaoStatusReq()

        RequestManager.instance().submitStringQueryRequest(
            GET_STATUS_URL + Gson().toJson(reqData), null, {
                MLog.info(TAG, "requestAndTurnOnXiaoMuBiao response: $it")
                try {
                    entranceStatus = Gson().fromJson(it, XiaoMuBiaoStatusRsp::class.java)
                    entranceStatus?.let {
                        // A non-zero result shows a retry toast without reading the anchor status.
                        if (it.result != 0) {
                            ToastUtil.showToast("请稍后重试", 0)
                        } else {
                            // anchor status: 0 not allowed, 1 can be started, 2 already started
                            when (it.extendInfo?.decodeAnchorStatus()) {
                                // A null extendInfo, or any status other than 0, 1 or 2, falls to
                                // the empty else branch and shows nothing.
                                0 -> ToastUtil.showToast("当前不可开启", 0)
                                1 -> turnOn()
                                2 -> ToastUtil.showToast("当前频道已开启小目标了哦～", 0)
                                else -> {}
                            }
                        }
                    }
                } catch (e: Exception) {
                    // Malformed JSON lands here and shows a generic failure toast.
                    MLog.info(TAG, "requestAndTurnOnXiaoMuBiao response: $e")
                    ToastUtil.showToast("请求失败，请稍后重试", 0)
                }
            }, {
                // A transport failure on the status query is only logged and shows no toast.
                MLog.info(TAG, "requestAndTurnOnXiaoMuBiao error: $it")
            }, true
        )
    }

    private fun turnOn() {
        // If no valid FragmentActivity is current, no dialog is shown.
        getActivity()?.let {
            val fragment = MobileLiveXiaoMuBiaoEntryComponent()
            fragment.show(it.supportFragmentManager, Bundle())
        }
    }

    /**
     * Every numeric argument is stored as a string in extendInfo, so a targetNum of 100 is sent as
     * "100".
     */
    fun requestStartXiaoMuBiao(content: String, giftMode: Int, giftType: Int, giftPicUrl: String, targetNum: Int, durationMins: Int, lotteryRule: Int) {
        val req = XiaoMuBiaoStartReq()
        req.extendInfo.content = content
        req.extendInfo.giftMode = giftMode.toString()
        req.extendInfo.giftType = giftType.toString()
        req.extendInfo.giftPicUrl = giftPicUrl
        req.extendInfo.targetNum = targetNum.toString()
        req.extendInfo.durationMins = durationMins.toString()
        req.extendInfo.lotteryRule = lotteryRule.toString()
        val reqData = req
        RequestManager.instance().submitStringQueryRequest(
            START_URL + Gson().toJson(reqData), null, {
                MLog.info(TAG, "requestAndTurnOnXiaoMuBiao response: $it")
                try {
                    val rsp = Gson().fromJson(it, XiaoMuBiaoStartRsp::class.java)
                    // On failure, a toast appears only when the decoded failure text is non-empty.
                    // A null extendInfo or empty text shows nothing.
                    if (rsp.result != 0) {
                        rsp.extendInfo?.decodeFailedtxt()?.let {
                            if (it.isNotEmpty()) {
                                ToastUtil.showToast(it, 0)
                            }
                        }
                    } else {
                        // Only components whose binder has already subscribed receive this event.
                        RxBus.getDefault().post(StartSuccessEvent())
                    }
                } catch (e: Exception) {
                    MLog.info(TAG, "requestStartXiaoMuBiao response: $e")
                    ToastUtil.showToast("请求失败，请稍后重试", 0)
                }
            }, {
                MLog.info(TAG, "requestStartXiaoMuBiao error: $it")
                // Unlike the status query, a transport failure here also tells the user to check
                // the network.
                ToastUtil.showToast("小目标开启失败，请检查网络", 0)
            }, true
        )
    }

    private fun getActivity(): FragmentActivity? {
        val activity = YYActivityManager.getCurrentActivity()
        // Both checks are needed because turnOn uses supportFragmentManager, which only
        // FragmentActivity provides.
        return if (ActivityCheckUtils.checkActivityValid(activity) && activity is FragmentActivity) {
            activity
        } else {
            null
        }
    }
}
