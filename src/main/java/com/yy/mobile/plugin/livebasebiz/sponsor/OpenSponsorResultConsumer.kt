/*
 * Handles the reply to opening the sponsor seat. For a SetSponsorInfoRsp with result 0, it marks
 * the component open, shows a toast and dismisses the component. Any other result shows the
 * reply's "msg" extension as a toast when present. Values of other types are only logged past, and
 * every reply hides the loading overlay.
 */
package com.yy.mobile.plugin.livebasebiz.sponsor

import android.view.View
import android.widget.FrameLayout

import com.yy.mobile.plugin.livebasebiz.R
import com.yy.mobile.util.log.MLog
import com.garvato.core.sponsor.bean.SetSponsorInfoRsp

import io.reactivex.functions.Consumer

internal class OpenSponsorResultConsumer(private val model: SponsorModel, private val component: MobileLiveSponsorEntryComponent) :
        Consumer<Any> {
    override fun accept(response: Any) {
        if (response is SetSponsorInfoRsp) {
            MLog.info("MobileLiveSponsorEntryComponent", "#openSponsorPlay result:%d, extendInfo:%s", response.result, response.extendInfo)
            // Only 0 counts as success; for example, result 1 without a "msg" entry shows no toast
            // at all.
            if (response.result == 0) {
                component.setIsOpen(true)
                component.showToast("已开启金主位")
                component.dismissAllowingStateLoss()
            } else {
                val tips: String? = response.extendInfo["msg"]
                tips?.let {
                    component.showToast(it)
                }
            }

        }
        component.view!!.findViewById<FrameLayout>(R.id.loading_view)?.let {
            it.visibility = View.GONE
        }
    }

}
