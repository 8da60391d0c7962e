/*
 * Loads the live room's side list of anchors and reports its statistics. requestData fetches the
 * followed list through request(), which parses a BaseNetData envelope with Gson, stays bound
 * until DETACH and passes on data only for code 0. A forever observer is added in onCreate and
 * removed in onDestroy. Each time the component's view is created, it gives the component its root
 * view and, while a pref flag is unset, shows the left-swipe guide. Exposure reports share
 * reportedItems, which both show and hide clear, so each anchor is reported once per type in one
 * showing.
 */
package com.yy.mobile.plugin.livebasebiz.slidefocus.presenter

import android.graphics.Rect
import android.os.Bundle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.duowan.mobile.basemedia.api.channel.ChannelApi
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.yy.datacenter.LiveRoomDataCenter
import com.yy.mobile.bizmodel.login.LoginUtil
import com.yy.mobile.http.BaseNetData
import com.yy.mobile.http.DefaultRequestParam
import com.yy.mobile.http.RequestManager
import com.yy.mobile.http.RequestParam
import com.yy.mobile.http.ResponseParser
import com.yy.mobile.mvplifecycle2.MvpPresenterEvent
import com.yy.mobile.mvplifecycle2.RxMvpPresenter
import com.yy.mobile.plugin.livebasebiz.slidefocus.Constants
import com.yy.mobile.plugin.livebasebiz.slidefocus.view.LiveSlideFocusListComponent
import com.yy.mobile.plugin.livebasebiz.slidefunction.bean.SubscribeAnchorListInfo
import com.yy.mobile.plugin.livebasebiz.slidefunction.statistic.SlideFocusFunctionHiido
import com.yy.mobile.plugin.livebasebiz.slidefunction.statistic.SlideFocusFunctionStatistic
import com.yy.mobile.plugin.livebasebiz.slidefunction.view.adapter.LiveSlideFocusPushAdapter
import com.yy.mobile.plugin.livebasebiz.slidefunction.view.adapter.LiveSlideRecommendAnchorAdapter
import com.yy.mobile.util.log.MLog
import com.yy.mobile.util.pref.CommonPref
import java.lang.reflect.Type

/**
 * 直播间侧滑列表：关注的主播 + 为你推荐
 */
open class LiveSlideFocusListPresenter : RxMvpPresenter<LiveSlideFocusListComponent>() {

    companion object {
        private const val TAG = "LiveSlideFocusListPresenter"
        private const val REPORT_DELAY_MILLIS = 300L
    }

    /**
     * 本次展示中已上报曝光的主播，收起后清空
     */
    private val reportedItems = HashSet<String>()

