// Stand-in for the host app's activity tracker (com.yy.mobile.util.activity.YYActivityManager): the host (a test) sets the activities.
package com.yy.mobile.util.activity

import android.app.Activity

class YYActivityManager private constructor() {
    var currentActivity: Activity? = null
    var mainActivity: Activity? = null

    companion object {
        @JvmField
        val INSTANCE = YYActivityManager()

        fun getCurrentActivity(): Activity? = INSTANCE.currentActivity

        fun getMainActivity(): Activity? = INSTANCE.mainActivity
    }
}
