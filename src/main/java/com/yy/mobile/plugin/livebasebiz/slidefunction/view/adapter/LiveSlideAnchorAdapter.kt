/*
 * Shows a list of anchor cards and starts a channel join when a card is tapped. populateData fills
 * the adapter's own anchorList, and each ViewHolder binds one entry's thumbnail, user count,
 * top-left tag, bottom game-tag icon and description. A tap first joins the channel and reports
 * click statistics in onItemClick. Only then is the optional ILiveItemListener notified. The
 * listener also supplies the show type sent with the statistics.
 */
package com.yy.mobile.plugin.livebasebiz.slidefunction.view.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.yy.mobile.imageloader.RoundPressImageView
import com.yy.mobile.kotlinex.does
import com.yy.mobile.livebizwrapper.chatscreen.PublicMessageHelper
import com.yy.mobile.memoryrecycle.views.YYTextView
import com.yy.mobile.plugin.homeapi.ui.home.LivingClientConstant
import com.yy.mobile.plugin.livebasebiz.R
import com.yy.mobile.plugin.livebasebiz.slidefocus.activeuser.StatisticUtil
import com.yy.mobile.plugin.livebasebiz.slidefunction.bean.SlideAnchorInfo
import com.yy.mobile.plugin.livebasebiz.slidefunction.statistic.SlideFocusFunctionStatistic
import com.yy.mobile.util.log.MLog
import com.garvato.core.channel.slipchannel.SlipParam
import com.garvato.core.live.cache.HpImageLoader
import com.garvato.core.live.livecore.JoinChannelIntent
import com.garvato.core.live.livedata.HomeItemLabelInfo
import com.garvato.core.live.rank.HotRank

