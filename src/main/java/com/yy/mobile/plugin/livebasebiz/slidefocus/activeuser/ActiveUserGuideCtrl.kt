/*
 * Drives a side guide tag in a live room from a Sidebar config, deciding from scene, fullscreen
 * state and config whether the show and hide tags are visible, and scheduling timed swipe-in,
 * swipe-out and shake animations through the view. Config arrives via requestConfigAndHandle; when
 * the guide is enabled and the daily pop count allows it, a stayLength-second timer calls
 * autoSwipeIn, whose callback bumps a count persisted in CommonPref and starts a timer for
 * autoSwipeOut. The timer fields and the under-cover subscription are disposed before being
 * replaced, and all of them are released in onViewDestroy.
 */
package com.yy.mobile.plugin.livebasebiz.slidefocus.activeuser

import android.view.View
import com.duowan.mobile.basemedia.api.channel.ChannelApi
import com.duowan.mobile.basemedia.api.template.ViewingRoomApi
import com.duowan.mobile.basemedia.watchlive.template.BaseViewScene
import com.yy.datacenter.LiveRoomDataCenter
import com.yy.datacenter.LiveRoomDataState
import com.yy.datacenter.action.LiveRoomDataState_UnderCoverStartAction
import com.yy.mobile.bizmodel.login.LoginUtil
import com.yy.mobile.exposure.InactiveExposureManager
import com.yy.mobile.exposure.bean.Sidebar
import com.yy.mobile.livebizwrapper.officialchannel.IChannelOfficialInfoCore
import com.yy.mobile.model.StateAction
import com.yy.mobile.model.StateChangedEventArgs
import com.yy.mobile.model.StateChangedListener2
import com.yy.mobile.util.RxUtils
import com.yy.mobile.util.ScreenUtil
import com.yy.mobile.util.log.MLog
import com.yy.mobile.util.pref.CommonPref
import com.garvato.core.CoreFactory
import com.garvato.core.statistic.IHiidoStatisticCore
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import java.util.ArrayList
import java.util.concurrent.TimeUnit

/**
 * 激活配置的滑窗提示
 */
class ActiveUserGuideCtrl(val view: IActiveUserGuideView?) {
    private var config: Sidebar? = null
    /**
     * Mirrors the persisted "shownCountOfDayKey": reloaded in isConfigAllow, zeroed when the day
     * is reset, and incremented only after a swipe-in completes.
     */
    internal var alreadyShownCount = 0
    private var shownDsp: Disposable? = null
    private var hideDsp: Disposable? = null
    private var showShakeAnimDsp: Disposable? = null
    private var mConfigAndHandleDisposable: Disposable? = null
    private var mIsUnderCoverDsp: Disposable? = null

    /**
     * The base-scene check needs no config, so it can run before the config emission arrives.
     */
    fun onViewCreated() {
        MLog.info(TAG, "onViewCreated")
        requestConfigAndHandle()
        // 获取到当前窗口状态，若是base场景，直接显示
        showGuideTagWithScene()
        // 订阅落地页开始状态
        registerUnderCoverStateListener()
    }

    fun onViewDestroy() {
        MLog.info(TAG, "onViewDestroy")
        RxUtils.dispose(shownDsp)
        RxUtils.dispose(hideDsp)
        RxUtils.dispose(showShakeAnimDsp)
        RxUtils.dispose(mConfigAndHandleDisposable)
        RxUtils.dispose(mIsUnderCoverDsp)

    }

    /**
     * Pending swipe timers are cancelled and are not restarted when returning to portrait. In
     * portrait, the entertainment path shows the show tag only when showRecmdFlag == 1, while the
     * GENERAL base scene shows both tags unconditionally.
     */
    fun onOrientationChange(isLandscape: Boolean) {
        MLog.info(TAG, "onOrientationChange isLandscape=" + isLandscape)
        cancelDelayTask()
        if (isLandscape) {
            view?.setHideGuideTagVisibility(View.GONE)  // 先隐藏，实际上是否进行显示，由每个case独立控制
            view?.setShowGuideTagVisibility(View.GONE)
        } else {
            if (isActiveUseGuideEnable()) {
                view?.setShowGuideTagVisibility(if (config != null && config!!.showRecmdFlag == 1) View.VISIBLE else View.GONE)
                view?.setHideGuideTagVisibility(View.VISIBLE)
            }
            if (isBaseViewScene()) {
                view?.setShowGuideTagVisibility(View.VISIBLE)
                view?.setHideGuideTagVisibility(View.VISIBLE)
            }
        }
    }

