/*
 * Shows a bottom-anchored popup listing recommended anchors or activities that come from the
 * IActiveUserCore core. onCreateDialog and initView read the core's cached data to size the window
 * and pick which controls are visible. onCreateView inflates one of two layouts and calls
 * requestData; createAdapter then chooses an adapter from the response and may change the title
 * and close icon again. Every explicit button, item, close or empty-data path clears isCancel, so
 * onDismiss reports a cancel only for other dismissals, tagged with type. The request is disposed
 * on dismiss, and the core cache is reset when the view is destroyed.
 */
package com.yy.mobile.plugin.livebasebiz.slidefocus.activeuser

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.duowan.mobile.basemedia.api.channel.ChannelApi
import com.yy.mobile.bizmodel.login.LoginUtil
import com.yy.mobile.livebizwrapper.slidefunction.bean.RecommendData
import com.yy.mobile.livebizwrapper.slidefunction.core.IActiveUserCore
import com.yy.mobile.plugin.livebasebiz.R
import com.yy.mobile.ui.basicchanneltemplate.component.BasePopupComponent
import com.yy.mobile.util.RxUtils
import com.yy.mobile.util.activity.YYActivityManager
import com.yy.mobile.util.log.MLog
import com.garvato.core.CoreFactory
import com.garvato.core.statistic.IHiidoStatisticCore

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import tv.athena.util.common.SizeUtils

class ActiveUserRecommendComponent : BasePopupComponent() {

    private val CHANNEL_EXIT = "CHANNEL_EXIT"
    private val MAIN_TAB_ID = "MAIN_TAB_ID"

    private var recycleView: RecyclerView? = null
    private var closeIcn: View? = null
    /**
     * Kept so that a repeated requestData or a dismiss disposes the running subscription before a
     * late response can touch the views.
     */
    private var requestDsp: Disposable? = null

