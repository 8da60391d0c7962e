/*
 * Passes the sponsor picker's result back to the component that owns it. Confirm logs the choice,
 * stores it on the sponsor model if one exists, calls updateSponsor and then removes the picker.
 * Cancel only removes it.
 */
package com.yy.mobile.plugin.livebasebiz.sponsor

import com.yy.mobile.plugin.livebasebiz.sponsor.sponsorselected.SponsorSelectedComponent
import com.yy.mobile.plugin.livebasebiz.sponsor.sponsorselected.SponsorSelectedModel
import com.yy.mobile.util.log.MLog

class SponsorSelectedCallback internal constructor(private val listener: SponsorPickerClickListener) :
        SponsorSelectedComponent.SponsorSelectedListener {
    override fun onConform(mSelectedModel: SponsorSelectedModel?) {
        MLog.info("MobileLiveSponsorEntryComponent", "#selectedModel  onConform : %s", mSelectedModel?.printLog())
        listener.component.mSponsorModel?.let {
            // A null mSelectedModel is assigned as is, which overwrites any earlier sponsor choice
            // with null.
            it.sponsorModel = mSelectedModel
        }

        listener.component.updateSponsor()
        listener.component.removeComponent()
    }

    override fun onCancel() {
        listener.component.removeComponent()
    }
}
