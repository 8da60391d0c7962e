/*
 * Shows a popup panel where the host configures the sponsor seat play, then starts it, restarts it
 * or closes it. onCreate builds one SponsorModel and asks ISponsorCore for the current state. The
 * reply fills the model through updateModelData, and updateUi, updateGift and updateSponsor then
 * copy the model into the views. Click handlers edit that same model in place, and openSponsorPlay
 * packs it into a SetSponsorInfoReq. Closing, restarting and changing auto-open while the play
 * runs each go through an OK/Cancel dialog held by one DialogLinkManager. While a child component
 * sits in placeholder_module, most handlers do nothing, and taps outside the panel remove that
 * child instead of dismissing the panel.
 */
package com.yy.mobile.plugin.livebasebiz.sponsor

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.res.Configuration
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.duowan.mobile.basemedia.api.channel.ChannelApi
import com.duowan.mobile.livebasebiz.api.GiftApi
import com.trello.rxlifecycle3.android.FragmentEvent
import com.yy.android.sniper.api.event.EventCompat
import com.yy.hiidostatis.defs.obj.Property
import com.yy.mobile.mvp.MvpPresenter
import com.yy.mobile.mvp.MvpView
import com.yy.mobile.plugin.homepage.ui.utils.dialog.OkCancelDialog
import com.yy.mobile.plugin.homepage.ui.utils.dialog.OkCancelDialogListener
import com.yy.mobile.plugin.livebasebiz.R
import com.yy.mobile.plugin.livebasebiz.sponsor.gift.GiftSelectModel
import com.yy.mobile.plugin.livebasebiz.sponsor.selectview.InputBottomNewView
import com.yy.mobile.plugin.livebasebiz.sponsor.sponsorselected.SponsorSelectedModel
import com.yy.mobile.ui.basicchanneltemplate.component.Component
import com.yy.mobile.ui.basicchanneltemplate.component.PopupComponent
import com.yy.mobile.ui.dialog.DialogLinkManager
import com.yy.mobile.ui.utils.SingleToastUtil
import com.yy.mobile.util.ResolutionUtils
import com.yy.mobile.util.activity.YYActivityManager
import com.yy.mobile.util.log.MLog
import com.yy.mobile.yyprotocol.core.Uint32
import com.garvato.core.CoreFactory
import com.garvato.core.sponsor.ISponsorCore
import com.garvato.core.sponsor.bean.CancelSponsorRsp
import com.garvato.core.sponsor.bean.QuerySponsorInfoRsp
import com.garvato.core.sponsor.bean.SetSponsorAutoPlayRsp
import com.garvato.core.sponsor.bean.SetSponsorInfoReq
import com.garvato.core.statistic.IHiidoStatisticCore

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import tv.athena.util.toast.ToastUtil

/**
 * 送金主位入口
 */
class MobileLiveSponsorEntryComponent : PopupComponent(), EventCompat {

    /**
     * Business type codes passed to InputBottomNewView.showAndForce. The input view hands the code
     * back in its callbacks, which is how one shared input view knows which model field a typed
     * number belongs to.
     */
    companion object {
        private const val TAG = "MobileLiveSponsorEntryComponent"
        private const val INPUT_VIEW_GIFT_NUMBER = 1
        private const val INPUT_VIEW_CONTRIBUTION_TIME = 2
    }

    /**
     * Child component shown over the form. While it is non-null, it works as a modal lock: the
     * form handlers return early, and the top and left tap areas remove it instead of dismissing
     * the dialog. Only addComponent sets it and only removeComponent clears it.
     */
    internal var mCurComponent: Component<MvpPresenter<MvpView>, MvpView>? = null

    /**
     * The only form state. It is created in onCreate before the query starts, so the response
     * handler and every click handler write to the same instance. The views are rendered from it
     * and never read back.
     */
    internal var mSponsorModel: SponsorModel? = null

