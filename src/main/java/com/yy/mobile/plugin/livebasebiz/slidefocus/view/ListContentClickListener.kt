/*
 * Click handler that only logs. With it installed, taps on the list content trigger no hiding.
 */
package com.yy.mobile.plugin.livebasebiz.slidefocus.view

import android.view.View

import com.yy.mobile.util.log.MLog

internal object ListContentClickListener : View.OnClickListener {
    override fun onClick(it: View?) {
        MLog.info("LiveSlideFocusListComponent", "不做隐藏处理")
    }
}
