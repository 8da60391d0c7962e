/*
 * Backs a RecyclerView menu of ActionInfo entries, choosing each row's holder from the actionPos
 * mode and, per row, from the entry's own callback view or the current screen orientation.
 * updateFunctionOptionList copies new data into actionList, filters it against a configured
 * tag-visibility map, then redraws; updateBizRedDot flips one business row's red-dot flag and
 * refreshes just that row. Full binds fill icon, name, click handling and the red dot for fixed
 * tags. A partial bind carrying a Long payload only updates the call-up timer views.
 */
package com.yy.mobile.plugin.livebasebiz.slidefunction.view.adapter

import android.content.Context
import android.content.res.Configuration
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.duowan.mobile.livebasebiz.pluginsconfig.IPluginPropertyCore
import com.duowan.mobile.livebasebiz.pluginsconfig.PluginLivePropKey
import com.duowan.mobile.livebasebiz.privatechat.IPrivateChatCore
import com.yy.mobile.RxBus
import com.yy.mobile.bizmodel.login.LoginUtil
import com.yy.mobile.livebizwrapper.slidefunction.SlideBizInfo
import com.yy.mobile.livebizwrapper.slidefunction.events.MoreEntryRedDotStatusChangeEvent
import com.yy.mobile.plugin.homeapi.ui.home.FontUtils
import com.yy.mobile.plugin.livebasebiz.R
import com.yy.mobile.plugin.livebasebiz.slidefunction.presenter.BizActionCallBack
import com.yy.mobile.sdkwrapper.flowmanagement.api.audience.playstatus.VideoPlayStatusEventHandler
import com.yy.mobile.sdkwrapper.flowmanagement.api.audience.videoenable.AudienceVideoEnableManager
import com.yy.mobile.ui.basicfunction.ActionInfo
import com.yy.mobile.util.StringUtils
import com.yy.mobile.util.TimeUtils
import com.yy.mobile.util.log.MLog
import com.yy.mobile.util.pref.CommonPref
import com.garvato.core.CoreFactory
import com.yyproto.utils.FP

class SlideBasicFunctionAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {

    companion object {
        private const val TAG = "SlideBasicFunctionAdapter"

        /**
         * View type codes returned by getItemViewType and mapped to layouts in onCreateViewHolder.
         */
        private const val BIZ_VIEW = 0x01
        private const val BIZ_SELF_VIEW  = 0x02
        private const val ACTION_PORTRAIT_VIEW = 0x03
        private const val ACTION_LANDSCAPE_VIEW = 0x04
    }

    /**
     * Set only by the two-argument constructor; used for inflating layouts, reading orientation
     * and loading fonts.
     */
    private var context: Context? = null

    /**
     * 1: 使用业务条目视图
     * 其他: 按横竖屏使用对应的条目视图
     */
    private var actionPos = 1

    private var actionList = mutableListOf<ActionInfo>()

    /**
     * Tag-to-flag map from plugin config; it replaces this default only when the config value is a
     * HashMap.
     */
    private var itemVisible: Map<String, Any> = HashMap()

    constructor()

    constructor(context: Context, actionPos: Int) : this() {
        this.context = context
        this.actionPos = actionPos
        // actionList is still empty here, so this call only loads the config map into itemVisible.
        setItemVisibleSet(actionList)
    }

    /**
     * A null list is ignored and the current rows stay; otherwise the data is copied, so filtering
     * never changes the caller's list.
     */
    fun updateFunctionOptionList(dataList: List<ActionInfo>?) {
        MLog.debug(TAG, "updateFunctionOptionList %s", dataList?.size)
        dataList?.let {
            actionList.clear()
            actionList.addAll(it)
            setItemVisibleSet(actionList)
            notifyDataSetChanged()
        }
    }

