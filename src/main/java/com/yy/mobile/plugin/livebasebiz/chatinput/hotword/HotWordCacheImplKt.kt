/*
 * Removes, in place, each map entry whose value matches the predicate, using the iterator's remove
 * so the walk stays valid.
 */
package com.yy.mobile.plugin.livebasebiz.chatinput.hotword

inline fun <K, V> MutableMap<out K, V>.filterExpiredCache(predicate: (V) -> Boolean): Unit {
    val iterator = this.iterator()
    while (iterator.hasNext()) {
        if (predicate(iterator.next().value)) {
            iterator.remove()
        }
    }
}
