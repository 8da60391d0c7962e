/*
 * Passes the gift picker's result back to the component that owns it. Confirm stores the chosen
 * gift on the sponsor model, calls updateGift and then removes the picker. Cancel only removes it.
 */
package com.yy.mobile.plugin.livebasebiz.sponsor

import com.yy.mobile.plugin.livebasebiz.sponsor.gift.GiftSelectModel
import com.yy.mobile.plugin.livebasebiz.sponsor.gift.GiftSelectedComponent

class GiftSelectedCallback internal constructor(private val listener: GiftPickerClickListener) : GiftSelectedComponent.GiftSelectedListener {
    override fun onCancel() {
        listener.component.removeComponent()
    }

    override fun onConfirm(gift: GiftSelectModel) {
        listener.component.mSponsorModel?.let {
            it.selectedGift = gift
        }
        // This runs even when mSponsorModel is null, in which case the gift was not stored
        // anywhere.
        listener.component.updateGift()
        listener.component.removeComponent()
    }
}
