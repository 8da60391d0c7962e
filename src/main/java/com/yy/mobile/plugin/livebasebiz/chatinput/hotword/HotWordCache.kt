/*
 * Declares a hot-word cache contract over a public mutable map from key to an Entry subtype.
 */
package com.yy.mobile.plugin.livebasebiz.chatinput.hotword

import java.util.HashMap

/**
 * 热词的缓存
 */
abstract class HotWordCache<K, V : Entry> {
    var cache: MutableMap<K, V> = HashMap()

    abstract fun get(key: K): V
    abstract fun put(key: K, value: V)

    abstract fun isValid(key: K): Boolean

    abstract fun clear()

}
