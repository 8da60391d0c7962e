/*
 * Decides, after a channel join, whether to show the welkin audio component or simply turn channel
 * audio on. showWelkinAudioIfNeed reads the channel's extendInfo map and applies filters in order:
 * join source, origin, AB flag and the parsed WelkinConfigInfo. It then looks up an audio path
 * asynchronously and calls showWelkinAudio. The component's callback either prompts login with
 * request code "welkin_audio_comment" or opens chat input. That request code links the login
 * prompt to onLoginSuccessForRequestCodeEvent. Events are bound on construction, and release must
 * be called to unbind them and dispose pending subscriptions.
 */
package com.yy.mobile.plugin.livebasebiz.welkinaudio

import android.text.TextUtils
import android.widget.Toast

import androidx.fragment.app.FragmentActivity

import com.duowan.mobile.basemedia.api.channel.ChannelApi
import com.duowan.mobile.basemedia.api.channel.hiidoStatistic.IHiddoStatisticChannelCore
import com.duowan.mobile.basemedia.watchlive.activity.LiveTemplateActivity
import com.duowan.mobile.livebasebiz.privatechat.IChatEmotionCore
import com.duowan.mobile.main.kinds.Kinds
import com.yy.android.sniper.annotation.inject.BusEvent
import com.yy.android.sniper.api.event.EventBinder
import com.yy.android.sniper.api.event.EventCompat
import com.yy.hiidostatis.defs.obj.Property
import com.yy.mobile.abtest.asynccontent.AsyncContent733FeatureABTest
import com.yy.mobile.abtest.asynccontent.AsyncContentUtils
import com.yy.mobile.asynccontent.IAsyncContentCore
import com.yy.mobile.bizmodel.login.LoginUtil
import com.yy.mobile.event.OnLoginSucceedForRequestCode_EventArgs
import com.yy.mobile.plugin.homepage.core.IHomePageDartsApi
import com.yy.mobile.plugin.livebasebiz.R
import com.yy.mobile.plugin.manager.Plugin
import com.yy.mobile.plugin.manager.loading.PluginLoadingDialog
import com.yy.mobile.sdkwrapper.flowmanagement.api.audio.AudioManager
import com.yy.mobile.sdkwrapper.flowmanagement.base.util.ActivityCheckUtils
import com.yy.mobile.ui.widget.toast.ToastCompat
import com.yy.mobile.util.RxUtils
import com.yy.mobile.util.StringUtils
import com.yy.mobile.util.activity.YYActivityManager
import com.yy.mobile.util.json.JsonParser
import com.yy.mobile.util.log.MLog
import com.garvato.core.CoreFactory
import com.garvato.core.channel.ChannelState
import com.garvato.core.live.livedata.WelkinConfigInfo

import io.reactivex.Single
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

import com.yy.mobile.livebizwrapper.chatscreen.PublicMessageHelper
import com.yy.mobile.login.LoginEntranceType

class WelkinAudioHelper : EventCompat {
    /**
     * Subscription for the path lookup started in showWelkinAudioIfNeed; each call replaces it,
     * and release disposes the current one.
     */
    private var findWelkinAudioReq: Disposable? = null
    private var delayShowChatDisposable: Disposable? = null
    private var mEventBinder: EventBinder? = null

    companion object {
        private const val TAG = "WelkinAudioHelper"
        /**
         * Lives in the companion, so it is shared by every helper instance; -1 means nothing has
         * been shown yet.
         */
        private var lastShowedActivityHashCode = -1
    }

    /**
     * Binding here means the helper receives login events from construction until release calls
     * onEventUnBind.
     */
    init {
        onEventBind()
    }

    override fun onEventBind() {
        // The binder is created once and reused; its own compareAndSet makes repeated bindEvent
        // calls no-ops.
        if (mEventBinder == null) {
            mEventBinder = WelkinAudioHelperEventBinder()
        }
        mEventBinder?.bindEvent(this)
    }

