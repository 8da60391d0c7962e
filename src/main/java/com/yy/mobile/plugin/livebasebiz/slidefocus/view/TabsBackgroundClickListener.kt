/*
 * Empty click handler; a tap on the tab background has no effect.
 */
package com.yy.mobile.plugin.livebasebiz.slidefocus.view

import android.view.View

internal object TabsBackgroundClickListener : View.OnClickListener {
    override fun onClick(it: View?) {}
}
