package com.yy.mobile.plugin.livebasebiz.slidefocus.view

import android.view.View

internal object LiveSlideFocusListComponent2AssignViewsClosure2 : View.OnClickListener {
    override fun onClick(it: View?) {}
}
