/*
 * Plays a short audio clip while the live stream's own audio is muted, and reports progress to the
 * UI through LiveData. playAudio gets a local file path from the async content core, checks its
 * extension, and then prepares a MediaWelkinPlayer on the io scheduler. When preparation succeeds,
 * it posts true, mutes live audio and starts playback; two seconds after playback ends, it posts
 * the end signal. Failures in the lookup, the file check or preparation reopen live audio.
 * initialize must run before playAudio because mWelkinInfo is lateinit.
 */
package com.yy.mobile.plugin.livebasebiz.welkinaudio

import android.annotation.SuppressLint

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.opensource.svgaplayer.SVGAVideoEntity
import com.yy.mobile.asynccontent.IAsyncContentCore
import com.yy.mobile.config.BasicConfig
import com.yy.mobile.plugin.homepage.core.IHomePageDartsApi
import com.yy.mobile.plugin.livebasebiz.welkinaudio.player.IWelkinPlayer
import com.yy.mobile.plugin.livebasebiz.welkinaudio.player.MediaWelkinPlayer
import com.yy.mobile.sdkwrapper.flowmanagement.api.audio.AudioManager
import com.yy.mobile.ui.utils.MiscUtils
import com.yy.mobile.util.RxUtils
import com.yy.mobile.util.log.MLog
import com.garvato.core.live.livedata.WelkinConfigInfo

import io.reactivex.Completable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

class WelkinAudioViewModel : ViewModel() {

    companion object {
        private const val TAG = "WelkinAudioViewModel"
    }

    /**
     * Holds the lookup, SVGA parse, prepare and end-timer subscriptions; onCleared clears it so
     * their callbacks stop once the ViewModel is gone.
     */
    private val mDisposes by lazy { CompositeDisposable() }

    private lateinit var mWelkinInfo: WelkinConfigInfo

    private var mPlayer: IWelkinPlayer? = null
    /**
     * Cached result of the path lookup; once it is non-empty, later playAudio calls skip the
     * lookup.
     */
    private var mAudioPath: String? = null

    private val mPlayEndSignal = MutableLiveData<Unit>()
    private val mSVGAPrepare = MutableLiveData<SVGAVideoEntity>()
    /**
     * Set to true after a successful prepare and to false when prepare fails; the UI reads it
     * through playerPrepareSignal.
     */
    internal val mPlayerPrepareSignal = MutableLiveData<Boolean>()

    val playerPrepareSignal: LiveData<Boolean> = mPlayerPrepareSignal

    val playEndSignal: LiveData<Unit> = mPlayEndSignal

    val svgaPrepare: LiveData<SVGAVideoEntity> = mSVGAPrepare

    fun initialize(info: WelkinConfigInfo) {
        mWelkinInfo = info
    }

    fun playAudio() {
        // A null or empty cache triggers a lookup keyed by the aid string and audioUrl.
        if (mAudioPath.isNullOrEmpty()) {
            val disposable = IHomePageDartsApi.getCore(IAsyncContentCore::class.java).findWelkinAudioPathByUid(
                mWelkinInfo.aid.toString(), mWelkinInfo.audioUrl
            ).subscribe(Consumer {
                // The path is cached before the extension check, so a later playAudio call goes
                // straight to playInternal without checking it again.
                mAudioPath = it
                // For example, a path ending in ".ogg" fails the check, so nothing plays and live
                // audio is reopened.
                if (isAudioFilePathValid(mAudioPath!!)) {
                    playInternal(mAudioPath!!)
                } else {
                    unMuteLiveAudio()
                    MLog.warn(TAG, "file is not valid, path: $mAudioPath")
                }
            }, Consumer {
                unMuteLiveAudio()
                MLog.error(TAG, it)
            })

            mDisposes.add(disposable)
        } else {
            playInternal(mAudioPath!!)
        }
    }

    fun parseSVGA() {
        val disposable = MiscUtils.parseSvga(BasicConfig.getInstance().appContext, "svga/welkin_audio.svga")
            .subscribeOn(Schedulers.io())
            .subscribe(Consumer {
                mSVGAPrepare.postValue(it)
            }, RxUtils.errorConsumer(TAG))
        mDisposes.add(disposable)
    }