    /**
     * Manager of the most recent confirm dialog. Each show*Confirm method dismisses it, then
     * replaces it with a new manager, so at most one of these confirm dialogs is open at a time.
     */
    private var dialogLinkManager : DialogLinkManager? = null
    /**
     * The server query starts here, before the view exists. Its success path renders through
     * requireView, so it depends on the view from onCreateView being present by the time the
     * main-thread callback runs.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, 16973838)
        mSponsorModel = SponsorModel()
        queryModelData()
    }

    @SuppressLint("RtlHardcoded", "PrivateResource")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setCanceledOnTouchOutside(true)
        val window = dialog.window
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        if (null != window) {
            window.setBackgroundDrawableResource(R.color.transparent)
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND) // 去除半透明效果
            if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                window.setGravity(Gravity.RIGHT)
                window.setWindowAnimations(R.style.DialogAnimationRightSlide)
                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
            } else {
                window.setGravity(Gravity.BOTTOM)
                window.setWindowAnimations(R.style.DialogAnimation)
                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
            }
        }
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Sets the host activity's window to resize when the soft keyboard opens, while the
        // numeric input view is in use.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        return inflater.inflate(R.layout.mobile_live_sponsor_entry, container, false)
    }

    /**
     * Applies the background, then the panel size, then the click handlers. updateUi runs
     * separately once the query response arrives.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        dynamicLayout()
        setListener()
    }

    private fun initView(){
        // Picks the panel background drawable by orientation. The same orientation test also
        // drives the window setup and the sizing in dynamicLayout.
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            requireView().findViewById<RelativeLayout>(R.id.sponsor_bg_container)?.setBackgroundResource(R.drawable.lbb_layout_sponsor_shape_landscape)
        } else {
            requireView().findViewById<RelativeLayout>(R.id.sponsor_bg_container)?.setBackgroundResource(R.drawable.lbb_layout_sponsor_shape)
        }
    }

    private fun dynamicLayout() {
        // Resizes root_content inside its RelativeLayout parent. Landscape gives a right-aligned
        // strip 375dp wide at full height; portrait gives a bottom-aligned sheet at full width and
        // 539dp high. If the parent params are not RelativeLayout params, the safe cast yields
        // null and nothing changes. Reassigning layoutParams makes the new size take effect.
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            requireView().findViewById<FrameLayout>(R.id.root_content)?.apply {
                val params: RelativeLayout.LayoutParams? = layoutParams as? RelativeLayout.LayoutParams
                params?.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
                params?.width = ResolutionUtils.convertDpToPixel(375f, this@MobileLiveSponsorEntryComponent.context).toInt()
                params?.height = RelativeLayout.LayoutParams.MATCH_PARENT
                params?.let { layoutParams = it }
            }
        } else {
            requireView().findViewById<FrameLayout>(R.id.root_content)?.apply {
                val params: RelativeLayout.LayoutParams? = layoutParams as? RelativeLayout.LayoutParams
                params?.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                params?.width = RelativeLayout.LayoutParams.MATCH_PARENT
                params?.height = ResolutionUtils.convertDpToPixel(539f, this@MobileLiveSponsorEntryComponent.context).toInt()
                params?.let { layoutParams = it }
            }
        }
    }

    private fun updateUi(){
        // Renders the whole model. Each setter both stores and renders, so passing the model's own
        // fields writes the same values back. The sponsor count is written only when it is
        // positive; otherwise the layout's text stays. A positive integral or gift number is shown
        // in the bright colour, while zero or a negative value shows the placeholder prompt in the
        // dim colour.
        mSponsorModel?.apply {
            // 设置金主位是否开启
            setIsOpen(isOpen)
            // 设置金主位直播类型
            setType(type)
            // 设置金主位送金条件
            setCondition(condition)
            // 设置金主位是否自动开启
            setNextAutoOpen(isNextAutoOpen)
            if (explicitUserCount > 0) {
                requireView().findViewById<TextView>(R.id.tv_count_sponsor)?.text = explicitUserCount.toString()
            }
            if (contributionIntegral > 0) {
                requireView().findViewById<TextView>(R.id.tv_num_text)?.text = contributionIntegral.toString()
                requireView().findViewById<TextView>(R.id.tv_num_text)?.setTextColor(Color.parseColor("#E6FFFFFF"))
            } else {
                requireView().findViewById<TextView>(R.id.tv_num_text)?.text = "点击输入"
                requireView().findViewById<TextView>(R.id.tv_num_text)?.setTextColor(Color.parseColor("#80FFFFFF"))
            }
            if (giftNum > 0) {
                requireView().findViewById<TextView>(R.id.tv_number_text)?.text = giftNum.toString()
                requireView().findViewById<TextView>(R.id.tv_number_text)?.setTextColor(Color.parseColor("#E6FFFFFF"))
            } else {
                requireView().findViewById<TextView>(R.id.tv_number_text)?.text = "点击输入"
                requireView().findViewById<TextView>(R.id.tv_number_text)?.setTextColor(Color.parseColor("#80FFFFFF"))
            }
        }
    }

    /**
     * 设置金主位是否开启
     * @param isOpen 是否开启
     */
    internal fun setIsOpen(isOpen: Boolean){
        // Stores the open flag and shows the exit button only while the play is open.
        MLog.info(TAG, "#setIsOpen isOpen = %s", isOpen)
        mSponsorModel?.isOpen = isOpen
        if(isOpen){
            requireView().findViewById<TextView>(R.id.tv_exit_gameplay)?.visibility = View.VISIBLE
        } else {
            requireView().findViewById<TextView>(R.id.tv_exit_gameplay)?.visibility = View.GONE
        }
    }

    /**
     * 设置金主位是否自动开启
     * @param isOpen 是否开启
     */
    private fun setNextAutoOpen(isOpen: Boolean){
        // Swaps the auto-open checkbox icon and stores the flag. It sends nothing to the server;
        // setAutoPlay calls it only after the server confirms.
        if (isOpen) {
            requireView().findViewById<ImageView>(R.id.iv_next_anto_open)?.setBackgroundResource(R.drawable.ic_selected_sponsor)
        } else {
            requireView().findViewById<ImageView>(R.id.iv_next_anto_open)?.setBackgroundResource(R.drawable.ic_unselected_sponsor)
        }
        mSponsorModel?.isNextAutoOpen = isOpen
    }

