/*
 * Shows a list of recommended anchors in a RecyclerView, where each row has an avatar, a verify
 * badge, a description and a viewer count, and tapping a row joins that anchor's channel. Rows
 * enter through updateList, which appends to or replaces the backing list and refreshes the whole
 * list. onBindViewHolder reads each row through getItem and fills the views that
 * BaseSubscriptionInfoHolder looked up once. A tap is refused while the slide functions core
 * reports linking status. Otherwise onItemClick joins the channel and sends two statistics
 * reports, and only then is the host's ILiveItemListener told.
 */
package com.yy.mobile.plugin.livebasebiz.slidefunction.view.adapter

import android.content.Context
import android.content.res.Configuration
import android.graphics.Typeface
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.yy.mobile.baseapi.model.store.YYState
import com.yy.mobile.baseapi.model.store.YYStore
import com.yy.mobile.livebasebiz.IProgramInfoDiversity
import com.yy.mobile.livebizwrapper.chatscreen.PublicMessageHelper
import com.yy.mobile.livebizwrapper.slidefunction.GlideHelper
import com.yy.mobile.livebizwrapper.slidefunction.core.ISlideBizFunctionsCore
import com.yy.mobile.plugin.livebasebiz.R
import com.yy.mobile.plugin.livebasebiz.slidefocus.activeuser.StatisticUtil
import com.yy.mobile.plugin.livebasebiz.slidefunction.bean.SubscribeAnchorListInfo
import com.yy.mobile.plugin.livebasebiz.slidefunction.statistic.SlideFocusFunctionStatistic
import com.yy.mobile.plugin.livebasebiz.slidefunction.view.widget.MLImageView
import com.yy.mobile.ui.utils.FontUtil
import com.yy.mobile.util.ResolutionUtils
import com.garvato.core.CoreFactory
import com.garvato.core.ICoreManagerBase
import com.garvato.core.channel.slipchannel.SlipParam
import com.garvato.core.live.livecore.JoinChannelIntent

import java.math.BigDecimal
import java.util.ArrayList

import tv.athena.util.toast.ToastUtil

/**
 * <p>
 * 推荐主播列表
 */
