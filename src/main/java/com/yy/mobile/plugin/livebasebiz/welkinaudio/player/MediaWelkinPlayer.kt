/*
 * Wraps one Android MediaPlayer behind the player contract. prepare resets the player, sets the
 * source and completes its Completable from the prepared listener. mPrepared records that state
 * and gates play, start, pause and the length and position queries, which return -1 otherwise.
 * stop and release clear the flag, so prepare must run again before playback.
 */
package com.yy.mobile.plugin.livebasebiz.welkinaudio.player

import android.media.AudioAttributes
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Build
import com.yy.mobile.util.log.MLog
import io.reactivex.Completable

/**
 * 用android的MediaPlayer来播放认知音
 */
class MediaWelkinPlayer : IWelkinPlayer {

    private val mPlayer = MediaPlayer()
    private var mPath: String? = null
    private var mPrepared = false

    override fun isPrepared(): Boolean {
        return mPrepared
    }

    override fun prepare(path: String): Completable {
        return Completable.create { emitter ->
            mPath = path
            mPlayer.apply {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    setAudioAttributes(AudioAttributes.Builder()
                            .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                            .build())
                } else {
                    @Suppress("DEPRECATION")
                    setAudioStreamType(AudioManager.STREAM_MUSIC)
                }

                // Cleared before reset so that calls made while re-preparing are refused until the
                // prepared listener fires.
                mPrepared = false

                reset()
                setDataSource(path)

                setOnPreparedListener({
                    // 文件准备好
                    mPrepared = true
                    emitter.onComplete()
                })

                // Returning false marks the error as unhandled, so MediaPlayer also calls the
                // completion listener and a play-end listener set here fires on errors too.
                setOnErrorListener { _, what, extra ->
                    if (!emitter.isDisposed) {
                        emitter.onError(Throwable("what: $what, extra: $extra, path: $path"))
                    }
                    false
                }

                // Blocking prepare on the subscribing thread; an exception thrown here is routed
                // by Completable.create to onError.
                prepare()
            }
        }
    }

    override fun play() {
        runWhenPrepared {
            mPlayer.apply {
                // Rewinds first, so play always restarts from the beginning, while start resumes
                // from the current position.
                seekTo(0)
                start()
            }
        }
    }

    override fun stop() {
        mPrepared = false
        mPlayer.stop()
    }

    override fun start() {
        runWhenPrepared { mPlayer.start() }
    }

    override fun pause() {
        runWhenPrepared { mPlayer.pause() }
    }

    override fun release() {
        mPrepared = false
        mPlayer.release()
    }

    override fun getTimeLength(): Long {
        // duration is in milliseconds; -1 marks the unprepared state.
        return if (mPrepared) mPlayer.duration.toLong() else -1
    }

    override fun getCurrentPos(): Long {
        return if (mPrepared) mPlayer.currentPosition.toLong() else -1
    }

    override fun setPlayEndListener(end: () -> Unit) {
        mPlayer.setOnCompletionListener { end.invoke() }
    }

    private fun runWhenPrepared(run: () -> Unit): Boolean {
        return if (mPrepared) {
            run.invoke()
            true
        } else {
            MLog.warn(IWelkinPlayer.TAG, "player is not prepared, path: $mPath")
            false
        }
    }
}
