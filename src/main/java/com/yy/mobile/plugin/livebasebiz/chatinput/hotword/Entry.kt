/*
 * Holds one cached hot-word result: a class id, its word list and the epoch time in milliseconds
 * when it was stored.
 */
package com.yy.mobile.plugin.livebasebiz.chatinput.hotword

import java.util.ArrayList

/**
 * hotword缓存实体
 */
class Entry {
    var classId: Int = 0
    var words: List<String> = ArrayList()
    var cacheMilliSecond = 0L // 缓存时间点

    /**
     * An entry counts as usable only if it has at least one word. Its age is not checked here.
     */
    fun valid(): Boolean {
        return words.isNotEmpty()
    }

    private fun isExpired(): Boolean {
        return (System.currentTimeMillis() - cacheMilliSecond) > EFFECTIVE_CACHE_TIME // 缓存2分钟是有效的
    }

    override fun toString(): String {
        // Prints the entry's age in milliseconds rather than the stored time stamp.
        return "classId: $classId, cacheTime: ${System.currentTimeMillis() - cacheMilliSecond} \n" +
            "  words: $words"
    }

    companion object {
        private const val EFFECTIVE_CACHE_TIME = 2 * 60 * 1000L
    }
}