    /**
     * 金主位直播类型 1 本场直播  2 当日直播
     * @param type 类型
     */
    private fun setType(type: Int){
        // Stores the type and highlights the matching tab in the accent colour: 1 selects
        // tv_this_live and 2 selects tv_today_live. Any other value, such as 0, leaves both tabs
        // unselected.
        mSponsorModel?.type = type
        when (type) {
            1 -> {
                requireView().findViewById<TextView>(R.id.tv_this_live)?.setBackgroundResource(R.drawable.lbb_sponsor_selected_bg)
                requireView().findViewById<TextView>(R.id.tv_today_live)?.setBackgroundResource(R.drawable.lbb_sponsor_unselected_bg)
                requireView().findViewById<TextView>(R.id.tv_this_live)?.setTextColor(Color.parseColor("#DEB777"))
                requireView().findViewById<TextView>(R.id.tv_today_live)?.setTextColor(Color.parseColor("#E6FFFFFF"))
            }
            2 -> {
                requireView().findViewById<TextView>(R.id.tv_this_live)?.setBackgroundResource(R.drawable.lbb_sponsor_unselected_bg)
                requireView().findViewById<TextView>(R.id.tv_today_live)?.setBackgroundResource(R.drawable.lbb_sponsor_selected_bg)
                requireView().findViewById<TextView>(R.id.tv_this_live)?.setTextColor(Color.parseColor("#E6FFFFFF"))
                requireView().findViewById<TextView>(R.id.tv_today_live)?.setTextColor(Color.parseColor("#DEB777"))
            }
            else -> {
                requireView().findViewById<TextView>(R.id.tv_this_live)?.setBackgroundResource(R.drawable.lbb_sponsor_unselected_bg)
                requireView().findViewById<TextView>(R.id.tv_today_live)?.setBackgroundResource(R.drawable.lbb_sponsor_unselected_bg)
                requireView().findViewById<TextView>(R.id.tv_this_live)?.setTextColor(Color.parseColor("#E6FFFFFF"))
                requireView().findViewById<TextView>(R.id.tv_today_live)?.setTextColor(Color.parseColor("#E6FFFFFF"))
            }
        }
    }

