/*
 * Shows and hides the YiQiBo popup components on the current activity's fragment manager, passing
 * their arguments through Bundles. Every path goes through getActivity, which yields nothing
 * unless the logged-in user is mobile-live and the current activity is a valid FragmentActivity,
 * so calls are silently dropped otherwise. Popups are looked up by fragment tag, either to reuse
 * them or to hide them. Showing the connecting popup also hides the invite page, and a connecting
 * popup already on screen blocks a second show.
 */
package com.yy.mobile.plugin.livebasebiz.yiqibo

import android.os.Bundle

import androidx.fragment.app.FragmentActivity

import com.duowan.mobile.livebasebiz.transchannellianmai.ITransChannelLianMaiProtocol
import com.yy.mobile.sdkwrapper.flowmanagement.base.util.ActivityCheckUtils
import com.yy.mobile.startlive.api.anchor.LiveBizTypeHolder
import com.yy.mobile.ui.basicchanneltemplate.component.IPopupComponent
import com.yy.mobile.util.activity.YYActivityManager
import com.yy.mobile.util.log.MLog
import com.garvato.core.CoreFactory
import com.garvato.core.mobilelive.IMobileLiveCore

object YiQiBoUtil {

    private val TAG = "YiQiBoUtil"
    /**
     * Boolean Bundle key written by the entry, invite and connecting show methods, and read back
     * by getIsFromPluginCenterEntry.
     */
    private val KEY_IS_FROM_PLUGINCENTER_ENTRY = "KEY_IS_FROM_PLUGINCENTER_ENTRY"

    fun showYiQiBoEntryComponent(isFromPluginCenterEntry: Boolean) {
        getActivity()?.let {
            val bundle = Bundle()
            bundle.putBoolean(KEY_IS_FROM_PLUGINCENTER_ENTRY, isFromPluginCenterEntry)
            MobileLiveYiQiBoEntryComponent().show(it.supportFragmentManager, bundle)
        }
    }

    fun showYiQiBoInviteComponent(isFromPluginCenterEntry: Boolean) {
        getActivity()?.let {
            val bundle = Bundle()
            bundle.putBoolean(KEY_IS_FROM_PLUGINCENTER_ENTRY, isFromPluginCenterEntry)
            MobileLiveYiQiBoInvitePageComponent().show(it.supportFragmentManager, bundle)
        }
    }

    fun showYiQiBoAcceptComponent(targetUid: Long, targetSid: Long, targetSsid: Long) {
        MLog.info(
            TAG,
            "showYiQiBoAcceptComponent : targetUid=$targetUid , targetTopCid=$targetSid , targetSubCid=$targetSsid"
        )
        // Returns early when the user is not mobile-live, so neither the link-mic check nor the
        // Bundle below is reached.
        CoreFactory.getCore(IMobileLiveCore::class.java)
            .also { mobileLiveCore ->
                if (!mobileLiveCore.isLoginUserMobileLive()) {
                    return
                }
            }

        // Skips the accept popup while the current live business type is link-mic.
        LiveBizTypeHolder.getInstance().also {
            if (it.isLinkMic()) {
                return
            }
        }

        // Packs the target uid and the top and sub channel ids under TRANS_TARGET_* keys, the same
        // keys the connecting overload writes.
        showYiQiBoAcceptComponent(Bundle().also {
            it.putLong("TRANS_TARGET_UID", targetUid)
            it.putLong("TRANS_TARGET_TOPCID", targetSid)
            it.putLong("TRANS_TARGET_SUBCID", targetSsid)
        })
    }

    fun showYiQiBoAcceptComponent(bundle: Bundle?) {
        getActivity()?.let {
            MobileLiveYiQiBoAcceptComponent().show(it.supportFragmentManager, bundle)
        }
    }

