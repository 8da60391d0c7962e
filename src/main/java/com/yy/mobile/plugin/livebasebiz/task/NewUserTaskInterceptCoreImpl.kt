/*
 * Decides whether to show one of two new-user retention popups, then shows it.
 * canShowNewUserTaskPop combines the in-memory flags set through setTaskRegister and isShowCashPop
 * with two persisted "already shown" flags, and picks either the WeChat popup or the cash popup. A
 * chosen popup is opened by realShowPop through ARouter, its flag is saved so it shows only once,
 * and a showRetainPopup event is posted on RxBus for the web layer. Callers should set both
 * in-memory flags before asking for the check.
 */
package com.yy.mobile.plugin.livebasebiz.task

import android.app.Activity
import android.text.TextUtils
import com.alibaba.android.arouter.launcher.ARouter
import com.yy.android.sniper.annotation.sneak.DartsRegister
import com.yy.mobile.RxBus
import com.yy.mobile.livebizwrapper.events.IWebViewRunJsFunEvent
import com.yy.mobile.livebizwrapper.task.INewUserTaskInterceptCore
import com.yy.mobile.util.activity.YYActivityManager
import com.yy.mobile.util.json.JsonParser
import com.yy.mobile.util.log.MLog
import com.yy.mobile.util.pref.CommonPref
import com.garvato.core.AbstractBaseCore
import com.garvato.core.CoreFactory
import com.garvato.core.task.INewUserTaskCore

@DartsRegister(dependent = INewUserTaskInterceptCore::class)
class NewUserTaskInterceptCoreImpl : AbstractBaseCore(), INewUserTaskInterceptCore {

    /**
     *该App是否参加新人任务
     */
    private var isTaskRegister = false

    /**
     * 是否显示好友提现弹窗
     */
    private var isShowCashPop = false

    /**
     * @param isRegister 新人任务是否注册上
     */
    fun setTaskRegister(isRegister: Boolean) {
        // Until this is set to true, canShowNewUserTaskPop always returns false.
        isTaskRegister = isRegister
    }

    fun isTaskRegister() = isTaskRegister

    /**
     * 真正的去显示弹窗，通过arouter方式显示
     */
    fun realShowPop(url: String?) {
        MLog.info(TAG, "realShowPop url :$url")
        // A null or empty url is logged but nothing is opened.
        if (!TextUtils.isEmpty(url)) {
            //先调用顶部
            val activity: Activity? =
                YYActivityManager.getCurrentActivity() ?: YYActivityManager.getMainActivity()

            // Navigation runs on the top activity, or on the main activity when there is no
            // current one.
            ARouter.getInstance().build(url).navigation(activity)
        }
    }

    /**
     * 检查各个弹窗是否可以显示
     */
    fun canShowNewUserTaskPop(): Boolean {
        // Both keys start as false and are set to true only by this method after their popup is
        // shown.
        val wePoP = CommonPref.instance().getBoolean("task_we_pop_sp_key", false)
        val cashPoP = CommonPref.instance().getBoolean("task_cash_pop_sp_key", false)

        MLog.info(
            TAG,
            "canShowNewUserTaskPop isTaskRegister: $isTaskRegister isShowCashPop: $isShowCashPop wePoP: $wePoP cashPoP: $cashPoP"
        )

        //配置注册上了，忽略已展示过 两个弹窗 的
        if (isTaskRegister && !(wePoP && cashPoP)) {
            val retainWePopup1 =
                CoreFactory.getCore(INewUserTaskCore::class.java)?.configInfo?.wechatRetainUrl
            val cashRetainPopUrl =
                CoreFactory.getCore(INewUserTaskCore::class.java)?.configInfo?.cashTaskRetainUrlInRoom

            val isWxSubscribe = CoreFactory.getCore(INewUserTaskCore::class.java).isWxSubscribe
            MLog.info(TAG, "canShowNewUserTaskPop isWxSubscribe: $isWxSubscribe")
            // The WeChat popup is only a candidate while the user is not subscribed. The cash
            // popup needs a subscribed user and isShowCashPop set to true.
            if (!wePoP && !isWxSubscribe) {//展现微信弹窗

                // A missing URL returns false without saving the flag, so a later call can try
                // again.
                if (retainWePopup1 == null || retainWePopup1.isEmpty()) {
                    //无效地址
                    return false
                }
                //有效的真正展示
                realShowPop(retainWePopup1)
                CommonPref.instance().putBoolean("task_we_pop_sp_key", true)

                //给web层发通知展示上层弹窗
                val map1 = mapOf("show" to "1") //展示

                val jsonData = JsonParser.toJson(map1)
                RxBus.getDefault().post(IWebViewRunJsFunEvent("showRetainPopup", jsonData!!))
                return true
            } else if (!cashPoP && isWxSubscribe && isShowCashPop) {

                if (cashRetainPopUrl == null || cashRetainPopUrl.isEmpty()) {
                    //无效地址
                    return false
                }
                //有效的真正展示
                realShowPop(cashRetainPopUrl)
                CommonPref.instance().putBoolean("task_cash_pop_sp_key", true)

                //给web层发通知展示上层弹窗
                val map = mapOf("show" to "1") //展示

                val jsonData = JsonParser.toJson(map)
                RxBus.getDefault().post(IWebViewRunJsFunEvent("showRetainPopup", jsonData!!))
                return true
            } else {
                return false
            }
        } else {
            return false
        }
    }

    /**
     * Despite its name, this only stores the value used by the cash popup branch.
     */
    fun isShowCashPop(isShow: Boolean) {
        isShowCashPop = isShow
    }

    companion object {
        const val TAG = "NewUserTaskActiveCoreImpl"
    }
}
