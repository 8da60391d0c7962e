/*
 * Declares a player contract: prepare a file path as a Completable, then control playback, query
 * length and position, and register an end callback.
 */
package com.yy.mobile.plugin.livebasebiz.welkinaudio.player

import io.reactivex.Completable

interface IWelkinPlayer {
    fun isPrepared(): Boolean
    fun prepare(path: String): Completable
    fun play()
    fun stop()
    fun start()
    fun pause()
    fun release()
    fun getTimeLength(): Long
    fun getCurrentPos(): Long
    fun setPlayEndListener(end: () -> Unit)

    companion object {
        const val TAG = "IWelkinPlayer"
    }
}
