/*
 * Plays a file through AudioFilePlayerWrapper behind the same player contract. prepare opens the
 * path synchronously inside the Completable and stores the result in mPlayerOpenSuccess, which
 * gates play, stop, start, pause and the length and position queries. release destroys the wrapper
 * and clears both flags.
 */
package com.yy.mobile.plugin.livebasebiz.welkinaudio.player

import com.yy.mobile.sdkwrapper.yylive.media.AudioFilePlayerWrapper
import com.yy.mobile.sdkwrapper.yylive.media.PlayerEndNotifyWrapper
import com.yy.mobile.util.log.MLog
import io.reactivex.Completable

/**
 * 用yyp里面的麦克风播放认知音
 */
class MicWelkinPlayer : IWelkinPlayer {

    private val mPlayer = AudioFilePlayerWrapper()
    private var mPlayerOpenSuccess = false
    private var mIsStartPlay = false
    private var mPath: String? = null

    override fun isPrepared(): Boolean {
        return mPlayerOpenSuccess
    }

    override fun prepare(path: String): Completable {
        return Completable.create { emitter ->
            mPath = path
            // open runs on the subscribing thread, and its boolean result both decides the
            // emission and gates the later playback calls.
            mPlayerOpenSuccess = mPlayer.open(path)
            if (mPlayerOpenSuccess) {
                emitter.onComplete()
            } else {
                emitter.onError(Throwable("open path: $path fail"))
            }
        }
    }

    override fun play() {
        runWhenOpenSuccess {
            mPlayer.apply {
                play()
                mIsStartPlay = true
            }
        }
    }

    override fun stop() {
        runWhenOpenSuccess {
            mPlayer.apply {
                stop()
                mIsStartPlay = false
            }
        }
    }

    override fun start() {
        // start maps to resume, while play maps to the wrapper's play.
        runWhenOpenSuccess { mPlayer.resume() }
    }

    override fun pause() {
        runWhenOpenSuccess { mPlayer.pause() }
    }

    override fun release() {
        // Unlike stop, release skips the open check and always destroys the wrapper.
        mPlayer.destroy()
        mPlayerOpenSuccess = false
        mIsStartPlay = false
    }

    override fun getTimeLength(): Long {
        // -1 means the file was never opened successfully or has been released.
        return if (mPlayerOpenSuccess) mPlayer.totalPlayLengthMS else -1
    }

    override fun getCurrentPos(): Long {
        return if (mPlayerOpenSuccess) mPlayer.currentPlayTimeMS else -1
    }

    override fun setPlayEndListener(end: () -> Unit) {
        mPlayer.setPlayerEndHandle(object : PlayerEndNotifyWrapper {
            override fun onPlayerEnd() {
                end.invoke()
            }
        })
    }

    private fun runWhenOpenSuccess(run: () -> Unit) {
        if (mPlayerOpenSuccess) {
            run.invoke()
        } else {
            MLog.warn(IWelkinPlayer.TAG, "do not open success, path: $mPath")
        }
    }
}