    /**
     * Only the first row whose tag matches and whose callback is a BizActionCallBack is handled.
     * The event is posted whenever showRedDot is true and both switches are OPEN, even if the flag
     * is unchanged. The row is redrawn only when the stored flag actually changes.
     */
    fun updateBizRedDot(actionTag: String?, showRedDot: Boolean?) {
        if (FP.empty(actionTag)) {
            return
        }
        for (i in 0 until actionList.size) {
            val actionItem = actionList[i]
            actionItem?.let {
                if (it.actionTag == actionTag && it.mActionViewCallBack != null && it.mActionViewCallBack is BizActionCallBack) {
                    val si = (it.mActionViewCallBack as BizActionCallBack).mSlideBizInfo
                    if ( showRedDot == true && si.redDotSwitch == SlideBizInfo.OPEN && si.outRedDotSwitch == SlideBizInfo.OPEN) {
                        RxBus.getDefault().post(MoreEntryRedDotStatusChangeEvent(true))
                    }
                    if (si?.showRedDot != showRedDot) {
                        si?.showRedDot = showRedDot!!
                        notifyItemChanged(i)
                    }
                    return
                }
            }
        }
    }



    /**
     * Returns the first matching index, or -1 when no row has that tag.
     */
    fun findBasicFunctionIndexByTagName(tagName: String): Int {
        actionList.forEachIndexed { index, actionInfo ->
            if (tagName == actionInfo.actionTag) {
                return index
            }
        }
        return -1
    }

    /**
     * Inflates the layout matching the code from getItemViewType, so the two methods must agree on
     * the four codes.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            BIZ_VIEW -> {
                val view = LayoutInflater.from(context).inflate(R.layout.view_slide_menu_biz_item, parent, false)
                BizActionInfoHolder(view)
            }
            BIZ_SELF_VIEW -> {
                val view = LayoutInflater.from(context).inflate(R.layout.slide_basic_function_biz_empty_item, parent, false)
                BizSelfActionInfoHolder(view)
            }
            ACTION_PORTRAIT_VIEW -> {
                val view = LayoutInflater.from(context)
                        .inflate(R.layout.slide_basic_function_item_view_portrait, parent, false)
                PortraitActionInfoHolder(view)
            }
            ACTION_LANDSCAPE_VIEW -> {
                val view = LayoutInflater.from(context)
                        .inflate(R.layout.slide_basic_function_item_view_landscape, parent, false)
                LandscapeActionInfoHolder(view)
            }
            else -> {
                BizSelfActionInfoHolder(parent)
            }
        }
    }

    override fun getItemCount(): Int {
        return actionList.size
    }

    /**
     * Counts only rows whose state is 1, so it can be lower than getItemCount.
     */
    fun getActionInfoShowItemCount(): Int {
        var showSize = 0
        for (action in actionList) {
            if (action.state == 1) {
                showSize += 1;
            }
        }
        return showSize
    }

