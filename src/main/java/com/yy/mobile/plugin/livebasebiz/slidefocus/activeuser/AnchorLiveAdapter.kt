/*
 * Shows recommended live rooms two per row in a RecyclerView and opens the room that is tapped.
 * Each row holder has a left and a right cell. The holder reads the adapter's context and shared
 * Glide options so every thumbnail loads the same way. getItemCount halves the list, rounding up,
 * and onBindViewHolder maps row p to list indices 2p and 2p+1. A tap calls onItemClick, which runs
 * the shared click callback, sets the slip scene, joins the channel and then reports the click.
 */
package com.yy.mobile.plugin.livebasebiz.slidefocus.activeuser

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.yy.mobile.livebizwrapper.R
import com.yy.mobile.livebizwrapper.chatscreen.PublicMessageHelper
import com.yy.mobile.livebizwrapper.slidefunction.bean.LiveSourceInfo
import com.yy.mobile.plugin.homeapi.ui.home.LivingClientConstant
import com.yy.mobile.plugin.homepage.ui.home.utils.HomeUIUtils
import com.garvato.core.channel.slipchannel.SlipParam
import com.garvato.core.live.livecore.JoinChannelIntent

import kotlin.math.ceil

import tv.athena.util.common.SizeUtils

/**
 * 主播专属房间的直播列表
 */
class AnchorLiveAdapter : AbsRecommendAdapter<AnchorLiveAdapter.AnchorLiveHolder> {
    /**
     * Holds the view references for both cells of one row. It keeps the adapter so binding can use
     * the adapter's context and requestOptions.
     */
    class AnchorLiveHolder(private val adapter: AnchorLiveAdapter, itemView: View) : RecyclerView.ViewHolder(itemView) {

        var leftItem = itemView.findViewById<View>(com.yy.mobile.plugin.livebasebiz.R.id.left_item)
        var leftDesc = itemView.findViewById<TextView>(com.yy.mobile.plugin.livebasebiz.R.id.left_desc)
        /**
         * The people-count font is applied once, when the holder is created, not on every bind.
         */
        var leftUsers = itemView.findViewById<TextView>(com.yy.mobile.plugin.livebasebiz.R.id.left_users_txt).apply { LivingClientConstant.setFontTypeForPeople(adapter.context, this) }
        var leftLink = itemView.findViewById<ImageView>(com.yy.mobile.plugin.livebasebiz.R.id.left_link_type)
        var leftTag = itemView.findViewById<TextView>(com.yy.mobile.plugin.livebasebiz.R.id.left_tag)
        var leftThumb = itemView.findViewById<ImageView>(com.yy.mobile.plugin.livebasebiz.R.id.left_icon_thumb)

        var rightItem = itemView.findViewById<View>(com.yy.mobile.plugin.livebasebiz.R.id.right_item)
        var rightDesc = itemView.findViewById<TextView>(com.yy.mobile.plugin.livebasebiz.R.id.right_desc)
        var rightUsers = itemView.findViewById<TextView>(com.yy.mobile.plugin.livebasebiz.R.id.right_users_txt).apply { LivingClientConstant.setFontTypeForPeople(adapter.context, this) }
        var rightLink = itemView.findViewById<ImageView>(com.yy.mobile.plugin.livebasebiz.R.id.right_link_type)
        var rightTag = itemView.findViewById<TextView>(com.yy.mobile.plugin.livebasebiz.R.id.right_tag)
        var rightThumb = itemView.findViewById<ImageView>(com.yy.mobile.plugin.livebasebiz.R.id.right_icon_thumb)

        fun bindLeft(data: LiveSourceInfo) {
            leftDesc.text = data.desc
            leftUsers.text = LivingClientConstant.formatCount(data.users)
            HomeUIUtils.setLinkMicIcon(leftLink, data.linkMic)
            LivingClientConstant.setLiveTagFromTagStyle(adapter.context, leftTag, data.tagStyle, data.tag)
            // Every cell loads its thumbnail with the adapter's shared options, so images get the
            // same rounded corners and placeholder.
            Glide.with(adapter.context).load(data.img).apply(adapter.requestOptions).into(leftThumb)
        }

        fun bindRight(data: LiveSourceInfo) {
            rightDesc.text = data.desc
            rightUsers.text = LivingClientConstant.formatCount(data.users)
            HomeUIUtils.setLinkMicIcon(rightLink, data.linkMic)
            LivingClientConstant.setLiveTagFromTagStyle(adapter.context, rightTag, data.tagStyle, data.tag)
            Glide.with(adapter.context).load(data.img).apply(adapter.requestOptions).into(rightThumb)
        }
    }

    /**
     * Set only by the constructor. Nothing here replaces the list or notifies the RecyclerView
     * later.
     */
    private var data: List<LiveSourceInfo> = listOf()
    /**
     * Built once and shared by all holders. The corner radius is 5dp converted to pixels, and the
     * placeholder shows while an image loads.
     */
    val requestOptions = RequestOptions().transform(RoundedCorners(SizeUtils.dp2px(5.0f))).placeholder(R.drawable.hp_living_default_bg)

    constructor(context: Context, data: List<LiveSourceInfo>) : super(context) {
        this.data = data
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AnchorLiveHolder {
        val view = LayoutInflater.from(context).inflate(com.yy.mobile.plugin.livebasebiz.R.layout.lbb_live_recommend_item, parent, false)
        return AnchorLiveHolder(this, view)
    }

    override fun getItemCount(): Int {
        // Two items fill one row, so an odd count gets a final half-filled row. For example, 5
        // items give ceil(2.5) = 3 rows.
        return ceil(data.size / 2.0f).toInt()
    }

    override fun onBindViewHolder(holder: AnchorLiveHolder, position: Int) {
        // Row p covers list indices 2p and 2p+1. For example, row 2 binds items 4 and 5.
        val firstPosition = position * 2
        val secondPosition = firstPosition + 1
        if (firstPosition in data.indices) {
            data[firstPosition].let { item ->
                holder.bindLeft(item)
                holder.leftItem.setOnClickListener {
                    onItemClick(item, firstPosition)
                }
            }
        }

        if (secondPosition in data.indices) {
            data[secondPosition].let { item ->
                holder.rightItem.visibility = View.VISIBLE
                holder.bindRight(item)
                holder.rightItem.setOnClickListener {
                    onItemClick(item, secondPosition)
                }
            }
        } else {
            // With an odd count, the last row has no right item. INVISIBLE keeps the cell's space,
            // so the lone left cell stays in place. Clearing the listener stops a recycled holder
            // from opening the room it showed before.
            holder.rightItem.visibility = View.INVISIBLE
            holder.rightItem.setOnClickListener(null)
        }

    }


    private fun onItemClick(item: LiveSourceInfo, position: Int) {
        // The callback runs before the channel join starts.
        clickCallback?.invoke(Unit)
        // 进入其他直播间前设置场景参数
        PublicMessageHelper.setSlipParam(16, SlipParam())
        // Joins the tapped room using its sid/ssid, template, anchor uid and token.
        JoinChannelIntent.instance(item.sid, item.ssid)
                .templateId(item.tpl)
                .anchorUid(item.uid)
                .token(item.token)
                .src(101)
                .build().joinChannel(context)
        //统计自己的直播间模板集中区域点击事件
        StatisticUtil.staticRecommendItemClick("1", position + 1, item.uid)

    }
}
