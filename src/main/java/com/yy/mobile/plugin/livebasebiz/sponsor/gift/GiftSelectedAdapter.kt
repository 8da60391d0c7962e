/*
 * Shows gift models in a list and tracks one selected gift by its id. Every item is bound through
 * the inner binder. It marks the item whose id equals giftId. On a tap, it stores that item and
 * its id and redraws the whole list. setItems picks the starting selection from the new list by
 * the same id, so giftId must be set before setItems is called.
 */
package com.yy.mobile.plugin.livebasebiz.sponsor.gift

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import me.drakeet.multitype.ItemViewBinder
import me.drakeet.multitype.MultiTypeAdapter

class GiftSelectedAdapter(val context: Context, var giftId: Int = -1) : MultiTypeAdapter() {
    /**
     * Read by the component's OK button, and set either by setItems or by a tap.
     */
    var selectedGiftItem: GiftSelectModel? = null

    init {
        register(GiftSelectModel::class.java, GiftViewBinner())
    }

    override fun setItems(items: MutableList<*>) {
        items.forEach {
            // With duplicate ids the last match is kept; with no match the previous
            // selectedGiftItem stays as it was.
            if (it is GiftSelectModel && it.giftId == giftId) {
                selectedGiftItem = it
            }
        }
        super.setItems(items)
    }

    inner class GiftViewBinner :
        ItemViewBinder<GiftSelectModel, GiftViewHolder>() {

        override fun onCreateViewHolder(
            inflater: LayoutInflater,
            parent: ViewGroup
        ): GiftViewHolder {
            return GiftViewHolder.create(inflater, parent)
        }

        override fun onBindViewHolder(holder: GiftViewHolder, item: GiftSelectModel) {
            holder.bind(item, giftId == item.giftId)
            holder.itemView.setOnClickListener {
                selectedGiftItem = item
                giftId = item.giftId
                // A full refresh hides the frame on the old cell and shows it on the new one.
                notifyDataSetChanged()
            }
        }
    }
}