    /**
     * 组件 view 创建时（引导控制器运行之前）交给它根布局；首次进直播间展示左滑引导
     */
    private val viewCreatedObserver = Observer<LifecycleOwner?> { owner ->
        val component = view
        // The LiveData holds null once the fragment's view is destroyed, so only a newly created
        // view goes on.
        if (owner == null || component == null) return@Observer
        component.reassignRootView(component.requireView())
        val pref = CommonPref.instance()
        // The flag is set right after showing, so the guide appears only on the first view
        // creation while it is still unset.
        if (!pref.getBoolean(LiveSlideFocusListComponent.SHARE_PREF_SLIDE_FOCUS_LIST_GUIDE, false)) {
            component.showSlideLeftGuide()
            pref.putBoolean(LiveSlideFocusListComponent.SHARE_PREF_SLIDE_FOCUS_LIST_GUIDE, true)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // observeForever has no lifecycle of its own, so only the removal in onDestroy stops the
        // callbacks; a null view here registers nothing.
        view?.viewLifecycleOwnerLiveData?.observeForever(viewCreatedObserver)
    }

    override fun onDestroy() {
        view?.viewLifecycleOwnerLiveData?.removeObserver(viewCreatedObserver)
        super.onDestroy()
    }

    /**
     * 列表（view stub）展开时；根布局已在 view 创建时交给组件
     */
    open fun onViewCreated() {
        view?.let {
            it.initFocusAdapter()
            it.initRecommendAdapter()
        }
    }

    open fun requestData() {
        // request() wraps this List<SubscribeAnchorListInfo> type in BaseNetData. Any failure
        // reaches updateFocusViews as null, and a list is copied into a new ArrayList.
        request<List<SubscribeAnchorListInfo>>(
            Constants.SLIDE_BAR_URL, requestParam(),
            TypeToken.getParameterized(List::class.java, SubscribeAnchorListInfo::class.java).type
        ) { list -> view?.updateFocusViews(list?.let { ArrayList(it) }) }
    }

    open fun isAnchor(): Boolean {
        val uid = LoginUtil.getUid()
        // A logged-out uid of 0 is never an anchor, and a null aid never equals the uid.
        return uid != 0L && uid == getAid()
    }

    open fun getAid(): Long? {
        // A current anchor uid of 0 or less falls back to the channel owner uid.
        return LiveRoomDataCenter.INSTANCE.getState().getCurrentAnchorUid().takeIf { it > 0 }
            ?: ChannelApi.Factory.get().getChannelOwUid()
    }

    fun onShowSlideComponent() {
        reportedItems.clear()
        // Clearing first means items still on screen are reported again for the new showing; a
        // missing aid is sent as 0.
        SlideFocusFunctionStatistic.reportFocusListShow(getAid() ?: 0, topSid(), tpl(), showType())
    }

    fun onHideSlideComponent() {
        reportedItems.clear()
    }

    fun reportFocusListScrollUp(tabName: String = "") {
        SlideFocusFunctionStatistic.reportFocusListScrollUp(getAid() ?: 0, topSid(), tpl(), tabName, showType())
    }

    fun reportFocusListClickMore() {
        SlideFocusFunctionStatistic.reportFocusListClickMore(getAid() ?: 0, topSid(), tpl())
    }

    fun delayReportFocusAndRecommendListShowItems() {
        // The view is read again when the task runs, 300 ms later; a null view or handler posts
        // nothing.
        view?.handler?.postDelayed({ view?.reportFocusAndRecommendListShowItems() }, REPORT_DELAY_MILLIS)
    }

    /**
     * 上报列表中当前可见的主播，每个主播每次展示只报一次
     */
    fun reportFocusListItemShow(recyclerView: RecyclerView?) {
        if (recyclerView == null || recyclerView.visibility != RecyclerView.VISIBLE) return
        val adapter = recyclerView.adapter
        // Only the focus adapter gets the focus type; the when below returns early for adapters of
        // neither kind.
        val anchorType = if (adapter is LiveSlideFocusPushAdapter) SlideFocusFunctionHiido.ANCHOR_TYPE_FOCUS
        else SlideFocusFunctionHiido.ANCHOR_TYPE_RECOMMEND
        for (i in 0 until recyclerView.childCount) {
            val child = recyclerView.getChildAt(i)
            val pos = recyclerView.getChildAdapterPosition(child)
            // Skips children with no adapter position and those clipped fully off screen, for
            // which getLocalVisibleRect is false.
            if (pos == RecyclerView.NO_POSITION || !child.getLocalVisibleRect(Rect())) continue
            val item = when (adapter) {
                is LiveSlideFocusPushAdapter -> adapter.getItem(pos)
                is LiveSlideRecommendAnchorAdapter -> adapter.getItem(pos)
                else -> return
            }
            // add gives false for a key already present. Since the key holds the type, one uid can
            // be reported once as focus and once as recommend.
            if (!reportedItems.add("$anchorType-${item.uid}")) continue
            // Positions go out 1-based (adapter position 0 is sent as 1), and a null token goes
            // out as an empty string.
            SlideFocusFunctionStatistic.reportFocusListItemShow(
                item.uid, item.sid, item.tpl, anchorType, pos + 1, item.token ?: "", item.ssid, "", showType()
            )
        }
    }

    /**
     * Query shared by every request. An unknown anchor or missing channel info becomes 0 or an
     * empty string, and ruleId is added only when isUserNewData is true.
     */
    protected fun requestParam(): RequestParam {
        val param = DefaultRequestParam()
        val info = ChannelApi.Factory.get().getCurrentChannelInfo()
        param.put("uid", LoginUtil.getUid().toString())
        param.put("aid", (getAid() ?: 0).toString())
        param.put("sid", (info?.topSid ?: 0).toString())
        param.put("ssid", (info?.subSid ?: 0).toString())
        param.put("tpl", info?.templateid ?: "")
        param.put("os", "android")
        if (view?.isUserNewData() == true) {
            param.put("ruleId", view?.ruleId()?.toString() ?: "")
        }
        return param
    }

    /**
     * GET 请求 {code, message, data}，code 为 0 时回调 data，否则回调 null
     */
    protected fun <T> request(url: String, param: RequestParam, dataType: Type, callback: (T?) -> Unit) {
        // Example: List<SubscribeAnchorListInfo> becomes
        // BaseNetData<List<SubscribeAnchorListInfo>>, so Gson fills data with typed items.
        val type = TypeToken.getParameterized(BaseNetData::class.java, dataType).type
        RequestManager.instance()[url, param, ResponseParser<String, BaseNetData<T>> { Gson().fromJson(it, type) }]
            .compose(bindUntilEvent<BaseNetData<T>>(MvpPresenterEvent.DETACH))
            .subscribe({ rsp ->
                MLog.info(TAG, "request $url code=${rsp.code}")
                // A non-zero code gives null just like a network or parse error, so callers cannot
                // tell them apart.
                callback(if (rsp.code == 0) rsp.data else null)
            }, { error ->
                MLog.error(TAG, "request $url failed", error)
                callback(null)
            })
    }

    private fun topSid(): Long = ChannelApi.Factory.get().getCurrentChannelInfo()?.topSid ?: 0

    private fun tpl(): String = ChannelApi.Factory.get().getCurrentChannelInfo()?.templateid ?: ""

    private fun showType(): String = view?.getShowType() ?: ""
}
