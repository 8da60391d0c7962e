/*
 * Click handler that opens the gift picker, preselected with the current model's gift id (null
 * when there is no model or gift), adds it as a child component, and routes the result through
 * GiftSelectedCallback.
 */
package com.yy.mobile.plugin.livebasebiz.sponsor

import android.view.View

import com.yy.mobile.plugin.livebasebiz.sponsor.gift.GiftSelectedComponent

internal class GiftPickerClickListener(val component: MobileLiveSponsorEntryComponent) : View.OnClickListener {
    override fun onClick(view: View?) {
        val mComponent = GiftSelectedComponent.newInstance(component.mSponsorModel?.selectedGift?.giftId)
        mComponent.setListener(GiftSelectedCallback(this))

        component.addComponent(mComponent)
    }
}