    fun showYiQiBoConnectingComponent(enterType: Int, isFromPluginCenterEntry: Boolean) {
        getActivity()?.let {
            var connectPopComponent: IPopupComponent? =
                findPopComponent(MobileLiveYiQiBoConnectingComponent::class.java)
            // A connecting popup that is already visible is left as it is, and the invite page
            // then stays open as well, because the hide call below is skipped.
            if (connectPopComponent != null && connectPopComponent.isShowing) {
                return
            }

            val bundle = Bundle()
            bundle.putInt("ENTER_TYPE", enterType)
            bundle.putBoolean(KEY_IS_FROM_PLUGINCENTER_ENTRY, isFromPluginCenterEntry)

            // Reuses the fragment found by tag when it exists but is hidden, and otherwise creates
            // a new one.
            if (connectPopComponent == null) connectPopComponent =
                MobileLiveYiQiBoConnectingComponent()
            connectPopComponent?.show(it.supportFragmentManager, bundle)
            hideInviteComponent()
        }
    }

    fun showYiQiBoConnectingComponent(
        targetInfo: ITransChannelLianMaiProtocol.TransLianMaiAnchorInfo,
        countDownTime: Int
    ) {
        // Delegates with isFromPluginCenterEntry set to false.
        showYiQiBoConnectingComponent(targetInfo, countDownTime, false)
    }

    fun showYiQiBoConnectingComponent(
        targetInfo: ITransChannelLianMaiProtocol.TransLianMaiAnchorInfo,
        countDownTime: Int,
        isFromPluginCenterEntry: Boolean
    ) {
        getActivity()?.let {
            var connectPopComponent: IPopupComponent? =
                findPopComponent(MobileLiveYiQiBoConnectingComponent::class.java)
            if (connectPopComponent != null && connectPopComponent.isShowing) {
                return
            }

            val bundle = Bundle()
            bundle.putBoolean(
                KEY_IS_FROM_PLUGINCENTER_ENTRY,
                isFromPluginCenterEntry
            )

            // uid, topCid and subCid must be non-null: the !! operators throw NullPointerException
            // before anything is shown.
            bundle.putLong(
                "TRANS_TARGET_UID",
                targetInfo?.uid!!.longValue()
            )

            bundle.putLong(
                "TRANS_TARGET_TOPCID",
                targetInfo.topCid!!.longValue()
            )
            bundle.putLong(
                "TRANS_TARGET_SUBCID",
                targetInfo.subCid!!.longValue()
            )
            bundle.putString(
                "TRANS_TARGET_LOGO_URL",
                targetInfo.logoUrl
            )
            bundle.putString(
                "TRANS_TARGET_NAME",
                targetInfo.name
            )
            bundle.putInt(
                "TRANS_TARGET_COUNT_DOWN_TIME",
                countDownTime
            )


            if (connectPopComponent == null) connectPopComponent =
                MobileLiveYiQiBoConnectingComponent()
            connectPopComponent?.show(it.supportFragmentManager, bundle)
            hideInviteComponent()
        }
    }

    fun hideInviteComponent() {
        hidePopComponent(MobileLiveYiQiBoInvitePageComponent::class.java)
    }

    fun hidePopComponent(clz: Class<out IPopupComponent>?) {
        findPopComponent(clz)?.hide()
    }

    // Popup fragments are tagged with their class's canonical name
    fun findPopComponent(clz: Class<out IPopupComponent>?): IPopupComponent? {
        clz?.canonicalName?.let { tag ->
            getActivity()?.let {
                // Gives null when no fragment carries the tag or it is not an IPopupComponent; a
                // null clz or a class without a canonical name, such as an anonymous one, also
                // ends in null.
                return it.supportFragmentManager.findFragmentByTag(tag) as? IPopupComponent
            }
        }
        return null
    }

    private fun getActivity(): FragmentActivity? {
        // The let block yields Unit when the user is mobile-live, so the elvis returns null only
        // when the core lookup itself gives null.
        CoreFactory.getCore(IMobileLiveCore::class.java)?.let {
            if (!it.isLoginUserMobileLive()) {
                return null
            }
        }?: return null
        val currentActivity = YYActivityManager.getCurrentActivity()
        // The popups need supportFragmentManager, so the activity must pass the validity check and
        // also be a FragmentActivity.
        if (ActivityCheckUtils.checkActivityValid(currentActivity) && currentActivity is FragmentActivity) {
            return currentActivity
        } else {
            return null
        }
    }

    fun getIsFromPluginCenterEntry(bundle: Bundle?): Boolean {
        // False when the bundle is null or the key was never set, since getBoolean defaults to
        // false.
        return bundle?.getBoolean(KEY_IS_FROM_PLUGINCENTER_ENTRY) ?: false
    }
}