    fun getAudioLength(): String {
        // Integer division truncates, so 5999 ms gives "5"; with no player the result is "0".
        return ((mPlayer?.getTimeLength() ?: 0L) / 1000).toString()
    }

    fun getCurrentPos(): Float {
        // Float division keeps fractions, so 1500 ms gives 1.5.
        val pos = (mPlayer?.getCurrentPos() ?: 0L) / 1000F
        MLog.info(TAG, "current pos: $pos")
        return pos
    }

    @SuppressLint("CheckResult")
    fun destroyPlayer() {
        playerDestroy()
        // Live audio is reopened 2000 ms after release; this timer is not added to mDisposes, so
        // it still fires after onCleared.
        Completable.timer(2000, TimeUnit.MILLISECONDS)
            .subscribe({
                MLog.info(TAG, "after 2s, open live audio")
                unMuteLiveAudio()
            }, RxUtils.errorConsumer(TAG))
    }

    override fun onCleared() {
        super.onCleared()
        MLog.debug(TAG, "onClear")
        playerDestroy()
        mDisposes.clear()
    }

    private fun playInternal(filePath: String) {
        val preTime = System.currentTimeMillis()
        // The player is reused across plays until playerDestroy sets it to null.
        if (mPlayer == null) {
            mPlayer = MediaWelkinPlayer()
        }
        mPlayer?.let { player ->
            val disposable = player.prepare(filePath).subscribeOn(Schedulers.io())
                .subscribe(Action {
                    MLog.debug(TAG, "prepare player cost: ${System.currentTimeMillis() - preTime}")
                    // postValue is used because this callback may run off the main thread.
                    mPlayerPrepareSignal.postValue(true)
                    // The end listener is attached after preparation and before play, so the end
                    // of this playback is reported.
                    player.setPlayEndListener {
                        MLog.debug(TAG, "play end")
                        delayToPostEndSignal()
                    }
                    // Live audio is muted just before play so the stream and the clip do not
                    // overlap.
                    muteLiveAudio()
                    player.play()
                    MLog.info(TAG, "audio play")
                }, Consumer<Throwable> {
                    mPlayerPrepareSignal.postValue(false)
                    unMuteLiveAudio()
                    MLog.error(TAG, it)
                })
            mDisposes.add(disposable)
        }
    }

    internal fun delayToPostEndSignal() {
        // The end signal is posted even if the timer errors, so observers still get it.
        val disposable = Completable.timer(2, TimeUnit.SECONDS)
            .subscribe(Action {
                MLog.debug(TAG, "delayToPostEndSignal")
                mPlayEndSignal.postValue(Unit)
            }, Consumer {
                MLog.error(TAG, it)
                mPlayEndSignal.postValue(Unit)
            })
        mDisposes.add(disposable)
    }

    /**
     * Each of these helpers pairs the player call with the matching live-audio toggle: muted while
     * playing, reopened on pause or stop.
     */
    private fun playerResume() {
        muteLiveAudio()
        mPlayer?.start()
        MLog.debug(TAG, "player resume")
    }

    private fun playerPause() {
        mPlayer?.pause()
        unMuteLiveAudio()
        MLog.debug(TAG, "player pause")
    }

    private fun playerStop() {
        mPlayer?.stop()
        unMuteLiveAudio()
    }

    @SuppressLint("CheckResult")
    private fun playerDestroy() {
        val preTime = System.currentTimeMillis()
        mPlayer?.release()
        val cost = System.currentTimeMillis() - preTime
        // Clearing the field makes the next playInternal create a fresh player.
        mPlayer = null
        MLog.debug(TAG, "player destroy, cost: $cost")
    }

    private fun unMuteLiveAudio() {
        MLog.info(TAG, "live unMuteAudio called")
        AudioManager.getInstance().openAudio()
    }

    internal fun muteLiveAudio() {
        MLog.info(TAG, "live muteAudio called")
        AudioManager.getInstance().closeAudio()
    }

    private fun isAudioFilePathValid(path: String): Boolean {
        // The match is case-sensitive, so ".MP3" is rejected.
        return path.endsWith(".mp3")
                || path.endsWith(".aac")
                || path.endsWith(".m4a")
                || path.endsWith(".wav")
    }
}