    /**
     * Only the first payload is read, and it must be a Long. For example, 0 or a negative value
     * hides callUpView, while a positive value shows it and writes the time formatted as
     * "min:sec". Holders that are not BaseActionInfoHolder are skipped by the safe cast. An empty
     * payload list falls back to a full bind.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isNotEmpty()) {
            val payLoad = payloads[0] as Long
            val callTime = TimeUtils.getFormatTimeString(payLoad, "min:sec")
            val viewHolder = holder as? BaseActionInfoHolder
            if (payLoad <= 0) {
                viewHolder?.callUpView?.visibility = View.GONE
            } else {
                viewHolder?.callUpView?.visibility = View.VISIBLE
            }
            viewHolder?.callUpTimeView?.setTypeface(FontUtils.getTypeFace(context, FontUtils.FontType.DINCond_Bold));
            viewHolder?.callUpTimeView?.setText(callTime);
        } else {
            onBindViewHolder(holder, position)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A stale position past the current list is ignored rather than indexed.
        if (position >= actionList.size) {
            return
        }
        // Branch order matters: BizActionInfoHolder also extends BaseActionInfoHolder, so matching
        // it first means business rows get no icon, name, click or red-dot binding here.
        when (holder) {
            is BizActionInfoHolder -> {}
            is BizSelfActionInfoHolder -> {
                // onSetView is called again here, after getItemViewType already called it for the
                // same row.
                if (position < actionList.size && actionList[position].mActionViewCallBack != null) {
                    val mActionViewCallBack = actionList[position].mActionViewCallBack
                    val actionView: View? = mActionViewCallBack?.onSetView()
                    actionView?.let {
                        // A View can have only one parent, so it is detached from its previous
                        // container before addView; otherwise addView would throw.
                        if (it.parent != null && it.parent is ViewGroup) {
                            (it.parent as? ViewGroup)?.removeView(actionView)
                        }

                        // Clearing first keeps a recycled holder from showing the view of the row
                        // it held before.
                        holder.actionParentView?.removeAllViews()
                        holder.actionParentView?.addView(actionView)
                    }

                    // onUpdateView runs even when onSetView returned null.
                    actionList[position].mActionViewCallBack?.onUpdateView(actionView)
                }

            }
            is BaseActionInfoHolder -> {
                // A zero resource id or an empty name leaves the holder's current icon or text as
                // it is.
                if (actionList[position].actionIconResId != 0) {
                    holder.imgIcon?.setImageResource(actionList[position].actionIconResId)
                }

                if (!TextUtils.isEmpty(actionList[position].actionName)) {
                    holder.tvName?.text = actionList[position].actionName
                }

                // The listener captures the bound position and rechecks bounds at click time,
                // because the list may have shrunk since binding.
                holder.itemView.setOnClickListener {
                    if (MLog.isLogLevelAboveDebug()) {
                        MLog.debug(TAG, "position=$position")
                    }
                    if (position < actionList.size && actionList[position].actionClickListener != null) {
                        actionList[position].actionClickListener?.onClick()
                    }
                }

                // Overrides the configured name and icon. While video is enabled, the row offers
                // audio mode; otherwise it offers video mode.
                if (StringUtils.equal(actionList[position].actionTag, "AUDIO_MODE")) {
                    val instance = AudienceVideoEnableManager.getInstance()
                    if (instance.isVideoEnable()) {
                        MLog.info(TAG, "video on, button normal")
                        holder.tvName?.text = "音频模式"
                        holder.imgIcon?.setImageResource(R.drawable.bg_slide_function_component_voice_mode)
                    } else {
                        MLog.info(TAG, "video off, button disable")
                        holder.tvName?.text = "视频模式"
                        holder.imgIcon?.setImageResource(R.drawable.bg_slide_function_component_video_mode)
                    }
                }

                // This tag always shows the same fixed label and icon.
                if (StringUtils.equal(actionList[position].actionTag, "CHIJI_MODE")) {
                    holder.tvName?.text = "战绩"
                    holder.imgIcon?.setImageResource(R.drawable.bg_slide_function_component_chiji_close_mode)
                }

                // PRIVATECHAT shows the dot when there are unread messages, and SHORTCUT shows it
                // until the pref flag is set. Every other tag hides it explicitly, so recycled
                // holders don't keep a stale dot.
                if (StringUtils.equal(actionList[position].actionTag, "PRIVATECHAT")) {
                    if (needShowRedDot()) {
                        holder.imgRedDot?.visibility =  View.VISIBLE
                    } else {
                        holder.imgRedDot?.visibility = View.GONE
                    }
                } else if (StringUtils.equal(actionList[position].actionTag, "SHORTCUT")) {
                    if (shortcutEntranceNeedRedDot()) {
                        holder.imgRedDot?.visibility =  View.VISIBLE
                    } else {
                        holder.imgRedDot?.visibility = View.GONE
                    }
                } else {
                    holder.imgRedDot?.visibility = View.GONE
                }
            }
        }

    }

    /**
     * With actionPos 1, a row gets BIZ_SELF_VIEW only if its callback returns a non-null view from
     * onSetView, and BIZ_VIEW otherwise. Any other actionPos picks the portrait or landscape
     * layout instead.
     */
    override fun getItemViewType(position: Int): Int {
        if (actionPos == 1) {
            if (position < actionList.size && actionList[position].mActionViewCallBack != null) {
                val mActionViewCallBack = actionList[position].mActionViewCallBack
                val convertView: View? = mActionViewCallBack?.onSetView()
                if (null != convertView) {
                    return BIZ_SELF_VIEW
                }
            }
            return BIZ_VIEW
        } else {
            // Orientation is read on each call; a null context yields false and therefore the
            // landscape layout.
            val isPortrait = context?.resources?.configuration?.orientation == Configuration.ORIENTATION_PORTRAIT
            return if (isPortrait) {
                ACTION_PORTRAIT_VIEW
            } else {
                ACTION_LANDSCAPE_VIEW
            }
        }
    }

