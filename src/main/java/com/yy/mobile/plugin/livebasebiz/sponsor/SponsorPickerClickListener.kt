/*
 * Click handler that opens the sponsor picker filled with the current model's candidate list and
 * selection (both null when there is no model), adds it as a child component, and routes the
 * choice back through SponsorSelectedCallback.
 */
package com.yy.mobile.plugin.livebasebiz.sponsor

import android.view.View

import com.yy.mobile.plugin.livebasebiz.sponsor.sponsorselected.SponsorSelectedComponent

internal class SponsorPickerClickListener(val component: MobileLiveSponsorEntryComponent) : View.OnClickListener {
    override fun onClick(view: View?) {
        val mComponent = SponsorSelectedComponent()
        mComponent.setData(component.mSponsorModel?.sponsorModelList)
        mComponent.setSelectedModel(component.mSponsorModel?.sponsorModel)
        mComponent.setSponsorSelectedListener(SponsorSelectedCallback(this))
        component.addComponent(mComponent)
    }
}
