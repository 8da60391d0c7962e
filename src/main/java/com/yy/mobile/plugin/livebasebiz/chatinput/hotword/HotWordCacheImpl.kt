/*
 * Backs the hot-word cache with a map keyed by Long channel id, and lookups never return null.
 */
package com.yy.mobile.plugin.livebasebiz.chatinput.hotword

/**
 * cache impl
 */
class HotWordCacheImpl : HotWordCache<Long, Entry>() {
    /**
     * A missing key yields a fresh empty Entry, which valid() reports as unusable.
     */
    override fun get(key: Long): Entry {
        return (cache[key] ?: Entry())
    }

    override fun put(key: Long, value: Entry) {
        cache[key] = value
    }

    override fun isValid(key: Long): Boolean {
        return cache[key]?.valid() ?: false
    }

    override fun clear() {
        // Drops each entry whose word list is empty.
        cache.filterExpiredCache { !it.valid() }
    }
}