    /**
     * Fields are nullable because findViewById returns null when a layout lacks that id; every use
     * goes through safe calls.
     */
    open class BaseActionInfoHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var imgIcon: ImageView? = itemView.findViewById(R.id.iv_item_icon)
        var tvName: TextView? = itemView.findViewById(R.id.tv_item_name)
        var imgRedDot: ImageView? = itemView.findViewById(R.id.iv_red_dot)
        // 上麦图标
        var callUpView: View? = itemView.findViewById(R.id.call_up_view)
        var callUpTimeView: TextView? = itemView.findViewById(R.id.call_up_time)

    }

    /**
     * These subclasses share the base fields; their separate types let onBindViewHolder skip
     * binding for business rows.
     */
    class BizActionInfoHolder(itemView: View) : BaseActionInfoHolder(itemView)
    class PortraitActionInfoHolder(itemView: View) : BaseActionInfoHolder(itemView)
    class LandscapeActionInfoHolder(itemView: View) : BaseActionInfoHolder(itemView)

    /**
     * Holds the container that receives a callback-provided view in onBindViewHolder.
     */
    class BizSelfActionInfoHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var actionParentView: LinearLayout? = itemView.findViewById(R.id.ll_slide_menu_biz_empty)
    }

    private fun isVideoStop(): Boolean {
        val instance = VideoPlayStatusEventHandler.getInstance()
        return instance.isAllVideoStop
    }

    /**
     * Returns true only when the user is logged in, the uid is nonzero and the private-chat unread
     * count is above 0.
     */
    private fun needShowRedDot(): Boolean {
        var needShow = false

        if (LoginUtil.isLogined()) {
            val uid = LoginUtil.getUid()
            if (uid != 0L) {
                val count = CoreFactory.getCore(IPrivateChatCore::class.java).getUnReadMessageCount(uid)
                if (MLog.isLogLevelAboveDebug()) {
                    MLog.debug(TAG,"[needShowRedDot] unreadMessage count = $count")
                }
                if (count > 0) {
                    // 有未读
                    needShow = true
                }
            }
        }

        return needShow
    }

    /**
     * The dot shows until the pref key is stored as true; this adapter only reads the key.
     */
    private fun shortcutEntranceNeedRedDot(): Boolean {
        return !CommonPref.instance().getBoolean("already_show_shortcut_red_dot", false)
    }

    /**
     * Runs only when the config value is a HashMap. It then keeps rows whose tag maps to exactly
     * true and removes rows whose tag is missing or maps to anything else. For example, with {"A":
     * true, "B": false} the rows A, B, C become just A. With no such config, nothing is removed.
     */
    private fun setItemVisibleSet(mDataList: MutableList<ActionInfo>?) {
        val itemVisibleSet = CoreFactory.getCore(IPluginPropertyCore::class.java).getCustomerConfig(PluginLivePropKey.SlideFunctionItemVisibleSet.getKey(), null);
        if (itemVisibleSet != null && itemVisibleSet is HashMap<*, *>) {
            // Unchecked cast; entries are only looked up by tag and compared with true.
            itemVisible = itemVisibleSet as HashMap<String, Any>
            // Removing through the iterator avoids ConcurrentModificationException while walking
            // the list.
            val it = mDataList?.iterator()
            while (it?.hasNext() == true) {
                val ai = it.next()
                var visible : Any?
                if (itemVisible.containsKey(ai.actionTag)) {
                    visible = itemVisible.get(ai.actionTag)
                    if (visible != null && visible == true) {
                       continue;
                    }
                }
                it.remove();
                MLog.info(TAG, "[feng] filter action=" + ai.actionTag);
            }
        }
    }
}
