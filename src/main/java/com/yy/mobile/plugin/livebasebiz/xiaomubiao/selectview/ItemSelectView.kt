/*
 * A vertical list panel that shows Item rows in a RecyclerView, colours the row whose id matches
 * the selected id, and closes itself when a row or the back button is tapped. setItems stores the
 * selected id before it replaces the backing list, so the rebind triggered by notifyDataSetChanged
 * already uses the new highlight. ItemAdapter is an inner class that reads itemSet and selectedId
 * straight from the outer view. A tap on a row reports that Item and its position to
 * clickListener, then sets the panel to GONE.
 */
package com.yy.mobile.plugin.livebasebiz.xiaomubiao.selectview

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.yy.mobile.plugin.livebasebiz.R

import tv.athena.util.infix.click

/**
 * @Description: 自定义选择View
 */
class ItemSelectView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    data class Item(val businessType: Int, val id: Int, val imageUrl: String, val content: String)

    private val itemSet = mutableListOf<Item>()
    /**
     * Compared against Item.id; it stays 0 until setItems is called, so an item with id 0 starts
     * out highlighted.
     */
    private var selectedId = 0

    interface OnItemClickListener {
        fun onItemClick(info: Item, position: Int)
    }

    var clickListener: OnItemClickListener? = null

    private val adapter = ItemAdapter()

    init {
        View.inflate(context, R.layout.layout_item_selelct_view, this)
        findViewById<RecyclerView>(R.id.item_select_rv)?.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@ItemSelectView.adapter
        }
        findViewById<ImageView>(R.id.item_select_btn_back)?.click {
            visibility = GONE
        }
    }

    /**
     * Copies value into the owned list instead of keeping the caller's list, then rebinds every
     * row and scrolls back to the top; the scroll is skipped for an empty list.
     */
    private fun setItemSet(value: List<Item>) {
        itemSet.clear()
        itemSet.addAll(value)
        adapter.notifyDataSetChanged()
        if(itemSet.isNotEmpty()){
            findViewById<RecyclerView>(R.id.item_select_rv)?.scrollToPosition(0)
        }
    }

    fun setItems(item: List<Item>, selectedId: Int) {
        this.selectedId = selectedId
        setItemSet(item)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val content: TextView? = itemView.findViewById(R.id.item_select_view_item_content)
        val image: ImageView? = itemView.findViewById(R.id.item_select_view_item_image)
    }

    inner class ItemAdapter : RecyclerView.Adapter<ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.layout_item_selelct_view_item, parent,false))
        }

        override fun getItemCount(): Int = itemSet.size
        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            // getOrNull leaves the holder unbound when position lies past the end of the list.
            val item = itemSet.getOrNull(position) ?: return
            holder.content?.apply {
                text = item.content
                // Yellow for the selected id and white otherwise; both branches set a colour, so a
                // recycled holder never keeps the previous row's highlight.
                val color = if (item.id == selectedId) Color.rgb(255, 221, 0) else Color.rgb(255, 255, 255)
                setTextColor(color)
            }
            holder.image?.apply {
                // Clearing the drawable for an empty URL stops a recycled holder from showing
                // another row's image.
                if (item.imageUrl.isNotEmpty()) {
                    Glide.with(this).load(item.imageUrl).into(this)
                } else {
                    setImageDrawable(null)
                }
            }
            // The item and position are captured at bind time and reported as they were then.
            holder.itemView.click {
                clickListener?.onItemClick(item, position)
                this@ItemSelectView.visibility = GONE
            }
        }
    }
}