    // 落地页开始时需要隐藏图标，不影响当期内部状态
    fun registerUnderCoverStateListener() {
        RxUtils.dispose(mIsUnderCoverDsp)
        // Only UnderCoverStartAction is delivered; it hides the show tag alone, leaving the hide
        // tag, timers and counters untouched.
        mIsUnderCoverDsp = LiveRoomDataCenter.subscribe(object : StateChangedListener2<LiveRoomDataState>() {
            override fun getInterestedActionTypes(): List<Class<out StateAction>> {
                return ArrayList<Class<out StateAction>>().apply {
                    this.add(LiveRoomDataState_UnderCoverStartAction::class.java)
                }
            }

            override fun onStateChanged(eventArgs: StateChangedEventArgs<LiveRoomDataState>?) {
                MLog.info(TAG, "registerUnderCoverStateListener on arrive")
                // Uses plain let rather than ?.let, so the null check inside is what filters a
                // missing state.
                eventArgs?.state.let {
                    if (it != null && it.isUnderCoverStart && isOfficialProgram()) {
                        view?.setShowGuideTagVisibility(View.GONE)
                    }
                }
            }
        })
    }

    /**
     * Sends a statistics event, then restarts the shake chain: the callback given to autoShakeAnim
     * schedules another shake 60 seconds later.
     */
    fun showGuideTagWithScene() {
        if (isBaseViewScene()) {
            CoreFactory.getCore<IHiidoStatisticCore>(IHiidoStatisticCore::class.java).sendEventStatistic(LoginUtil.getUid(), "51001", "0100")
            view?.cancelGuideTagAnim()
            view?.setShowGuideTagVisibility(View.VISIBLE)
            view?.autoShakeAnim {
                startDelayShakeAnim()
            }
        }
    }

    fun isBaseViewScene(): Boolean {
        var currentScene = ViewingRoomApi.Factory.get().getCurrentScene()
        var isPortrait = isScreenPortrait()
        MLog.info(TAG, "showGuideTagWithScene currentScene: $currentScene " + "isPortrait: $isPortrait")
        // True only for the GENERAL scene while not fullscreen.
        return BaseViewScene.GENERAL == currentScene && isPortrait
    }

    /**
     * Requires the ENTERTAINMENT scene, non-fullscreen and a config passing configValid.
     */
    fun isActiveUseGuideEnable() = isSceneSupport() && isScreenPortrait() && configValid()

    // 新订阅用户逻辑，无需横竖屏限制
    fun isUserNewData() = isSceneSupport() && configValid()

    fun ruleId() = config?.ruleId

    /**
     * A value of -1 in any of the three fields marks the config invalid; any other value,
     * including 0, passes.
     */
    private fun configValid() = (config != null && config?.showRecmdFlag != -1 && config?.stayLength != -1 && config?.popCount != -1)

    /**
     * Each emission replaces config and re-evaluates visibility; an error clears config, so every
     * later configValid check fails.
     */
    private fun requestConfigAndHandle() {
        mConfigAndHandleDisposable = InactiveExposureManager.getInstance().configInfo.subscribe(Consumer { configData ->
            config = configData.sidebar
            MLog.info(TAG, config.toString())
            if (isActiveUseGuideEnable()) {
                view?.setHideGuideTagVisibility(View.VISIBLE)
                view?.setShowGuideTagVisibility(if (config?.showRecmdFlag == 1) View.VISIBLE else View.GONE)
                // The tag-shown statistic is sent only when the show tag is actually made visible
                // (flag 1).
                config?.run { if (config!!.showRecmdFlag == 1) StatisticUtil.staticTagShown() }
                if (isAllowAutoSwipe()) {
                    MLog.info("ActiveUserGuideCtrl", "allow auto swipe")
                    startDelayTaskForSwipeIn()
                }
            }
            if (isBaseViewScene()) {
                view?.setHideGuideTagVisibility(View.VISIBLE)
            }
        }, Consumer {
            MLog.info(TAG, "config fail : " + it.message)
            config = null
        })
    }

    fun cancelDelayTask() {
        MLog.debug(TAG, "cancel delay task")
        RxUtils.dispose(shownDsp)
        RxUtils.dispose(hideDsp)
    }