    /**
     * 金主位送金条件 1 金额贡献值 2 指定礼物 3手动选择
     * @param condition 类型
     */
    private fun setCondition(condition: Int){
        // Stores the condition and highlights its tab. It also shows only the matching input
        // container: 1 shows the contribution value box, 2 the gift box and 3 the manual one. Any
        // other value clears all three tabs and hides all three containers.
        mSponsorModel?.condition = condition
        when (condition) {
            1 -> {
                requireView().findViewById<TextView>(R.id.tv_contribution_value)?.setBackgroundResource(R.drawable.lbb_sponsor_selected_bg)
                requireView().findViewById<TextView>(R.id.tv_specific_gift)?.setBackgroundResource(R.drawable.lbb_sponsor_unselected_bg)
                requireView().findViewById<TextView>(R.id.tv_select_manually)?.setBackgroundResource(R.drawable.lbb_sponsor_unselected_bg)
                requireView().findViewById<TextView>(R.id.tv_contribution_value)?.setTextColor(Color.parseColor("#DEB777"))
                requireView().findViewById<TextView>(R.id.tv_specific_gift)?.setTextColor(Color.parseColor("#E6FFFFFF"))
                requireView().findViewById<TextView>(R.id.tv_select_manually)?.setTextColor(Color.parseColor("#E6FFFFFF"))
                requireView().findViewById<LinearLayout>(R.id.contribution_value_container)?.visibility = View.VISIBLE
                requireView().findViewById<LinearLayout>(R.id.specific_gift_container)?.visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.select_manually_container)?.visibility = View.GONE
            }
            2 -> {
                requireView().findViewById<TextView>(R.id.tv_contribution_value)?.setBackgroundResource(R.drawable.lbb_sponsor_unselected_bg)
                requireView().findViewById<TextView>(R.id.tv_specific_gift)?.setBackgroundResource(R.drawable.lbb_sponsor_selected_bg)
                requireView().findViewById<TextView>(R.id.tv_select_manually)?.setBackgroundResource(R.drawable.lbb_sponsor_unselected_bg)
                requireView().findViewById<TextView>(R.id.tv_contribution_value)?.setTextColor(Color.parseColor("#E6FFFFFF"))
                requireView().findViewById<TextView>(R.id.tv_specific_gift)?.setTextColor(Color.parseColor("#DEB777"))
                requireView().findViewById<TextView>(R.id.tv_select_manually)?.setTextColor(Color.parseColor("#E6FFFFFF"))
                requireView().findViewById<LinearLayout>(R.id.contribution_value_container)?.visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.specific_gift_container)?.visibility = View.VISIBLE
                requireView().findViewById<LinearLayout>(R.id.select_manually_container)?.visibility = View.GONE
            }
            3 -> {
                requireView().findViewById<TextView>(R.id.tv_contribution_value)?.setBackgroundResource(R.drawable.lbb_sponsor_unselected_bg)
                requireView().findViewById<TextView>(R.id.tv_specific_gift)?.setBackgroundResource(R.drawable.lbb_sponsor_unselected_bg)
                requireView().findViewById<TextView>(R.id.tv_select_manually)?.setBackgroundResource(R.drawable.lbb_sponsor_selected_bg)
                requireView().findViewById<TextView>(R.id.tv_contribution_value)?.setTextColor(Color.parseColor("#E6FFFFFF"))
                requireView().findViewById<TextView>(R.id.tv_specific_gift)?.setTextColor(Color.parseColor("#E6FFFFFF"))
                requireView().findViewById<TextView>(R.id.tv_select_manually)?.setTextColor(Color.parseColor("#DEB777"))
                requireView().findViewById<LinearLayout>(R.id.contribution_value_container)?.visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.specific_gift_container)?.visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.select_manually_container)?.visibility = View.VISIBLE
            }
            else -> {
                requireView().findViewById<TextView>(R.id.tv_contribution_value)?.setBackgroundResource(R.drawable.lbb_sponsor_unselected_bg)
                requireView().findViewById<TextView>(R.id.tv_specific_gift)?.setBackgroundResource(R.drawable.lbb_sponsor_unselected_bg)
                requireView().findViewById<TextView>(R.id.tv_select_manually)?.setBackgroundResource(R.drawable.lbb_sponsor_unselected_bg)
                requireView().findViewById<TextView>(R.id.tv_contribution_value)?.setTextColor(Color.parseColor("#E6FFFFFF"))
                requireView().findViewById<TextView>(R.id.tv_specific_gift)?.setTextColor(Color.parseColor("#E6FFFFFF"))
                requireView().findViewById<TextView>(R.id.tv_select_manually)?.setTextColor(Color.parseColor("#E6FFFFFF"))
                requireView().findViewById<LinearLayout>(R.id.contribution_value_container)?.visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.specific_gift_container)?.visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.select_manually_container)?.visibility = View.GONE
            }
        }
    }

    /**
     * Wires every control. Almost every form handler first checks mCurComponent and returns when a
     * child component is showing, so the form cannot change under that child.
     */
    private fun setListener() {

        // top_vw and left_vw cover the area outside the panel. The first tap closes an open child
        // component; a tap with no child dismisses the dialog.
        requireView().findViewById<View>(R.id.top_vw)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (mCurComponent == null) {
                    dismissAllowingStateLoss()
                } else {
                    removeComponent()
                }
            }
        })

        requireView().findViewById<View>(R.id.left_vw)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (mCurComponent == null) {
                    dismissAllowingStateLoss()
                } else {
                    removeComponent()
                }
            }
        })

        requireView().findViewById<RelativeLayout>(R.id.contribution_gift_num_container)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if(mCurComponent != null){
                    MLog.info(TAG, "#contribution_gift_num_container mCurComponent is not null!")
                    return
                }
                // Opens the numeric input prefilled with the current integral, capped at 99999999,
                // and tagged INPUT_VIEW_CONTRIBUTION_TIME. The confirmed number comes back through
                // the view_input listener set below.
                val contributionTime = mSponsorModel?.contributionIntegral ?: 0
                requireView().findViewById<InputBottomNewView>(R.id.view_input)?.showAndForce(INPUT_VIEW_CONTRIBUTION_TIME, contributionTime, 99999999, "请填写1-99999999之间数值")
            }
        })

        requireView().findViewById<RelativeLayout>(R.id.specific_gift_num_container)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if(mCurComponent != null){
                    MLog.info(TAG, "#specific_gift_num_container mCurComponent is not null!")
                    return
                }
                // Opens the same input view for the gift count, capped at 9999999 and tagged
                // INPUT_VIEW_GIFT_NUMBER.
                val giftNumber = mSponsorModel?.giftNum ?: 0
                requireView().findViewById<InputBottomNewView>(R.id.view_input)?.showAndForce(INPUT_VIEW_GIFT_NUMBER, giftNumber, 9999999, "请填写1以上数值")
            }
        })

        requireView().findViewById<InputBottomNewView>(R.id.view_input)?.setClickListener(object : InputBottomNewView.OnClickListener {
            // On confirm, the business type picks the field. The number goes into the model and
            // its label, so openSponsorPlay later sends it.
            override fun onItemConfirmClick(businessType: Int, number: Int) {
                when(businessType){
                    INPUT_VIEW_GIFT_NUMBER -> {
                        mSponsorModel?.giftNum = number
                        requireView().findViewById<TextView>(R.id.tv_number_text)?.text = number.toString()
                    }
                    INPUT_VIEW_CONTRIBUTION_TIME -> {
                        mSponsorModel?.contributionIntegral = number
                        requireView().findViewById<TextView>(R.id.tv_num_text)?.text = number.toString()
                    }
                }
            }

            override fun onOutOfMax(businessType: Int, limit: Int) {
                when(businessType){
                    INPUT_VIEW_GIFT_NUMBER -> {
                        // The limit is the maximum the input view reports. For example, a cap of
                        // 9999999 makes the toast show the range 1 to 9999999.
                        ToastUtil.showToast("需填写1-${limit}之间数值", 0)
                    }
                    INPUT_VIEW_CONTRIBUTION_TIME ->  {
                        ToastUtil.showToast("需填写1-${limit}之间数值", 0)
                    }
                }
            }

            override fun onInPutEmpty(businessType: Int) {
                when(businessType){
                    INPUT_VIEW_GIFT_NUMBER -> {
                        ToastUtil.showToast("礼物数量还没有填哦", 0)
                    }
                    INPUT_VIEW_CONTRIBUTION_TIME ->  {
                        ToastUtil.showToast("贡献积分还没有填哦", 0)
                    }
                }
            }

        })

        // The sponsor and gift pickers use separate listener classes, which receive this fragment.
        requireView().findViewById<TextView>(R.id.tv_sponsor)?.setOnClickListener(SponsorPickerClickListener(this))

        requireView().findViewById<RelativeLayout>(R.id.rl_gift_name)?.setOnClickListener(GiftPickerClickListener(this))

        requireView().findViewById<TextView>(R.id.tv_exit_gameplay)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if(mCurComponent != null){
                    MLog.info(TAG, "#tv_exit_gameplay mCurComponent is not null!")
                    return
                }
                showExitSponsorConfirm()
            }
        })

        requireView().findViewById<ImageView>(R.id.iv_explain_sponsor)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if(mCurComponent != null){
                    MLog.info(TAG, "#iv_explain_sponsor mCurComponent is not null!")
                    return
                }

                // Builds a half-window route URI that wraps the rules web page and passes 539 as
                // the landscape height parameter. This is the same 539 used for the portrait panel
                // height in dynamicLayout. ARouter then opens the route.
                val uri = StringBuilder().run{
                    append("garvato://HalfWindow/openHalfWindow?actUrl=")
                    append("https://web.liveapp.example/investor/rule.html?only=1")
                    append("&landscape=")
                    append(539) //规则页高
                }.let {
                    Uri.parse(it.toString())
                }
                ARouter.getInstance().build(uri)
                        .navigation(context)
                // Reports a statistic event tagged with the current top mic id as aid and the
                // current channel's topSid as sid. The record and close actions report the same
                // pair under their own event codes.
                val linkChannelCore = ChannelApi.Factory.get()
                val pro = Property()
                pro.putString("aid", "${linkChannelCore.getCurrentTopMicId()}")
                pro.putString("sid", "${linkChannelCore.getCurrentChannelInfo().topSid}")
                CoreFactory.getCore(IHiidoStatisticCore::class.java).sendEventStatistic("51735", "0002",pro)
            }
        })

        requireView().findViewById<TextView>(R.id.tv_open_record)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if(mCurComponent != null){
                    MLog.info(TAG, "#tv_open_record mCurComponent is not null!")
                    return
                }
                // Same half-window route as the rules page, but it wraps the open-record page.
                val uri = StringBuilder().run{
                    append("garvato://HalfWindow/openHalfWindow?actUrl=")
                    append("https://web.liveapp.example/investor/record.html")
                    append("&landscape=")
                    append(539) //记录页高
                }.let {
                    Uri.parse(it.toString())
                }
                ARouter.getInstance().build(uri)
                        .navigation(context)
                val linkChannelCore = ChannelApi.Factory.get()
                val pro = Property()
                pro.putString("aid", "${linkChannelCore.getCurrentTopMicId()}")
                pro.putString("sid", "${linkChannelCore.getCurrentChannelInfo().topSid}")
                CoreFactory.getCore(IHiidoStatisticCore::class.java).sendEventStatistic("51735", "0003",pro)
            }
        })

        requireView().findViewById<TextView>(R.id.tv_this_live)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if(mCurComponent != null){
                    MLog.info(TAG, "#tv_this_live mCurComponent is not null!")
                    return
                }
                // Selecting a type changes only local state; nothing is sent until
                // openSponsorPlay.
                setType(1)
            }
        })

        requireView().findViewById<TextView>(R.id.tv_today_live)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if(mCurComponent != null){
                    MLog.info(TAG, "#tv_today_live mCurComponent is not null!")
                    return
                }
                setType(2)
            }
        })

        requireView().findViewById<TextView>(R.id.tv_contribution_value)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if(mCurComponent != null){
                    MLog.info(TAG, "#tv_contribution_value mCurComponent is not null!")
                    return
                }
                // Hides the input view before switching, so a number entry still pending for the
                // old condition's field is dropped. The manual option below does not hide it.
                requireView().findViewById<InputBottomNewView>(R.id.view_input)?.hideSelf()
                setCondition(1)
            }
        })

        requireView().findViewById<TextView>(R.id.tv_specific_gift)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if(mCurComponent != null){
                    MLog.info(TAG, "#tv_specific_gift mCurComponent is not null!")
                    return
                }
                requireView().findViewById<InputBottomNewView>(R.id.view_input)?.hideSelf()
                setCondition(2)
            }
        })

        requireView().findViewById<TextView>(R.id.tv_select_manually)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if(mCurComponent != null){
                    MLog.info(TAG, "#tv_select_manually mCurComponent is not null!")
                    return
                }
                setCondition(3)
            }
        })

        requireView().findViewById<TextView>(R.id.tv_open_seat)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if(mCurComponent != null){
                    MLog.info(TAG, "#tv_open_seat mCurComponent is not null!")
                    return
                }
                // Opening while the play already runs asks for confirmation first, because it
                // restarts a new round. Otherwise the request is sent at once.
                mSponsorModel?.apply {
                    if(isOpen){
                        showOpenSeatConfirm()
                    } else {
                        openSponsorPlay()
                    }
                }
            }
        })

        requireView().findViewById<LinearLayout>(R.id.next_anto_open_container)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if(mCurComponent != null){
                    MLog.info(TAG, "#next_anto_open_container mCurComponent is not null!")
                    return
                }
                // While the play is not open, the checkbox just toggles locally, and the value
                // goes out with the next open request. While it is open, the change needs
                // confirmation and a server call through setAutoPlay.
                mSponsorModel?.apply {
                    if (isOpen) {
                        showNextAutoOpenConfirm()
                    } else {
                        setNextAutoOpen(!isNextAutoOpen)
                    }
                }
            }
        })

        requireView().findViewById<ImageView>(R.id.iv_add_sponsor)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if(mCurComponent != null){
                    MLog.info(TAG, "#iv_add_sponsor mCurComponent is not null!")
                    return
                }
                mSponsorModel?.apply {
                    // Steps the visible count 1 to 3 to 5; at 5 a toast reports the maximum. Any
                    // other value is left as is but still redisplayed.
                    when(explicitUserCount){
                        1 -> {
                            explicitUserCount = 3
                        }
                        3 -> {
                            explicitUserCount = 5
                        }
                        5 -> {
                            ToastUtil.showToast("已到最大值", 0)
                        }
                    }
                    requireView().findViewById<TextView>(R.id.tv_count_sponsor)?.text = explicitUserCount.toString()
                }
            }
        })

        requireView().findViewById<ImageView>(R.id.iv_reduce_sponsor)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if(mCurComponent != null){
                    MLog.info(TAG, "#iv_reduce_sponsor mCurComponent is not null!")
                    return
                }
                mSponsorModel?.apply {
                    // Steps the count down 5 to 3 to 1; at 1 a toast reports the minimum. Other
                    // values are left unchanged.
                    when(explicitUserCount){
                        1 -> {
                            ToastUtil.showToast("已到最小值", 0)
                        }
                        3 -> {
                            explicitUserCount = 1
                        }
                        5 -> {
                            explicitUserCount = 3
                        }
                    }
                    requireView().findViewById<TextView>(R.id.tv_count_sponsor)?.text = explicitUserCount.toString()
                }
            }
        })

        requireView().findViewById<RelativeLayout>(R.id.root_sponsor_entry)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if(mCurComponent != null){
                    MLog.info(TAG, "#root_sponsor_entry mCurComponent is not null!")
                    return
                }
                //点击外面，隐藏键盘
                requireView().findViewById<InputBottomNewView>(R.id.view_input)?.hideSelf()
            }
        })
    }

    /**
     * 开启/重新开始新一轮 的弹窗
     */
    private fun showOpenSeatConfirm() {
        // Dismisses any earlier confirm dialog, then binds a new manager to the current activity.
        // Confirming calls openSponsorPlay again, which resends the full form with status 1.
        MLog.info(TAG, "#showOpenSeatConformWindow")
        dialogLinkManager?.dismissDialog()
        dialogLinkManager = DialogLinkManager(YYActivityManager.getCurrentActivity())
        dialogLinkManager?.apply {
            if (!isDialogShowing()) {
                showDialog(OkCancelDialog(
                        "金主位玩法开启中\n是否清空数据重新开始新一轮？",
                        "重新开始",
                        "不了",
                        false,
                        object : OkCancelDialogListener {
                            override fun onCancel() {
                            }

                            override fun onOk() {
                                openSponsorPlay()
                            }
                        }))
            }
        }
    }

    /**
     *  确认修改金主位是否自动开启
     */
    private fun showNextAutoOpenConfirm() {
        // Confirming requests the flipped auto-open value from the server. The local checkbox
        // changes only when setAutoPlay gets a success result.
        MLog.info(TAG, "#showNextAutoOpenConfirm")
        dialogLinkManager?.dismissDialog()
        dialogLinkManager = DialogLinkManager(YYActivityManager.getCurrentActivity())
        dialogLinkManager?.apply {
            if (!isDialogShowing()) {
                showDialog(OkCancelDialog(
                        "确认修改\n【金主位自动开启状态】吗",
                        "是的",
                        "我再想想",
                        false,
                        object : OkCancelDialogListener {
                            override fun onCancel() {
                            }

                            override fun onOk() {
                                mSponsorModel?.apply {
                                    setAutoPlay(!isNextAutoOpen)
                                }
                            }
                        }))
            }
        }
    }

    /**
     * 显示退出金主位的提示弹窗
     */
    private fun showExitSponsorConfirm() {
        // Confirming calls closeSponsorPlay. Cancel does nothing in any of these dialogs.
        MLog.info(TAG, "#showExitSponsorConfirm")
        dialogLinkManager?.dismissDialog()
        dialogLinkManager = DialogLinkManager(YYActivityManager.getCurrentActivity())
        dialogLinkManager?.apply {
            if (!isDialogShowing()) {
                showDialog(OkCancelDialog(
                        "退出【金主位】\n列表上的用户也会清零哦",
                        "确认退出",
                        "我再想想",
                        false,
                        object : OkCancelDialogListener {
                            override fun onCancel() {
                            }

                            override fun onOk() {
                                closeSponsorPlay()
                            }
                        }))
            }
        }
    }

    /**
     * 更新礼物名字和图片
     */
    internal fun updateGift() {
        // Fills the gift name and icon only when the selected gift has non-empty values, so the
        // layout's defaults stay otherwise. Glide.with(view) ties the image load to that view's
        // lifecycle.
        mSponsorModel?.selectedGift?.apply {
            MLog.info(TAG, "#updateGift giftName:%s, giftUrl:%s", giftName, giftUrl)
            if (!TextUtils.isEmpty(giftName)) {
                requireView().findViewById<TextView>(R.id.tv_gift_name)?.text = giftName
            }
            if (!TextUtils.isEmpty(giftUrl)) {
                giftUrl?.let { Glide.with(requireView().findViewById<ImageView>(R.id.iv_gift_ic)).load(it).into(requireView().findViewById<ImageView>(R.id.iv_gift_ic)) }
            }
        }
    }

    /**
     * 更新主播名字
     */
    internal fun updateSponsor() {
        // Writes the selected sponsor's name over the picker label only when the name is
        // non-empty.
        mSponsorModel?.sponsorModel?.apply {
            if (!TextUtils.isEmpty(sponsorName)) {
                requireView().findViewById<TextView>(R.id.tv_sponsor)?.text = sponsorName
            }
        }
    }

    /**
     * A null component is ignored. replace keeps at most one child in placeholder_module.
     * commitAllowingStateLoss lets the commit go through even after the state has been saved.
     */
    internal fun addComponent(component: Component<MvpPresenter<MvpView>, MvpView>?) {
        component?.let {
            mCurComponent = it
            childFragmentManager.beginTransaction().replace(R.id.placeholder_module, mCurComponent as Fragment).commitAllowingStateLoss()
        }
    }

    /**
     * Clears the reference even when nothing was shown, which unlocks the form handlers.
     */
    fun removeComponent() {
        mCurComponent?.let {
            childFragmentManager.beginTransaction().remove(it as Fragment).commitAllowingStateLoss()
        }
        mCurComponent = null
    }

    private fun isLandscape(): Boolean {
        try {
            if(resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE){
                return true
            }
        } catch (ex: Exception) {
        }
        return false
    }

    /**
     * When a configuration change reaches this dialog, turning to landscape dismisses it. Turning
     * to portrait keeps it with the layout chosen when it was created.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        MLog.info(TAG, "#onConfigurationChanged orientation = %d", newConfig.orientation)
        if(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE){
            dismissAllowingStateLoss()
        }
    }

    /**
     * Short toast helper, also reachable from other classes in the module.
     */
    internal fun showToast(msg: String){
        SingleToastUtil.showToast(msg)
    }
    /*----------------------------------------网络接口-----------------------------------------------------------*/

    /**
     * 查询金主位当前状态数据
     */
    @SuppressLint("CheckResult")
    private fun queryModelData() {
        // Runs the query on the io scheduler and delivers on the main thread; the subscription
        // ends at the fragment's DESTROY event. Only a QuerySponsorInfoRsp is handled. The model
        // is filled before any render call reads it.
        CoreFactory.getCore(ISponsorCore::class.java).querySponsorInfoReq()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent<Any>(FragmentEvent.DESTROY))
                .subscribe({
                    if(it is QuerySponsorInfoRsp){
                        MLog.info(TAG, "#queryModelData : %s",it.printLog())
                        updateModelData(it)
                        updateUi()
                        updateGift()
                        updateSponsor()
                    }
                }, QuerySponsorErrorLogger)
    }

    /**
     *  回填数据
     */
    private fun updateModelData(rsp: QuerySponsorInfoRsp){
        // A default gift comes first, from getFirstGiftData, and a later step replaces it when the
        // response carries both a gift name and a url. status 1 means open. The response's num
        // goes to the integral when seatType is 1 and to the gift count when it is 2; a zero num
        // keeps the model's current value.
        getFirstGiftData()?.apply {
            mSponsorModel?.selectedGift = this
        }
        mSponsorModel?.isOpen = rsp.status == 1
        mSponsorModel?.type = rsp.fieldType
        mSponsorModel?.condition = rsp.seatType
        if(rsp.seatType == 1){
            if(rsp.num > 0){
                mSponsorModel?.contributionIntegral = rsp.num
            }
        } else if(rsp.seatType == 2){
            if(rsp.num > 0){
                mSponsorModel?.giftNum = rsp.num
            }
        }
        // The investor is taken only when both its id and name are present. Otherwise the first
        // entry of investorTitle below becomes the selected sponsor.
        if(rsp.investorId != 0 && !TextUtils.isEmpty(rsp.investorName)){
            val sponsorModel = SponsorSelectedModel()
            sponsorModel.sponsorName = rsp.investorName
            sponsorModel.sponsorId = rsp.investorId
            mSponsorModel?.sponsorModel = sponsorModel
        }
        // The visible count is replaced only by a positive showNum, so a response without it keeps
        // the model default.
        if(rsp.showNum > 0){
            mSponsorModel?.explicitUserCount = rsp.showNum
        }
        mSponsorModel?.isNextAutoOpen = rsp.autoOpen == 1
        if(!TextUtils.isEmpty(rsp.giftName) && !TextUtils.isEmpty(rsp.giftUrl)){
            val gift = GiftSelectModel(rsp.giftId, rsp.giftName, rsp.giftUrl)
            mSponsorModel?.selectedGift = gift
        }
        // Rebuilds the sponsor list from investorTitle. Each entry is a map from Uint32 id to
        // name; a key of any other type makes the cast throw ClassCastException.
        mSponsorModel?.sponsorModelList?.clear()
        rsp.investorTitle?.forEach {
            val mapData = it as MutableMap<Any, String>
            for(data in mapData) {
                val sponsor = SponsorSelectedModel()
                sponsor.sponsorId = (data.key as Uint32).intValue()
                sponsor.sponsorName = data.value
                mSponsorModel?.sponsorModelList?.add(sponsor)
                if(mSponsorModel?.sponsorModel == null){
                    mSponsorModel?.sponsorModel = sponsor
                }
            }
        }
    }

    /**
     * 开启金主位
     */
    @SuppressLint("CheckResult")
    private fun openSponsorPlay() {
        // Builds the request from the model first, then checks it. No request is sent unless a
        // sponsor with a non-zero id is selected and, for the gift condition, a gift with a name
        // is selected.
        mSponsorModel?.apply {
            val req = SetSponsorInfoReq()
            //金主位直播类型 1 本场直播  2 当日直播
            req.fieldType = Uint32(type)
            //金主位开麦主播
            req.investorId = Uint32(sponsorModel?.sponsorId ?:0)
            //金主位送金条件 1 金额贡献值 2 指定礼物 3手动选择
            req.seatType = Uint32(condition)
            // num is filled only for the conditions that take a number. For example, condition 3
            // (manual) leaves num unset.
            if(req.seatType.intValue() == 1){
                req.num = Uint32(contributionIntegral)
            }else if(req.seatType.intValue() == 2){
                req.num = Uint32(giftNum)
            }
            //置顶送金用户显示数，1,3,5
            req.showNum = Uint32(explicitUserCount)
            //金主位状态 1 开启
            req.status = Uint32(1)
            //金主位是否自动开启
            req.autoOpen = Uint32( if(isNextAutoOpen) 1 else 0)
            //金主位礼物ID
            req.giftId = Uint32(selectedGift?.giftId ?: 0)
            // A failed check shows a toast and returns before the loading view is shown and before
            // any request goes out.
            if (sponsorModel == null || sponsorModel?.sponsorId == 0) {
                //确定之前确保主持人被选择了
                showToast("还有选项未填写哦")
                return
            }
            //如果选择的是特定礼物，确定之前确保礼物被选择了
            if (condition == 2) {
                if (selectedGift == null || TextUtils.isEmpty(selectedGift?.giftName)) {
                    showToast("还有选项未填写哦")
                    return
                }
            }
            //显示加载loading
            requireView().findViewById<FrameLayout>(R.id.loading_view)?.visibility = View.VISIBLE
            MLog.info(TAG, "#openSponsorPlay : %s",req.printLog())
            // The result and error consumers receive both the model and this fragment to act on
            // the reply.
            CoreFactory.getCore(ISponsorCore::class.java).setSponsorInfoReq(req)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(bindUntilEvent(FragmentEvent.DESTROY))
                    .subscribe (OpenSponsorResultConsumer(this,this@MobileLiveSponsorEntryComponent), OpenSponsorErrorConsumer(this,this@MobileLiveSponsorEntryComponent))
        }
    }

    /**
     * 关闭金主位玩法
     */
    @SuppressLint("CheckResult")
    private fun closeSponsorPlay() {
        // Reports the close statistic before the cancel request, so the event is sent whatever the
        // server answers.
        val linkChannelCore = ChannelApi.Factory.get()
        val pro = Property()
        pro.putString("aid", "${linkChannelCore.getCurrentTopMicId()}")
        pro.putString("sid", "${linkChannelCore.getCurrentChannelInfo().topSid}")
        CoreFactory.getCore(IHiidoStatisticCore::class.java).sendEventStatistic("51735", "0005",pro)
        // The subscription ends at the DESTROY_VIEW event, so the callback never runs after the
        // views it updates are gone. Only result 0 hides the exit button and shows the closed
        // toast; other results are only logged.
        CoreFactory.getCore(ISponsorCore::class.java).cancelSponsorPlay()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe({
                    if(it is CancelSponsorRsp){
                        MLog.info(TAG, "#closeSponsorPlay result:%d, extendInfo:%s", it.result, it.extendInfo)
                        if(it.result == 0){
                            setIsOpen(false)
                            showToast("已关闭金主位")
                        }
                    }
                    }, CloseSponsorErrorLogger)
    }

    /**
     * 修改自动开启
     */
    @SuppressLint("CheckResult")
    private fun setAutoPlay(isOpen: Boolean){
        // On result 0 the local checkbox is set to the requested value. Any other result shows the
        // server's msg entry from extendInfo when there is one. A stream error logs the message
        // and shows the timeout string.
        CoreFactory.getCore(ISponsorCore::class.java).setAutoPlayReq(isOpen)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent<Any>(FragmentEvent.DESTROY))
                .subscribe ({
                    if(it is SetSponsorAutoPlayRsp){
                        MLog.info(TAG, "#setAutoPlay result:%d, extendInfo:%s", it.result, it.extendInfo)
                        if(it?.result == 0){
                            setNextAutoOpen(isOpen)
                            showToast("已修改，更改金主位自动开启状态")
                        } else{
                            val toastMsg = it.extendInfo["msg"]
                            if (toastMsg != null) {
                                showToast(toastMsg)
                            }
                        }
                    }
                }, Consumer{
                    MLog.error(TAG, it.message)
                    showToast("${getString(R.string.mobile_live_forbid_user_send_message_time_out)}")
                })
    }


    /**
     *  获取第一个礼物的数据
     */
    private fun getFirstGiftData(): GiftSelectModel? {
        // Takes the gifts of category 1 and picks the first whose businessType is not 10. Its
        // price label is the gift value followed by the Y币 suffix, so a value of 10 becomes
        // "10Y币". The method returns null when the list is empty or when every gift has
        // businessType 10.
        val giftBeans = CoreFactory.getCore(GiftApi::class.java).getGiftByCategoryId(1).takeIf { it.isNotEmpty() }
        if (giftBeans != null) {
            MLog.info(TAG, "#getFirstGiftData list size = " + giftBeans.size)
            var mGiftSelectModel: GiftSelectModel? = null
            for (giftBean in giftBeans) {
                //跳过businessType为10的礼物
                if (giftBean.businessType != 10) {
                    mGiftSelectModel = GiftSelectModel(giftBean.id, giftBean.name, giftBean.icon, "${giftBean.value}Y币")
                    break
                }
            }

            if (mGiftSelectModel != null) {
                return mGiftSelectModel
            }
        }
        return null
    }

}
