/*
 * Shows subscribed-anchor entries in a RecyclerView and turns a tap on one into joining that
 * anchor's channel, with click statistics. updateList fills the shared focusPushList and forces a
 * full redraw, and getItemCount and getItem read that same list during binding. onBindViewHolder
 * fills a BaseSubscriptionInfoHolder with the avatar, verify badge, clipped texts, formatted times
 * and an orientation-dependent margin, then sets a click handler. A click first passes a core
 * status check, then onItemClick joins the channel and reports it, and last the outside
 * iLiveItemListener is told.
 */
package com.yy.mobile.plugin.livebasebiz.slidefunction.view.adapter

import android.content.Context
import android.content.res.Configuration
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.yy.mobile.livebizwrapper.chatscreen.PublicMessageHelper
import com.yy.mobile.livebizwrapper.slidefunction.GlideHelper
import com.yy.mobile.livebizwrapper.slidefunction.core.ISlideBizFunctionsCore
import com.yy.mobile.plugin.livebasebiz.R
import com.yy.mobile.plugin.livebasebiz.slidefocus.activeuser.StatisticUtil
import com.yy.mobile.plugin.livebasebiz.slidefunction.bean.SubscribeAnchorListInfo
import com.yy.mobile.plugin.livebasebiz.slidefunction.bean.SubscribeAnchorListInfo.SubscribeAnchorInfo
import com.yy.mobile.plugin.livebasebiz.slidefunction.statistic.SlideFocusFunctionStatistic
import com.yy.mobile.util.ResolutionUtils
import com.garvato.core.CoreFactory
import com.garvato.core.channel.slipchannel.SlipParam
import com.garvato.core.live.livecore.JoinChannelIntent

import java.math.BigDecimal

import tv.athena.util.toast.ToastUtil

