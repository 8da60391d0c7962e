/*
 * Error handler for the open request: logs the message, shows a fixed string resource as a toast
 * and hides the loading overlay so the entry component can be used again. The model is kept but
 * not read here.
 */
package com.yy.mobile.plugin.livebasebiz.sponsor

import android.view.View
import android.widget.FrameLayout

import com.yy.mobile.plugin.livebasebiz.R
import com.yy.mobile.util.log.MLog

import io.reactivex.functions.Consumer

internal class OpenSponsorErrorConsumer(private val model: SponsorModel, private val component: MobileLiveSponsorEntryComponent) :
        Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        MLog.error("MobileLiveSponsorEntryComponent", throwable.message)
        component.showToast(component.getString(R.string.mobile_live_forbid_user_send_message_time_out))
        // If the loading view is not found, nothing is hidden.
        component.view!!.findViewById<FrameLayout>(R.id.loading_view)?.let {
            it.visibility = View.GONE
        }
    }
}
