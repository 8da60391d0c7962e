/*
 * Holds the views of one gift cell and fills them from a GiftSelectModel. The adapter's binder
 * creates holders through the inflater-based create. It then calls bind with whether the item is
 * the selected one. bind loads the icon with Glide, sets the name and price text, and shows or
 * hides the selection frame.
 */
package com.yy.mobile.plugin.livebasebiz.sponsor.gift

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.yy.mobile.plugin.livebasebiz.R

import tv.athena.util.infix.inflate

class GiftViewHolder constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val ivGiftIcon: ImageView = itemView.findViewById(R.id.iv_gift_icon)
    private val tvGiftName: TextView = itemView.findViewById(R.id.tv_gift_name)
    /**
     * The price view shows giftDesc, which the component fills with the formatted price.
     */
    private val tvGiftDesc: TextView = itemView.findViewById(R.id.tv_gift_price)
    private val selectedView: View = itemView.findViewById(R.id.view_selected_rect)

    fun bind(item: GiftSelectModel, selected: Boolean) {
        // An empty address clears the icon instead of starting a load, so a reused cell does not
        // keep the previous gift's image.
        if (item.giftUrl.isEmpty()) {
            ivGiftIcon.setImageDrawable(null)
        } else {
            Glide.with(ivGiftIcon)
                .load(item.giftUrl)
                .into(ivGiftIcon)
        }
        tvGiftDesc.text = item.giftDesc
        tvGiftName.text = item.giftName
        // GONE rather than INVISIBLE, so the frame takes no space in cells that are not selected.
        selectedView.visibility = if (selected) View.VISIBLE else View.GONE
    }

    companion object {
        private const val TAG = "GiftViewHolder"

        /**
         * The adapter's binder does not call this overload; it uses the inflater-based one below.
         */
        fun create(parentView: ViewGroup): GiftViewHolder {
            return GiftViewHolder(parentView.inflate(R.layout.item_sponsor_gift))
        }

        fun create(inflater: LayoutInflater, parent: ViewGroup): GiftViewHolder {
            // attachToRoot is false because RecyclerView attaches item views itself, while parent
            // still supplies the layout params.
            val view = inflater.inflate(R.layout.item_sponsor_gift, parent, false)
            return GiftViewHolder(view)
        }
    }
}