    //默认点击是取消
    private var isCancel = true
    /**
     * Statistic tag sent with the cancel event. It starts as "1"; createAdapter sets "1" for the
     * anchor list and "2" for the activity list, and leaves it unchanged on the base-tool path.
     */
    private var type = "1"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        MLog.info(TAG, "RecommendFollowComponent onCreate")
        setStyle(STYLE_NORMAL, 16973837)
    }

    /**
     * The window is always full width and anchored at the bottom. Cached type 1 gives a height of
     * 340dp, and any other type gives 450dp.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            setCanceledOnTouchOutside(true)
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            window?.setWindowAnimations(R.style.DialogAnimation)
            window?.setGravity(Gravity.BOTTOM)
            window?.let {
                //这里设置了背景颜色
                it.setBackgroundDrawableResource(R.color.transparent)
            }

            // The !! throws if the core is not registered.
            val data = CoreFactory.getCore(IActiveUserCore::class.java)!!.fetchCache()
            if(data.type == 1){
                window?.setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    SizeUtils.dp2px(340F)
                )
            }else {
                window?.setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    SizeUtils.dp2px(450F)
                )
            }

            window?.let {
                val layoutParams: WindowManager.LayoutParams = it.attributes
                //这里设置了背景阴影
                layoutParams.dimAmount = 0.4f
                it.attributes = layoutParams
                it.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            }
        }
    }

    /**
     * A cancel is counted only when isCancel is still true, meaning the dialog closed by an
     * outside touch or back rather than by a control or an empty result.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        MLog.info(TAG, "onDismiss")
        if(isCancel) {
            StatisticUtil.staticRecommendDiaCancel(type)
        }
        RxUtils.dispose(requestDsp)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState:
    Bundle?): View? {
        MLog.info(TAG, "RecommendFollowComponent onCreateView")
        // The same flag later selects the base-tool adapter and the extra base-tool statistic
        // events.
        val isFitBaseTool = CoreFactory.getCore(IActiveUserCore::class.java)!!.isBaseToolValue
        val resLayout = if (isFitBaseTool) R.layout.recommend_pop_basetool_layout else R.layout
            .recommend_pop_component_layout
        val rootView = inflater.inflate(resLayout, container, false)
        initView(rootView)
        // Runs after initView so recycleView and closeIcn are already assigned when the subscriber
        // uses them.
        requestData()
        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the core cache that onCreateDialog and initView read, so the data must be filled
        // again before the popup is shown another time.
        CoreFactory.getCore(IActiveUserCore::class.java)!!.resetCache()
    }

    private fun initView(rootView: View) {
        rootView.findViewById<View>(R.id.submit_btn)?.apply {
            setOnClickListener {
                isCancel = false
                dismissAllowingStateLoss()
                StatisticUtil.staticRecommendBtnClickBackToLiveRoom()
            }
        }

        // Exits to the home screen: dismisses the popup, finishes the host activity if it is
        // valid, leaves the channel, then brings the main activity forward with CLEAR_TOP and
        // SINGLE_TOP plus the home-tab and channel-exit extras.
        rootView.findViewById<View>(R.id.cancel_btn)?.apply {
            this.setOnClickListener {
                isCancel = false
                dismissAllowingStateLoss()

                if (checkActivityValid()) {
                    activity?.finish()
                }

                ChannelApi.Factory.get().leaveChannel()
                StatisticUtil.staticRecommendBtnClickBackToHomePage()
                val mainCls = YYActivityManager.getMainActivity()
                mainCls?.let {
                    // The intent targets the runtime class of the tracked main activity, so
                    // nothing is started when there is none.
                    val intent = Intent(activity, it.javaClass)
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    intent.putExtra(MAIN_TAB_ID, "/YY5LiveIndex/Home")
                    intent.putExtra(CHANNEL_EXIT, true)
                    activity?.startActivity(intent)
                }
                if (CoreFactory.getCore(IActiveUserCore::class.java)!!.isBaseToolValue) {
                    CoreFactory.getCore(IHiidoStatisticCore::class.java)!!
                        .sendEventStatistic(
                            LoginUtil.getUid(),
                            "51020", "0015")
                }


            }
        }
        recycleView = rootView.findViewById(R.id.recycle_content)
        recycleView?.layoutManager = LinearLayoutManager(context)

        closeIcn = rootView.findViewById(R.id.close_icn)
        closeIcn?.setOnClickListener {
            isCancel = false
            dismissAllowingStateLoss()
        }

        // Sets the initial look from the cache: type 1 shows the close icon and hides the button
        // row, and every other type does the opposite. createAdapter may override this once data
        // arrives.
        val data = CoreFactory.getCore(IActiveUserCore::class.java)!!.fetchCache()

        if (data.type == 1) {
            closeIcn?.visibility = View.VISIBLE
            rootView.findViewById<View>(R.id.btn_container)?.visibility = View.GONE
            rootView.findViewById<TextView>(R.id.title_tv)?.let {
                it.text = "为你推荐"
            }
        } else {
            rootView.findViewById<View>(R.id.btn_container)?.visibility = View.VISIBLE
            closeIcn?.visibility = View.GONE
            rootView.findViewById<TextView>(R.id.title_tv)?.let {
                it.text = "不感兴趣？周围的人都在看"
            }
        }
    }

    /**
     * Disposes any earlier subscription first, so only one request feeds the list. Results are
     * handled on the main thread because they set views and the adapter.
     */
    private fun requestData() {
        RxUtils.dispose(requestDsp)
        requestDsp = CoreFactory.getCore(IActiveUserCore::class.java)
            ?.requestData()
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe {
                MLog.info(TAG, "type=${it.type}  activeSize=${it?.activitySourceInfoList?.size} " +
                        "anchorSize=${it?.liveSourceInfoList?.size}")
                // A null adapter means createAdapter has already dismissed the popup, and the safe
                // calls below then do nothing.
                val adapter = createAdapter(it)
                recycleView?.adapter = adapter
                // Tapping an item closes the popup without a cancel event. On the base-tool path
                // it also sends an extra statistic.
                adapter?.addItemClickedListener {
                    if (CoreFactory.getCore(IActiveUserCore::class.java)!!.isBaseToolValue) {
                        CoreFactory.getCore(IHiidoStatisticCore::class.java)!!
                            .sendEventStatistic(
                                LoginUtil.getUid(),
                                "51020", "0014")
                    }
                    isCancel = false
                    dismissAllowingStateLoss()
                }
                adapter?.notifyDataSetChanged()
            }
    }

    /**
     * Checks the cases in order. With base-tool set, type 0 and anchors present, it uses
     * AnchorLiveBaseToolAdapter and leaves type as it is. Otherwise type 0 with anchors uses
     * AnchorLiveAdapter and sets type "1". Type 1 with activities uses ActiveAdapter and sets type
     * "2". Any other case, such as type 1 with an empty activity list, dismisses without a cancel
     * event and returns null.
     */
    internal fun createAdapter(data: RecommendData): AbsRecommendAdapter<*>? {
        return context?.run {
            var adapter: AbsRecommendAdapter<*>? = null


            //如果是工具集，并且只有主播没有活动
            if (CoreFactory.getCore(IActiveUserCore::class.java)!!.isBaseToolValue && data
                    .type == 0 && data.liveSourceInfoList.isNotEmpty()) {
                closeIcn?.visibility = View.VISIBLE
                // view!! requires the fragment view to still exist when the response arrives.
                view!!.findViewById<TextView>(R.id.title_tv)?.text =
                    "这些主播你会喜欢吗？"
                adapter = AnchorLiveBaseToolAdapter(this,
                    data.liveSourceInfoList)
            } else if (data.type == 0 && data.liveSourceInfoList.isNotEmpty()) {
                closeIcn?.visibility = View.GONE
                view!!.findViewById<TextView>(R.id.title_tv)?.text =
                    "不感兴趣？周围的人都在看"
                type = "1"
                // Only the non-base-tool branches report a shown event, each with the same tag
                // they store in type.
                StatisticUtil.staticRecommendShown("1")
                adapter = AnchorLiveAdapter(this,
                    data.liveSourceInfoList)
            } else if (data.type == 1 && data.activitySourceInfoList.isNotEmpty()) {
                closeIcn?.visibility = View.VISIBLE
                view!!.findViewById<LinearLayout>(R.id.btn_container)?.visibility = View
                    .GONE
                view!!.findViewById<TextView>(R.id.title_tv)?.text = "为你推荐"
                type = "2"
                StatisticUtil.staticRecommendShown("2")
                adapter = ActiveAdapter(this,
                    data.activitySourceInfoList)
            } else {
                isCancel = false
                dismissAllowingStateLoss()
            }
            adapter
        } ?: run {
            isCancel = false
            dismissAllowingStateLoss()
            null
        }
    }


}
