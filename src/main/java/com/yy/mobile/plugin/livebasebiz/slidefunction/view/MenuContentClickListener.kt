/*
 * Click handler that only writes a debug log, so taps on the menu content do not dismiss the
 * panel.
 */
package com.yy.mobile.plugin.livebasebiz.slidefunction.view

import android.view.View

import com.yy.mobile.util.log.MLog

internal object MenuContentClickListener : View.OnClickListener {

    override fun onClick(v: View) {
        MLog.debug("SlideFunctionBaseComponent", "不做消失处理")
    }
}
