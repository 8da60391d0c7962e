/*
 * Binds recommended live rooms into list rows, each showing a rounded thumbnail, description,
 * formatted user count and styled tag. Tapping a row runs the shared click callback and sets the
 * slip scene parameter. It then joins that room with its sid, ssid, template, anchor uid and
 * token.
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
import com.garvato.core.channel.slipchannel.SlipParam
import com.garvato.core.live.livecore.JoinChannelIntent

import tv.athena.util.common.SizeUtils

/**
 * 基础工具（倒牌流量）挽留弹窗的主播列表，每行一个主播
 */
class AnchorLiveBaseToolAdapter(context: Context, private val data: List<LiveSourceInfo>) :
    AbsRecommendAdapter<AnchorLiveBaseToolAdapter.BaseToolHolder>(context) {

    /**
     * Built once and shared by all rows: 5dp rounded corners, plus a default background while
     * loading.
     */
    private val requestOptions = RequestOptions().transform(RoundedCorners(SizeUtils.dp2px(5.0f))).placeholder(R.drawable.hp_living_default_bg)

    class BaseToolHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val thumb: ImageView = itemView.findViewById(com.yy.mobile.plugin.livebasebiz.R.id.basetool_icon_thumb)
        val desc: TextView = itemView.findViewById(com.yy.mobile.plugin.livebasebiz.R.id.basetool_desc)
        val users: TextView = itemView.findViewById(com.yy.mobile.plugin.livebasebiz.R.id.basetool_users_txt)
        val tag: TextView = itemView.findViewById(com.yy.mobile.plugin.livebasebiz.R.id.basetool_tag)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseToolHolder {
        // Inflated without attaching; the RecyclerView adds the row itself.
        return BaseToolHolder(LayoutInflater.from(context).inflate(com.yy.mobile.plugin.livebasebiz.R.layout.lbb_live_recommend_basetool_item, parent, false))
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: BaseToolHolder, position: Int) {
        val item = data[position]
        holder.desc.text = item.desc
        holder.users.text = LivingClientConstant.formatCount(item.users)
        // Both tag text and tag style come from the item.
        LivingClientConstant.setLiveTagFromTagStyle(context, holder.tag, item.tagStyle, item.tag)
        Glide.with(context).load(item.img).apply(requestOptions).into(holder.thumb)
        // The listener is replaced on each bind, so a recycled row always joins its current item's
        // room.
        holder.itemView.setOnClickListener {
            // Runs before the join, and does nothing when no callback is set.
            clickCallback?.invoke(Unit)
            // 进入其他直播间前设置场景参数
            PublicMessageHelper.setSlipParam(16, SlipParam())
            JoinChannelIntent.instance(item.sid, item.ssid)
                .templateId(item.tpl)
                .anchorUid(item.uid)
                .token(item.token)
                .src(101)
                .build().joinChannel(context)
        }
    }
}