    override fun onEventUnBind() {
        mEventBinder?.unBindEvent()
    }

    fun showWelkinAudioIfNeed() {
        val activity = YYActivityManager.INSTANCE.currentActivity
        // Skips the whole flow when the component was already shown in this same activity
        // instance.
        if (activity != null && lastShowedActivityHashCode == activity.hashCode()) {
            MLog.info(TAG, "this time joinChannel has show welkinAudioComponent")
            return
        }
        val channelApi = ChannelApi.Factory.get() ?: return
        val extendInfoMap = channelApi.extendInfo ?: return
        // Any join source other than 26 returns here without touching audio; a missing key or map
        // also gives 0 and returns.
        if (getJoinChannelSource() != 26) {
            return
        }
        val channelFromString: String? = extendInfoMap.get("async_content_from") as String?
        if (channelFromString != "Homepage" && channelFromString != "Drop") {
            AudioManager.getInstance().openAudio()
            return
        }
        // With the feature flag off, audio is opened normally instead of showing the component.
        if (!Kinds.of<AsyncContent733FeatureABTest>(AsyncContent733FeatureABTest::class.java)
                .isWelkinAudioFeature) {
            AudioManager.getInstance().openAudio()
            return
        }
        // From here on, a missing or empty config, empty audioUrl or failed count check returns
        // without opening audio.
        val welkinInfoString = extendInfoMap.get("sync_content_welkin_info") as String? ?: return
        if (welkinInfoString.isEmpty()) {
            return
        }
        try {
            val welkinConfigInfo = JsonParser.parseJsonObject(welkinInfoString, WelkinConfigInfo::class.java)
            if (TextUtils.isEmpty(welkinConfigInfo.audioUrl)) {
                return
            }
            // audioShowCount from the config is passed to AsyncContentUtils, which decides whether
            // another showing is allowed.
            val isAbleShowAudio = AsyncContentUtils.canShowWelkinAudio(welkinConfigInfo.audioShowCount)
            if (!isAbleShowAudio) {
                return
            }
            // The lookup is asynchronous; a non-empty path shows the component, an empty one only
            // logs, and an error falls back to openAudio.
            findWelkinAudioReq = IHomePageDartsApi.getCore(IAsyncContentCore::class.java)
                    .findWelkinAudioPathByUid(welkinConfigInfo.aid.toString(), welkinConfigInfo.audioUrl)
                    .subscribe({ path ->
                        if (!TextUtils.isEmpty(path)) {
                            MLog.info(TAG, "show welkin audio")
                            // The channel may have been left while the lookup ran, so the state is
                            // checked again before showing.
                            if (channelApi.channelState != ChannelState.No_Channel) {
                                showWelkinAudio(welkinConfigInfo)
                            } else {
                                MLog.warn(TAG, "is no channel, so do not show welkin audio")
                                AudioManager.getInstance().openAudio()
                            }
                        } else {
                            MLog.warn(TAG, "path is empty")
                        }
                    }, { t ->
                        MLog.error(TAG, t)
                        AudioManager.getInstance().openAudio()
                    })
        } catch (e: Exception) {
            // JSON parse failures or exceptions thrown while starting the lookup land here and
            // fall back to normal audio.
            MLog.error(TAG, e)
            AudioManager.getInstance().openAudio()
        }
    }

