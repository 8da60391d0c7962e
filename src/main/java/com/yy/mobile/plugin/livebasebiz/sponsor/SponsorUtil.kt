/*
 * Opens the sponsor entry component over the current foreground activity and does nothing when
 * there is none.
 */
package com.yy.mobile.plugin.livebasebiz.sponsor

import android.os.Bundle

import androidx.fragment.app.FragmentActivity

import com.yy.mobile.sdkwrapper.flowmanagement.base.util.ActivityCheckUtils
import com.yy.mobile.util.activity.YYActivityManager

object SponsorUtil {
    private fun getActivity(): FragmentActivity? {
        val activity = YYActivityManager.INSTANCE.currentActivity
        // Only a valid FragmentActivity is returned, because the component is shown through its
        // supportFragmentManager.
        if (ActivityCheckUtils.checkActivityValid(activity)
                && activity is FragmentActivity) {
            return activity as FragmentActivity
        }
        return null
    }

    fun openSponsorComponent() {
        val activity: FragmentActivity = getActivity() ?: return
        val bundle = Bundle()
        // The bundle is empty, so the component starts without arguments.
        val component = MobileLiveSponsorEntryComponent()
        component.show(activity.supportFragmentManager, bundle)
    }
}