class LiveSlideRecommendAnchorAdapter(context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Used to inflate rows, to read the current orientation, to convert dp and to join a channel
     * on click.
     */
    private var context: Context
    /**
     * Only updateList changes this list; getItemCount and getItem read it.
     */
    private var focusPushList: MutableList<SubscribeAnchorListInfo.SubscribeAnchorInfo> = ArrayList()
    private var iLiveItemListener: ILiveItemListener? =null
    /**
     * Loaded once in init from the application context. If it is null, the fans count keeps the
     * layout's typeface.
     */
    private var dinTypeface: Typeface? =null
    companion object{
        private const val TAG = "LiveSlideRecommendAnchorAdapter"
        /**
         * getItemViewType returns this value for every position.
         */
        private const val RECOMMEND_INFO_NORMAL_VIEW = 0x01
    }
    init {
        this.context = context
        dinTypeface = FontUtil.getTypeFace(context.applicationContext, FontUtil.FontType.DIN_MITTELSCHRIFT_ALTERNATE)
    }

    fun getILiveItemListener(): ILiveItemListener? {
        return iLiveItemListener
    }

    fun setILiveItemListener(iLiveItemListener: ILiveItemListener?) {
        this.iLiveItemListener = iLiveItemListener
    }

    /**
     * A null info leaves the list as it was but still refreshes every row. With needClear false
     * the new entries are appended after the old ones, and entries that are already present are
     * not removed.
     */
    fun updateList(info: List<SubscribeAnchorListInfo.SubscribeAnchorInfo>?, needClear: Boolean) {
        if (info != null) {
            if (needClear) {
                focusPushList.clear()
            }
            focusPushList.addAll(info)
        }
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int {

        return RECOMMEND_INFO_NORMAL_VIEW
    }

    /**
     * Both branches inflate the same layout, so every viewType gets the same kind of holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder : RecyclerView.ViewHolder
        when (viewType) {
            RECOMMEND_INFO_NORMAL_VIEW -> {
                val viewTv = LayoutInflater.from(context).inflate(R.layout.layout_live_slide_recommend_anchor_list_item_view, parent, false)
                viewHolder = BaseSubscriptionInfoHolder(viewTv)
            }
            else -> {
                val view = LayoutInflater.from(context).inflate(R.layout.layout_live_slide_recommend_anchor_list_item_view, parent, false)
                viewHolder = BaseSubscriptionInfoHolder(view)
            }
        }
        return viewHolder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // getItem never returns null: a position outside the list yields an empty info object.
        val item = getItem(position)
        if (holder is BaseSubscriptionInfoHolder) {
            //头像处理
            holder.ivUserHead?.let {
                GlideHelper.loadImage(it, item.avatar, null, R.drawable.default_portrait)
            }
            //主播标签
            val anchorAuth: Int = item.verify
            // A verify value of 1 or 2 shows its own badge drawable. Any other value hides the
            // badge, which also clears a badge left on a recycled row.
            when (anchorAuth) {
                1 -> {
                    if (null != holder.ivUserAuth)
                        holder.ivUserAuth!!.visibility = View.VISIBLE
                    if (null != holder.ivUserAuth)
                        holder.ivUserAuth!!.setImageResource(R.drawable.common_portrait_auth_v_1)
                }
                2 ->{
                    if (null != holder.ivUserAuth)
                        holder.ivUserAuth!!.visibility = View.VISIBLE
                    if (null != holder.ivUserAuth)
                        holder.ivUserAuth!!.setImageResource(R.drawable.common_portrait_auth_v_10)
                }
                else -> {
                    if (null != holder.ivUserAuth)
                        holder.ivUserAuth!!.visibility = View.GONE
                }
            }
            //主播简介
            var anchorName : String? = item.desc?:"我在YY直播等你..."
            if (!TextUtils.isEmpty(anchorName)) {
                anchorName?.apply {
                    if (anchorName?.length!! > 25) {
                        if (holder != null && holder.tvName != null) {
                            holder.tvName!!.text = substring(0, 25) + "..."
                        }
                    } else {
                        if (holder != null && holder.tvName != null) {
                            holder.tvName!!.text = anchorName
                        }
                    }
                }

            }
            // The number and its unit are set together. A count of 9999 shows "9999" with an empty
            // unit, and 15000 shows "1.5" with the unit 万.
            holder.tvFansCount?.text =  formatFansCount(item.users)
            dinTypeface?.apply{
                holder.tvFansCount?.typeface = dinTypeface
            }
            if(item.users < 10000){
                holder.tvFansCountUnit?.text = ""
            }else{
                holder.tvFansCountUnit?.text = "万"
            }
            // 是否直播 都使用"观看人数"的标识
            holder.ivFansCount?.visibility = View.VISIBLE
            holder.ivOnLive?.visibility = View.GONE

            // The avatar container's left margin is 15dp in portrait and 24dp otherwise. It is set
            // on every bind so that a recycled row matches the current orientation.
            var configuration: Configuration? = context?.getResources()?.getConfiguration()
            if (null != configuration && Configuration.ORIENTATION_PORTRAIT == configuration.orientation) {
                var params: RelativeLayout.LayoutParams? = holder.rlUserHead?.getLayoutParams() as? RelativeLayout.LayoutParams
                if (null != params) {
                    params.leftMargin = dp(15)
                    holder.rlUserHead?.layoutParams = params
                }
            } else {
                var params: RelativeLayout.LayoutParams? = holder.rlUserHead?.getLayoutParams() as? RelativeLayout.LayoutParams
                if (null != params) {
                    params.leftMargin = dp(24)
                    holder.rlUserHead?.layoutParams = params
                }
            }
            // The listener is replaced on every bind and keeps the position and item it had at
            // bind time.
            holder.itemView?.setOnClickListener(View.OnClickListener {

                val liveCore = CoreFactory.getCore(ISlideBizFunctionsCore::class.java)
                // While linking status is on, a toast is shown, no channel is joined and the host
                // listener is not called.
                if (liveCore.isNewUserLinkingStatus()) {
                    ToastUtil.showToast("正在进行连麦速配玩法")
                    return@OnClickListener
                } else {
                    // The adapter's own join and reporting run before the external listener.
                    onItemClick(position, item)
                    this.iLiveItemListener?.onItemClick(item)
                }
            })

            // The heat icon is shown when the store's hot rank value is 1 or when the program info
            // core asks for the fire icon. Otherwise the watch-people icon is used.
            val hotRankValue = (YYStore.INSTANCE.getState() as YYState).getNewHotRankValue()
            var liveHaveHoney = hotRankValue == 1

            val base = ICoreManagerBase.getCore(IProgramInfoDiversity::class.java)
            if (base != null && base.isShowFireIcon()) {
                liveHaveHoney = true
            }

            if (liveHaveHoney) {
               holder.ivFansCount?.setImageResource(R.drawable.heat_act_online_users_icon)
            } else {
               holder.ivFansCount?.setImageResource(R.drawable.live_slide_recommend_watch_people)
            }
        }
    }

    /**
     * The slip parameter is stored before the join intent is built from the item's sid, ssid, tpl,
     * uid and token. The channel is then joined with the adapter's context, and both statistics
     * calls receive a 1-based position.
     */
    private fun onItemClick(position: Int, item: SubscribeAnchorListInfo.SubscribeAnchorInfo) {
        PublicMessageHelper.setSlipParam(16, SlipParam())
        JoinChannelIntent.instance(item.sid, item.ssid)
                .templateId(item.tpl)
                .anchorUid(item.uid)
                .token(item.token)
                .src(100)
                .build()
                .joinChannel(context)

        statClickItem(position, item)
        StatisticUtil.staticSlideBarItemClick(item.uid, position+1)
    }

    /**
     * Reports uid as the top id and sid as the list id. A null token is sent as an empty string,
     * and showPos is position+1, so the first row reports 1.
     */
    private fun statClickItem(position: Int, item: SubscribeAnchorListInfo.SubscribeAnchorInfo){
        val showPos = position+1
        val topChid = item.uid
        val listChid = item.sid
        val tpl = item.tpl
        val token = item.token ?:""
        SlideFocusFunctionStatistic.reportFocusListItemClick(topChid, listChid, tpl, "2", showPos, token, item.ssid)
    }

    override fun getItemCount(): Int {
        return focusPushList.size
    }

    /**
     * Returns a newly built empty info object when the list is empty or when position is at or
     * past the list's size.
     */
    fun getItem(position: Int): SubscribeAnchorListInfo.SubscribeAnchorInfo {
        if (focusPushList.size > 0 && position < focusPushList.size) {
            return focusPushList[position]
        }
        return SubscribeAnchorListInfo.SubscribeAnchorInfo()
    }

    /**
     * Counts under 10000 are returned as plain digits. Larger counts are divided by 10000 and
     * rounded half-up to one decimal, so 15000 gives "1.5" and 99999 gives "10.0". The result is
     * never null despite the nullable type.
     */
    private fun formatFansCount(count: Long): String? {
        if(count < 10000){
            return count.toString()
        }else{
            return BigDecimal(count.toDouble() / 10000).setScale(1, BigDecimal.ROUND_HALF_UP).toString()
        }
    }

    private fun formatLiveTime(liveTime: Long):String{
        if(liveTime < 60){
            return "开播" + liveTime + '分'
        }else{
            var hour = liveTime/60
            var minute = liveTime%60
            return "开播" + hour + "小时" + minute + '分'
        }
    }

    /**
     * All views are found once in the constructor. Each field is nullable, so a layout without one
     * of the ids leaves that field null and the bind step skips it.
     */
    open class BaseSubscriptionInfoHolder : RecyclerView.ViewHolder {
        var rlUserHead: RelativeLayout? =null
        var ivUserHead: MLImageView? = null       //用户头像
        var ivUserAuth: ImageView? = null         //用户头像右下角认证icon
        var tvName: TextView? = null              //主播简介
        var ivFansCount: ImageView? = null     //观看人数图标
        var tvFansCount: TextView? = null     //观看人数
        var tvFansCountUnit: TextView? = null     //观看人数单位
        var ivOnLive: ImageView? = null           //是否在播的直播icon
        /**
         * itemView must not be null, or the !! throws before any lookup runs.
         */
        constructor(itemView: View?) : super(itemView!!) {
            rlUserHead = itemView!!.findViewById(R.id.rl_user_head)as RelativeLayout?
            ivUserHead = itemView!!.findViewById(R.id.miv_user_head)as MLImageView?
            ivUserAuth = itemView!!.findViewById(R.id.civ_user_auth)as ImageView?
            tvName = itemView!!.findViewById(R.id.tv_name)as TextView?
            ivFansCount = itemView!!.findViewById(R.id.iv_fans_count)as ImageView?
            tvFansCount = itemView!!.findViewById(R.id.tv_fans_count)as TextView?
            tvFansCountUnit = itemView!!.findViewById(R.id.tv_fans_count_unit)as TextView?
            ivOnLive = itemView!!.findViewById(R.id.iv_on_live)as ImageView?
        }
    }

    /**
     * Converts dp to pixels with the adapter's context and drops any fractional pixel when
     * converting to Int.
     */
    private fun dp(dp: Int): Int {
        return ResolutionUtils.convertDpToPixel(dp.toFloat(), context).toInt()
    }


    /**
     * The host's click callback. It runs only after the linking check passes and after the adapter
     * has started the channel join and sent its reports.
     */
    public interface ILiveItemListener{
        public fun onItemClick(item: SubscribeAnchorListInfo.SubscribeAnchorInfo)
    }
}