    /**
     * Each completed shake schedules the next, so shakes repeat every 60 seconds until
     * showShakeAnimDsp is disposed.
     */
    internal fun startDelayShakeAnim() {
        RxUtils.dispose(showShakeAnimDsp)
        showShakeAnimDsp = Observable.timer(60, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(Consumer {
            view?.autoShakeAnim {
                startDelayShakeAnim()
            }
        })
    }

    /**
     * Example: stayLength 10 and hideLength 3 give a swipe-in 10 seconds after config arrives and
     * a swipe-out 4 seconds after the swipe-in completes.
     */
    private fun startDelayTaskForSwipeIn() {
        val delay = getDelayInSeconds()
        MLog.info(TAG, "startDelayTaskForSwipeIn delay=" + delay)
        RxUtils.dispose(shownDsp)
        shownDsp = Observable.timer(delay, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(Consumer {
            view?.autoSwipeIn {
                // Counting only after completion means a timer cancelled by rotation or destroy
                // does not use up the daily quota; the timestamp written next drives the day
                // reset.
                alreadyShownCount++ // 在展示完成后，才进行+1
                var ss = alreadyShownCount
                CommonPref.instance().putInt("shownCountOfDayKey", alreadyShownCount)
                CommonPref.instance().putLong("lastTimeShownOfMillKey", System.currentTimeMillis())
                startDelayTaskForSwipeOut()
            }
        })
    }

    internal fun startDelayTaskForSwipeOut() {
        val delay = getDelayOutSeconds()
        MLog.info(TAG, "startDelayTaskForSwipeOut delay=" + delay)
        RxUtils.dispose(hideDsp)
        hideDsp = Observable.timer(delay, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(Consumer {
            view?.autoSwipeOut()
        })
    }

    private fun getDelayInSeconds(): Long {
        // Falls back to 5 seconds when config is null.
        config?.run { return this.stayLength.toLong() }
        return 5L
    }

    private fun getDelayOutSeconds(): Long {
        // One second is added to hideLength; a null config yields 5 seconds.
        config?.run { return (this.hideLength + 1).toLong() }
        return 5L
    }

    private fun isAllowAutoSwipe(): Boolean {
        var isConfigAllow = isConfigAllow()
        MLog.info(TAG, "isAllowAutoSwipe: isConfigAllow=" + isConfigAllow)
        return isConfigAllow
    }

    private fun isSceneSupport(): Boolean {
        val scene = ViewingRoomApi.Factory.get().currentScene
        // 目前仅支持娱乐模版
        return scene == BaseViewScene.ENTERTAINMENT
    }

    /**
     * A popCount of zero or less disables auto swipe. Example: popCount 3 with a stored count of 2
     * allows one more swipe-in, after which the count reaches 3 and further swipes are refused.
     */
    private fun isConfigAllow(): Boolean {
        config?.let {
            if (it.popCount > 0) {
                //如果上一天的展示次数没有清理，则进行清理
                tryToResetShownCount()
                alreadyShownCount = CommonPref.instance().getInt("shownCountOfDayKey", 0)
                MLog.info(TAG, "alreadyShownCount=" + alreadyShownCount)
                return alreadyShownCount < it.popCount
            }
        }
        return false
    }

    /**
     * Resets both the stored count and the field, so isConfigAllow then reads 0.
     */
    private fun tryToResetShownCount() {
        val lastShownMillSecond = CommonPref.instance().getLong("lastTimeShownOfMillKey", 0L)
        if (!isToday(lastShownMillSecond)) {
            MLog.info(TAG, "not in today, reset shown count")
            CommonPref.instance().putInt("shownCountOfDayKey", 0) //只有跨天了才进行清理
            alreadyShownCount = 0
        }
    }

    /**
     * "Today" means within 24 hours of now, not the same calendar day: a swipe shown 23 hours ago
     * still counts, and a missing timestamp (default 0) always triggers a reset.
     */
    private fun isToday(millSec: Long): Boolean {
        val curMillSec = System.currentTimeMillis()
        val diff = curMillSec - millSec
        return diff < 86400000L
    }

    private fun isScreenPortrait(): Boolean {
        // Fullscreen is treated as landscape; any non-fullscreen state counts as portrait.
        return !ScreenUtil.isFullScreen()
    }

    fun isOfficialProgram(): Boolean {
        val topSid = ChannelApi.Factory.get()?.currentChannelInfo?.topSid
        // Returns false when the channel info, its topSid or the official-info core is null.
        return topSid?.let { CoreFactory.getCore(IChannelOfficialInfoCore::class.java)?.isOfficialProgram(it) } ?: false
    }

    companion object {
        private const val TAG = "ActiveUserGuideCtrl"
    }

}