    private fun showWelkinAudio(info: WelkinConfigInfo) {
        val activity = YYActivityManager.INSTANCE.currentActivity
        if (ActivityCheckUtils.checkActivityValid(activity) && activity is LiveTemplateActivity) {
            // If a component is already up, a second one is not stacked; normal audio is opened
            // instead.
            if (WelkinAudioComponent.showing()) {
                AudioManager.getInstance().openAudio()
            } else {
                // Recorded before show, so a later call in the same activity returns at the top of
                // showWelkinAudioIfNeed.
                lastShowedActivityHashCode = activity.hashCode()
                WelkinAudioComponent.show(
                        activity as FragmentActivity,
                        info,
                        Runnable {
                            // The callback can run after the activity was finished, so validity is
                            // rechecked before touching it.
                            if (!ActivityCheckUtils.checkActivityValid(activity)) {
                                return@Runnable
                            }
                            // A logged-out user gets a toast plus the login flow; a logged-in user
                            // gets the chat input directly.
                            if (!LoginUtil.isLogined()) {
                                ToastCompat.makeText(activity, R.string.welkin_audio_comment_when_not_login,
                                        Toast.LENGTH_SHORT).show()
                                activity.showLogin()
                            } else {
                                CoreFactory.getCore(IChatEmotionCore::class.java).showChatInputBroadcast(true)
                            }
                            val channelApi = ChannelApi.Factory.get()
                            val channelInfo = channelApi.currentChannelInfo
                            // When there is no current channel info, topSid falls back to 0.
                            val topSid = if (channelInfo != null) channelInfo.topSid else 0L

                            val pro = Property()
                            pro.putString("key1", topSid.toString())
                            // The statistic is sent on every callback run, logged in or not, with
                            // topSid under "key1".
                            CoreFactory.getCore(IHiddoStatisticChannelCore::class.java).sendEventStatistic(
                                    LoginUtil.getUid(),
                                    "51001",
                                    "0024",
                                    pro)
                        })
            }
        } else {
            MLog.info(TAG, "showWelkinAudio but activity is invalid")
        }
    }

    /**
     * The login UI is posted through the Live plugin loader; the "welkin_audio_comment" tag is the
     * request code matched in onLoginSuccessForRequestCodeEvent.
     */
    private fun FragmentActivity.showLogin() = PluginLoadingDialog.createLoader(this)
            .withPlugin(Plugin.Live)
            .forceShow(true)
            .showLoadingProgress(true)
            .transparent(true)
            .post {
                PublicMessageHelper.showLoginByBaseFragmentApi(
                        this,
                        0,
                        "welkin_audio_comment",
                        false,
                        LoginEntranceType.LIVE_CHAT)
            }

    /**
     * Returns 0 when the api, the map or the "channel_from" key is missing; otherwise the value is
     * parsed with StringUtils.safeParseInt.
     */
    private fun getJoinChannelSource(): Int {
        val channelApi = ChannelApi.Factory.get()
        return channelApi?.let {
            val extendInfoMap = channelApi.extendInfo
            if (extendInfoMap != null && extendInfoMap.containsKey("channel_from")) {
                StringUtils.safeParseInt(channelApi.extendInfo.get("channel_from") as String?)
            } else 0
        } ?: 0
    }

    @BusEvent
    fun onLoginSuccessForRequestCodeEvent(args: OnLoginSucceedForRequestCode_EventArgs) {
        val requestCode = args.getmRequestCode()
        MLog.info(TAG, "onLoginSuccessForRequestCodeEvent -> requestCode:$requestCode")

        // Only logins started from the welkin audio prompt react here; other request codes are
        // just logged.
        if (requestCode == "welkin_audio_comment") {
            // After a 2000 ms delay, login is checked again before the chat input is opened;
            // errors go to RxUtils.errorConsumer.
            delayShowChatDisposable = Single.timer(2000, TimeUnit.MILLISECONDS)
                    .subscribe({
                        if (LoginUtil.isLogined()) {
                            CoreFactory.getCore(IChatEmotionCore::class.java).showChatInputBroadcast(true)
                        }
                    }, RxUtils.errorConsumer(TAG))
        }
    }

    /**
     * Call once the helper is no longer needed, so it stops receiving login events and pending
     * callbacks are disposed.
     */
    fun release() {
        MLog.info(TAG, "release")
        onEventUnBind()
        findWelkinAudioReq?.dispose()
        delayShowChatDisposable?.dispose()
    }
}