class LiveSlideAnchorAdapter(
    private val context: Context,
    private val tabName: String
) :
    RecyclerView.Adapter<LiveSlideAnchorAdapter.ViewHolder>() {
    /**
     * The adapter owns this list, and only populateData changes it, so positions given to getItem
     * and onBindViewHolder index straight into it.
     */
    private val anchorList = mutableListOf<SlideAnchorInfo>()
    var iLiveItemListener: ILiveItemListener? = null

    companion object {
        private const val TAG = "LiveSlideAnchorAdapter"
    }

    /**
     * The host implements this to hear about taps and to supply the component show type used in
     * click reports.
     */
    interface ILiveItemListener {
        fun onItemClick(item: SlideAnchorInfo)
        fun getComponentShowType(): String
    }

    /**
     * With needClear true the list is replaced; otherwise info is appended, so 10 items plus 5
     * with needClear false gives 15. Either way every row is redrawn through notifyDataSetChanged.
     */
    fun populateData(info: List<SlideAnchorInfo>, needClear: Boolean) {
        MLog.info(TAG, "needClear:$needClear size:${info.size}")
        if (needClear) {
            anchorList.clear()
        }
        anchorList.addAll(info)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.layout_live_slide_anchor_list_item_view, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val anchorInfo = anchorList[position]
        holder.onBindViewHolder(anchorInfo)
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside the current list, as the plain list
     * lookup does.
     */
    fun getItem(pos: Int): SlideAnchorInfo {
        return anchorList[pos]
    }

    /**
     * Here position is zero-based, while both statistics calls receive position + 1, so the first
     * card is reported as 1.
     */
    internal fun onItemClick(position: Int, item: SlideAnchorInfo) {
        MLog.info(TAG, "on item click[$position]: $item")
        PublicMessageHelper.setSlipParam(16, SlipParam())
        JoinChannelIntent.instance(item.sid, item.ssid).templateId(item.tpl).anchorUid(item.aid)
            .token(item.token).src(100)
            .build().joinChannel(context)
        statClickItem(position, item)
        StatisticUtil.staticSlideBarItemClick(item.aid, position + 1)
    }

    private fun statClickItem(position: Int, item: SlideAnchorInfo) {
        val showPosition = position + 1
        SlideFocusFunctionStatistic.reportFocusListItemClick(
            item.aid, item.sid, item.tpl, item.anchorType, showPosition,
            item.token, item.ssid, tabName, getShowType()
        )
    }

    override fun getItemCount(): Int {
        return anchorList.size
    }

    private fun getShowType(): String {
        // Falls back to an empty string while no listener is set.
        return iLiveItemListener?.getComponentShowType() ?: ""
    }

    /**
     * Declared inner so it can use the adapter's context, listener and onItemClick.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val imvThumb: RoundPressImageView = itemView.findViewById(R.id.imv_thumb)
        private val txvEverSeen: YYTextView = itemView.findViewById(R.id.txv_ever_seen)
        private val txvDesc: YYTextView = itemView.findViewById(R.id.txv_desc)
        private val txvTopTag: YYTextView = itemView.findViewById(R.id.txv_ltop_tag)
        private val imvBottomTag: ImageView = itemView.findViewById(R.id.imv_rbottom_tag)
        /**
         * The layout's original background is captured once per holder, so every rebind can
         * restore it after a loaded tag image has replaced it.
         */
        private val defaultTopTagBg: Drawable? = txvTopTag.background
        /**
         * Keeps the pending tag-image request so a recycled holder can cancel it before binding a
         * new item.
         */
        private var topTagTarget: SimpleTarget<Drawable?>? = null
        fun onBindViewHolder(item: SlideAnchorInfo) {
            HpImageLoader.loadImage(
                imvThumb, item.img,
                RequestOptions().placeholder(R.drawable.hp_living_default_bg)
            )
            setHotRank(item)
            setLeftTag(txvTopTag, item.attentionTag)
            val tagIcon = item.gameTag?.tagImg
            // Hides the icon when the game tag is missing or its image URL is null or empty.
            if (tagIcon.isNullOrEmpty()) {
                imvBottomTag.visibility = View.GONE
            } else {
                Glide.with(context).load(tagIcon).into(imvBottomTag)
                imvBottomTag.visibility = View.VISIBLE
            }
            txvDesc.text = item.desc
            // adapterPosition is read at tap time, so the reported position matches the row's
            // current place in the list.
            itemView.setOnClickListener({
                onItemClick(adapterPosition, item)
                iLiveItemListener?.onItemClick(item)
            })
        }

        private fun setHotRank(item: SlideAnchorInfo) {
            HotRank.setUserCount(txvEverSeen, LivingClientConstant.formatCount((item.users)));
            txvEverSeen.setCompoundDrawablesWithIntrinsicBounds(
                context.resources.getDrawable(R.drawable.hp_hot_newstyle_icon), null, null, null)
            LivingClientConstant.setFontTypeForPeople(context, txvEverSeen);
        }

        private fun setLeftTag(view: YYTextView, tagInfo: HomeItemLabelInfo?) {
            // The tag is shown when either its text or its background image is present
            topTagTarget?.let { Glide.with(context).clear(it) }
            topTagTarget = null
            view.background = defaultTopTagBg
            val isAvailable = tagInfo?.let {
                val textReady = if (!tagInfo.tag.isNullOrEmpty()) {
                    view.text = tagInfo.tag
                    // A missing or unparsable color string is caught, and the text color is simply
                    // not set.
                    runCatching { Color.parseColor(tagInfo.fontColor) }.getOrNull()?.let { view.setTextColor(it) }
                    view.textSize = tagInfo.fontSize.toFloat()
                    true
                } else {
                    view.text = ""
                    false
                }
                var imageReady = false
                if (!tagInfo.tagImg.isNullOrEmpty()) {
                    topTagTarget = Glide.with(context).load(tagInfo.tagImg).into(object : SimpleTarget<Drawable?>() {
                            override fun onResourceReady(
                                resource: Drawable,
                                transition: Transition<in Drawable?>?
                            ) {
                                view.background = resource
                            }
                        })
                    // Counts as ready once the request has started, even before the image arrives,
                    // so the tag can become visible with only its default background.
                    imageReady = true
                }
                return@let textReady || imageReady
            } ?: false
            // The tag is hidden whenever this call on isAvailable yields null.
            if (isAvailable.does {
                view.visibility = View.VISIBLE
            } == null) {
                view.visibility = View.GONE
            }
        }
    }
}