class LiveSlideFocusPushAdapter(private val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        private const val TAG = "LiveSlideFocusPushAdapter"
        /**
         * Only view type returned by getItemViewType; onCreateViewHolder inflates the same layout
         * for any other value as well.
         */
        private const val SUBSCRIPTIO_INFO_NORMAL_VIEW = 1
    }

    /**
     * Optional outside callback, called only after the adapter's own join and statistics work on a
     * click.
     */
    var iLiveItemListener: ILiveItemListener? = null
    /**
     * Backing list whose order is the display order; positions passed to getItem index straight
     * into it.
     */
    private val focusPushList = mutableListOf<SubscribeAnchorInfo>()

    /**
     * Appends info, first emptying the list when needClear is true; a null info leaves the list
     * untouched but still calls notifyDataSetChanged, so the whole list is redrawn either way.
     */
    fun updateList(info: List<SubscribeAnchorInfo>?, needClear: Boolean) {
        if (info != null) {
            if (needClear) {
                focusPushList.clear()
            }
            focusPushList.addAll(info)
        }
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int {
        return SUBSCRIPTIO_INFO_NORMAL_VIEW
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val holder: BaseSubscriptionInfoHolder
        when (viewType) {
            SUBSCRIPTIO_INFO_NORMAL_VIEW -> {
                val view = LayoutInflater.from(context).inflate(R.layout.layout_live_slide_focus_list_item_view, parent, false)
                holder = BaseSubscriptionInfoHolder(view)
                return holder
            }
            else -> {
                val view = LayoutInflater.from(context).inflate(R.layout.layout_live_slide_focus_list_item_view, parent, false)
                holder = BaseSubscriptionInfoHolder(view)
            }
        }
        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // getItem returns a new default SubscribeAnchorInfo for positions past the end, so item is
        // not null here.
        val item = getItem(position)
        if (holder is BaseSubscriptionInfoHolder) {
            holder.ivUserHead?.let {
                GlideHelper.loadImage(it, item.avatar, R.drawable.default_portrait, R.drawable.default_portrait)
            }
            // verify values 1 and 2 pick distinct badge drawables; any other value hides the
            // badge, so a recycled row does not keep a badge from earlier data.
            when (item.verify) {
                1 -> {
                    holder.ivUserAuth?.visibility = View.VISIBLE
                    holder.ivUserAuth?.setImageResource(R.drawable.common_portrait_auth_v_1)
                }
                2 -> {
                    holder.ivUserAuth?.visibility = View.VISIBLE
                    holder.ivUserAuth?.setImageResource(R.drawable.common_portrait_auth_v_10)
                }
                else -> {
                    holder.ivUserAuth?.visibility = View.GONE
                }
            }
            // Names over 25 characters keep the first 25 plus an ellipsis, so a 30-character name
            // shows 28 characters; an empty or null name leaves the TextView text as it was.
            val name = item.name ?: ""
            if (!TextUtils.isEmpty(name)) {
                if (name.length > 25) {
                    holder.tvName?.text = name.substring(0, 25) + "..."
                } else {
                    holder.tvName?.text = name
                }
            }
            // A null desc falls back to a fixed default text; anything over 15 characters is cut
            // to 15 and suffixed with an ellipsis.
            val desc = item.desc ?: "我在YY直播等你..."
            if (desc.length > 15) {
                holder.tvDescName?.text = desc.substring(0, 15) + "..."
            } else {
                holder.tvDescName?.text = desc
            }
            holder.tvFansCount?.text = formatFansCount(item.users)
            holder.tvLiveTime?.text = formatLiveTime(item.liveTime)
            // Fan count and description are filled above but set GONE here, so of those texts only
            // the live time stays visible.
            holder.tvFansCount?.visibility = View.GONE
            holder.tvDescName?.visibility = View.GONE
            // The last row hides its separator line; every other row shows it.
            if (position == itemCount - 1) {
                holder.viewSplit?.visibility = View.GONE
            } else {
                holder.viewSplit?.visibility = View.VISIBLE
            }
            // Portrait gives the avatar container an 18dp left margin and any other orientation
            // 28dp; the params are assigned back so the change takes effect, and only
            // RelativeLayout params are touched.
            val configuration = context.resources?.configuration
            if (configuration != null && Configuration.ORIENTATION_PORTRAIT == configuration.orientation) {
                val layoutParams = holder.rlUserHead?.layoutParams as? RelativeLayout.LayoutParams
                layoutParams?.apply {
                    leftMargin = dp(18)
                    holder.rlUserHead?.layoutParams = this
                }
            }else{
                val layoutParams = holder.rlUserHead?.layoutParams as? RelativeLayout.LayoutParams
                layoutParams?.apply {
                    leftMargin = dp(28)
                    holder.rlUserHead?.layoutParams = this
                }
            }
            // While the core reports new-user linking status a click only shows a toast; otherwise
            // the join runs before the listener. position is the value captured at bind time.
            holder.itemView?.setOnClickListener {
                if (CoreFactory.getCore(ISlideBizFunctionsCore::class.java).isNewUserLinkingStatus()) {
                    ToastUtil.showToast("正在进行连麦速配玩法")
                } else {
                    onItemClick(position, item)
                    iLiveItemListener?.onItemClick(item)
                }
            }
        }
    }

    private fun onItemClick(position: Int, item: SubscribeAnchorInfo) {
        // Sets a slip parameter, then builds the join intent from the item's sid, ssid, template,
        // uid and token and joins through context.
        PublicMessageHelper.setSlipParam(16, SlipParam())
        JoinChannelIntent.instance(item.sid, item.ssid)
                .templateId(item.tpl)
                .anchorUid(item.uid)
                .token(item.token)
                .src(101)
                .build().joinChannel(context)
        // Both reports receive 1-based positions.
        statClickItem(position, item)
        StatisticUtil.staticSlideBarItemClick(item.uid, position + 1)
    }

    private fun statClickItem(position: Int, item: SubscribeAnchorInfo) {
        val showPosition = position + 1
        val uid = item.uid
        val sid = item.sid
        val tpl = item.tpl
        val token = item.token ?: ""
        // The fixed string "1" goes in as anchorUid, while the item's uid is passed separately as
        // uid.
        val anchorUid = "1"
        SlideFocusFunctionStatistic.reportFocusListItemClick(uid, sid, tpl, anchorUid, showPosition, token, item.ssid)

    }

    override fun getItemCount(): Int {
        return focusPushList.size
    }

    fun getItem(position: Int): SubscribeAnchorInfo {
        // Positions at or beyond the list size yield a new default SubscribeAnchorInfo instead of
        // throwing.
        if (focusPushList.size > 0 && position < focusPushList.size) {
            return focusPushList[position]
        }
        return SubscribeAnchorListInfo.SubscribeAnchorInfo()
    }

    /**
     * Counts below 10000 print unchanged; larger ones are divided by 10000 and rounded half-up to
     * one decimal with a suffix, so 123456 gives 12.3 before the suffix.
     */
    private fun formatFansCount(count: Long): String {
        return if (count < 10000) {
            "" + count
        } else {
            "" + BigDecimal(count / 10000.0).setScale(1, BigDecimal.ROUND_HALF_UP) + '万'
        }
    }

    /**
     * Under 60 minutes prints just minutes; otherwise splits into hours and leftover minutes, so
     * 135 gives 2 hours and 15 minutes.
     */
    private fun formatLiveTime(liveTime: Long): String {
        return if (liveTime < 60) {
            "开播" + liveTime + '分'
        } else {
            val hour = liveTime / 60
            val minus: Long = liveTime % 60
            "开播" + hour + "小时" + minus + '分'
        }
    }

    /**
     * Converts dp to pixels with ResolutionUtils for this context and truncates the result to an
     * Int.
     */
    private fun dp(dp: Int): Int {
        return ResolutionUtils.convertDpToPixel(dp / 1.0f, context).toInt()
    }

    /**
     * Looks up each child view once when built; an id absent from the inflated layout leaves its
     * field null, which is why binding uses safe calls, and a null itemView fails the non-null
     * assertion.
     */
    open class BaseSubscriptionInfoHolder(itemView: View?) : RecyclerView.ViewHolder(itemView!!) {
        var rlUserHead: RelativeLayout? = null
        var ivUserHead: ImageView? = null
        var ivUserAuth: ImageView? = null
        var tvName: TextView? = null
        var tvDescName: TextView? = null
        var tvFansCount: TextView? = null
        var tvLiveTime: TextView? = null
        var ivOnLive: ImageView? = null
        var viewSplit: View? = null

        init {
            rlUserHead = this.itemView.findViewById(R.id.rl_user_head)
            ivUserHead = this.itemView.findViewById(R.id.civ_user_head)
            ivUserAuth = this.itemView.findViewById(R.id.civ_user_auth)
            tvName = this.itemView.findViewById(R.id.tv_name)
            tvDescName = this.itemView.findViewById(R.id.tv_desc_name)
            tvFansCount = this.itemView.findViewById(R.id.tv_fans_count)
            tvLiveTime = this.itemView.findViewById(R.id.tv_live_time)
            ivOnLive = this.itemView.findViewById(R.id.iv_on_live)
            viewSplit = this.itemView.findViewById(R.id.view_split)
        }
    }

    /**
     * Receives the tapped item after the adapter has started the channel join and sent its
     * statistics.
     */
    interface ILiveItemListener {
        fun onItemClick(item: SubscribeAnchorInfo)
    }

}
