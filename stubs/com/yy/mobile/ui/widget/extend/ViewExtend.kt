// Stand-in for the host app's view extensions (com.yy.mobile.ui.widget.extend): a click that ignores quick repeats.
package com.yy.mobile.ui.widget.extend

import android.os.SystemClock
import android.view.View

private const val SAFE_CLICK_INTERVAL = 500L

fun <T : View> T.safelyClicks(block: (T) -> Unit) {
    var last = 0L
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        if (now - last >= SAFE_CLICK_INTERVAL) {
            last = now
            @Suppress("UNCHECKED_CAST")
            block(it as T)
        }
    }
}
