/*
 * Runnable that sets the given view's background to the common_color_14_transparent_40 color
 * resource, the counterpart of ClearBackgroundRunnable.
 */
package com.yy.mobile.plugin.livebasebiz.slidefunction.view

import android.view.View

import com.yy.mobile.plugin.livebasebiz.R

internal class DimBackgroundRunnable(private val view: View) : Runnable {
    override fun run() {
        if (view.resources != null) {
            view.setBackgroundColor(view.resources.getColor(R.color.common_color_14_transparent_40))
        }
    }
}
