/*
 * Shows a popup form for setting up and starting a XiaoMuBiao goal, with six settings: target,
 * mode, gift type, number, collection time and lottery rule. Each row opens either the shared
 * ItemSelectView list or the shared InputBottomView number entry. The chosen value comes back
 * through that view's listener into an operator* field and its label. Options, limits and defaults
 * are read from XiaoMuBiaoUtil.getEntranceStatus(), and gifts come from GiftApi. onCreateView must
 * find the views before operatorAllFieldToDefault fills them. The begin button validates the
 * fields and sends the request, and a StartSuccessEvent from the event bus closes the popup.
 */
package com.yy.mobile.plugin.livebasebiz.xiaomubiao

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.duowan.mobile.livebasebiz.api.GiftApi
import com.yy.android.sniper.annotation.inject.BusEvent
import com.yy.android.sniper.api.event.EventBinder
import com.yy.android.sniper.api.event.EventCompat
import com.yy.mobile.plugin.livebasebiz.R
import com.yy.mobile.plugin.livebasebiz.xiaomubiao.bean.XiaoMuBiaoStatusRsp
import com.yy.mobile.plugin.livebasebiz.xiaomubiao.event.StartSuccessEvent
import com.yy.mobile.plugin.livebasebiz.xiaomubiao.selectview.InputBottomView
import com.yy.mobile.plugin.livebasebiz.xiaomubiao.selectview.ItemSelectView
import com.yy.mobile.ui.basicchanneltemplate.component.PopupComponent
import com.yy.mobile.util.ResolutionUtils
import com.garvato.core.CoreFactory

import tv.athena.util.infix.click
import tv.athena.util.toast.ToastUtil

class MobileLiveXiaoMuBiaoEntryComponent: PopupComponent(), EventCompat {

    companion object {
        private const val TAG = "MobileLiveXiaoMuBiaoEntryComponent"
        /**
         * These codes tag each ItemSelectView.Item, so the single onItemClick knows which setting
         * a tap belongs to. The INPUT_VIEW codes reuse the values 1 and 2, but they go through a
         * separate listener, so the two sets never clash.
         */
        private const val SELECT_VIEW_BUSINESS_TARGET = 1
        private const val SELECT_VIEW_BUSINESS_MODE = 2
        private const val SELECT_VIEW_BUSINESS_GIFT_TYPE = 3
        private const val SELECT_VIEW_BUSINESS_RULE = 4
        private const val INPUT_VIEW_BUSINESS_NUMBER = 1
        private const val INPUT_VIEW_BUSINESS_TIME = 2
    }

    private var rootView: View ?= null
    // 顶部布局
    private var viewEntryHint: View ?= null
    private var viewHistory: View ?= null
    // 目标池
    private var viewTargetParent: View ?= null
    private var viewTargetText: TextView ?= null
    // 目标类型
    private var viewModeParent: View ?= null
    private var viewModeText: TextView ?= null
    // 礼物类型
    private var viewGiftTypeParent: View ?= null
    private var viewGiftTypeText: TextView ?= null
    private var viewGiftTypeIcon: ImageView ?= null
    // 礼物数量
    private var viewNumberParent: View ?= null
    private var viewNumberName: TextView ?= null
    private var viewNumberUnit: TextView ?= null
    private var viewNumberText: TextView ?= null
    // 收集时长
    private var viewTimeParent: View ?= null
    private var viewTimeText: TextView ?= null
    // 抽奖规则
    private var viewRuleParent: View ?= null
    private var viewRuleText: TextView ?= null
    // 公用选择视图与输入视图
    private var selectView: ItemSelectView ?= null
    private var inputView: InputBottomView ?= null
    // 开始按钮
    private var btnBegin: View ?= null
    // 需要运营的东西
    private var operatorTarget: XiaoMuBiaoStatusRsp.TopChid ?= null
    /**
     * A value of -1 means not chosen yet. checkParams rejects a negative mode, gift type or rule,
     * and rejects a number or time below 1.
     */
    private var operatorMode: Int = -1
    private var operatorGiftType: Int = -1
    /**
     * Stays empty until a gift is chosen, and is sent unchanged with the start request.
     */
    private var operatorGiftIconUrl: String = ""
    private var operatorNumber: Int = -1
    private var operatorTime: Int = -1
    private var operatorRule: Int = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, 16973838)
    }

    @SuppressLint("RtlHardcoded", "PrivateResource")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState).apply {
            setCanceledOnTouchOutside(true)
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            window?.run {
                setBackgroundDrawableResource(R.color.transparent)
                // Along with the transparent background, clearing the dim flag leaves whatever is
                // behind the popup undarkened.
                clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                // In landscape the popup is a panel 375dp wide and full height that slides in from
                // the right. In portrait it fills the window, anchored to the bottom.
                if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    setGravity(Gravity.RIGHT)
                    setWindowAnimations(R.style.DialogAnimationRightSlide)
                    val params = WindowManager.LayoutParams.MATCH_PARENT
                    // convertDpToPixel returns a float, which toInt truncates to whole pixels for
                    // setLayout.
                    setLayout(
                        ResolutionUtils.convertDpToPixel(375f, this@MobileLiveXiaoMuBiaoEntryComponent.context).toInt(),
                        params
                    )
                } else {
                    setGravity(Gravity.BOTTOM)
                    setWindowAnimations(R.style.DialogAnimation)
                    val widthParams = WindowManager.LayoutParams.MATCH_PARENT
                    val heightParams = WindowManager.LayoutParams.MATCH_PARENT
                    setLayout(widthParams, heightParams)
                }
            }
        }
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // 软键盘弹出时调整布局大小
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        rootView = inflater.inflate(R.layout.mobile_live_xiaomubiao_entry, container, false)
        rootView?.run {
            selectView = findViewById(R.id.view_item_selector)
            // 顶部布局
            viewEntryHint = findViewById(R.id.xiaomubiao_entry_hint)
            viewHistory = findViewById(R.id.btn_history)
            // 目标池
            viewTargetParent = findViewById(R.id.rl_target_parent)
            viewTargetText = findViewById(R.id.tv_target_text)
            // 目标方式
            viewModeParent = findViewById(R.id.rl_mode_parent)
            viewModeText = findViewById(R.id.tv_mode_text)
            // 礼物类型
            viewGiftTypeParent = findViewById(R.id.rl_gift_type_parent)
            viewGiftTypeText = findViewById(R.id.tv_gift_type_text)
            viewGiftTypeIcon = findViewById(R.id.iv_gift_icon)
            // 礼物数量
            viewNumberParent = findViewById(R.id.rl_number_parent)
            viewNumberName = findViewById(R.id.rl_number_item_name)
            viewNumberUnit = findViewById(R.id.rl_number_item_unit)
            viewNumberText = findViewById(R.id.tv_number_text)
            // 收集时长
            viewTimeParent = findViewById(R.id.rl_collect_time_parent)
            viewTimeText = findViewById(R.id.tv_collect_time_text)
            // 抽奖规则
            viewRuleParent = findViewById(R.id.rl_rule_parent)
            viewRuleText = findViewById(R.id.tv_rule_text)
            // 输入组件
            inputView = findViewById(R.id.view_input)
            // 开始抽奖
            btnBegin = findViewById(R.id.tv_begin)
            // A tap on the root that no child view handles hides the popup. The rows have their
            // own click handlers, so taps on them do not reach here.
            this.click{
                hideSelf()
            }
        }
        // 初始化顶部说明
        initViewBanner()
        // 初始化礼物类型
        initViewGiftType()
        // 初始化目标模式
        initViewMode()
        // 初始化礼物数量
        initViewNumber()
        // 初始化抽奖规则
        initViewRule()
        // 初始化目标池
        initViewTarget()
        // 初始化收集时长
        initViewTime()
        // 初始化选择视图
        initViewSelectView()
        // 初始化输入区域
        initViewInputView()
        // 初始化开始抽奖
        initBeginView()
        // 初始化运营参数
        operatorAllFieldToDefault()
        // By the time this is returned, operatorAllFieldToDefault has already run, so the labels
        // show defaults when the popup first draws.
        return rootView
    }

    /**
     * 初始化视图部分
     */

    private fun initViewBanner() {
        // Both the hint and the history button open a half-window web page through an ARouter
        // route.
        viewEntryHint?.click {
            ARouter.getInstance()
                .build(Uri.parse("garvato://HalfWindow/openHalfWindow?actUrl=https%3A%2F%2Fweb.example%2Fsmalltarget%2Frule.html&portrait=430&landscape=430&backGroudColor=#ffffff"))
                .navigation(context)
        }
        viewHistory?.click {
            ARouter.getInstance()
                .build(Uri.parse("garvato://HalfWindow/openHalfWindow?actUrl=https%3A%2F%2Fweb.example%2Fsmalltarget%2Frecord.html&portrait=430&landscape=430&backGroudColor=#ffffff"))
                .navigation(context)
        }
    }

    private fun initViewTarget() {
        viewTargetParent?.click{
            // The status is read again on every click, so the list always reflects the latest
            // entrance data.
            val status = XiaoMuBiaoUtil.getEntranceStatus()
            // A null or empty target list shows no selector at all.
            val list = status?.topChid?.takeIf { it.isNotEmpty() }
            list?.let { child ->
                val itemList = ArrayList<ItemSelectView.Item>()
                // Stays -1 when no entry is == to the current operatorTarget.
                var index: Int = -1
                child.forEachIndexed { idx, chid ->
                    itemList.add(ItemSelectView.Item(SELECT_VIEW_BUSINESS_TARGET, idx, "", chid.decodeContent()))
                    if (chid == operatorTarget) {
                        index = idx
                    }
                }
                selectView?.setItems(itemList, index)
                selectView?.visibility = View.VISIBLE
            }
        }
    }

    private fun initViewMode() {
        viewModeParent?.click{
            val status = XiaoMuBiaoUtil.getEntranceStatus()
            status?.extendInfo?.decodeGiftMode()?.let { child ->
                val itemList = ArrayList<ItemSelectView.Item>()
                // Sorting by key lists the modes in ascending id order. Each key becomes the item
                // id, so a selection returns the mode id itself.
                child.toSortedMap().forEach { entry ->
                    itemList.add(ItemSelectView.Item(SELECT_VIEW_BUSINESS_MODE, entry.key, "", entry.value))
                }
                selectView?.setItems(itemList, operatorMode)
                selectView?.visibility = View.VISIBLE
            }
        }
    }

    private fun initViewGiftType() {
        viewGiftTypeParent?.click{
            val api = CoreFactory.getCore(GiftApi::class.java)
            // Only gifts of category 1 are offered. A null-free empty result shows no selector.
            val giftList = api.getGiftByCategoryId(1).takeIf { it.isNotEmpty() }
            giftList?.let{ child ->
                val itemList = ArrayList<ItemSelectView.Item>()
                child.forEach { gift ->
                    if (gift.businessType != 10) {
                        // The gift id becomes the item id, and the icon and name travel along, so
                        // onItemClick can pass them to operatorGiftType without another lookup.
                        itemList.add(ItemSelectView.Item(SELECT_VIEW_BUSINESS_GIFT_TYPE, gift.id, gift.icon, gift.name))
                    }
                }
                selectView?.setItems(itemList, operatorGiftType)
                selectView?.visibility = View.VISIBLE
            }
        }
    }

    private fun initViewNumber() {
        viewNumberParent?.click{
            val status = XiaoMuBiaoUtil.getEntranceStatus()
            // The limit depends on the current mode. For example, with a max-target map of {1:
            // 999, 2: 5000} and mode 2, the limit is 5000. A missing map or a missing key means no
            // limit, Int.MAX_VALUE.
            val maxNumber = status?.extendInfo?.decodeMaxTarget()?.get(operatorMode) ?: Int.MAX_VALUE
            // Mode 1 is a gift-count goal, and every other mode is a points goal. The labels in
            // operatorMode follow the same split.
            val hint = if (operatorMode == 1) "输入目标数量" else "输入目标积分"
            // Opens with the current value and the limit. The result comes back through
            // onItemConfirmClick or onOutOfMax in initViewInputView.
            inputView?.showAndForce(INPUT_VIEW_BUSINESS_NUMBER, operatorNumber, maxNumber, hint)
        }
    }

    private fun initViewTime() {
        viewTimeParent?.click{
            val status = XiaoMuBiaoUtil.getEntranceStatus()
            // Unlike the number, the time limit is one value for all modes.
            val maxTime = status?.extendInfo?.decodeMaxDuration() ?: Int.MAX_VALUE
            inputView?.showAndForce(INPUT_VIEW_BUSINESS_TIME, operatorTime, maxTime, "输入收集时长")
        }
    }

    private fun initViewRule() {
        viewRuleParent?.click{
            val status = XiaoMuBiaoUtil.getEntranceStatus()
            status?.extendInfo?.decodeLotteryRule()?.let { child ->
                val itemList = ArrayList<ItemSelectView.Item>()
                child.toSortedMap().forEach { entry ->
                    itemList.add(ItemSelectView.Item(SELECT_VIEW_BUSINESS_RULE, entry.key, "", entry.value))
                }
                selectView?.setItems(itemList, operatorRule)
                selectView?.visibility = View.VISIBLE
            }
        }
    }

    /**
     * 选择视图与输入视图的回调
     */
    private fun initViewSelectView() {
        selectView?.clickListener = (object: ItemSelectView.OnItemClickListener {
            override fun onItemClick(info: ItemSelectView.Item, position: Int) {
                when (info.businessType) {
                    SELECT_VIEW_BUSINESS_TARGET -> {
                        val status = XiaoMuBiaoUtil.getEntranceStatus()
                        // The id is a list position, so getOrNull quietly ignores a position the
                        // current list no longer has.
                        status?.topChid?.getOrNull(info.id)?.let {
                            operatorTarget(it)
                        }
                    }
                    SELECT_VIEW_BUSINESS_MODE -> {
                        // Defaults are kept per mode, so the number is reset to the new mode's
                        // default right after the mode changes.
                        operatorMode(info.id)
                        // 更改了之后数量就变了
                        operatorNumberToDefault()
                    }
                    SELECT_VIEW_BUSINESS_GIFT_TYPE -> {
                        // The argument order here is id, name, icon, while the Item was built with
                        // id, icon, name.
                        operatorGiftType(info.id, info.content, info.imageUrl)
                    }
                    SELECT_VIEW_BUSINESS_RULE -> {
                        operatorRule(info.id)
                    }
                }
            }
        })
    }

    private fun initViewInputView() {
        inputView?.clickListener = (object : InputBottomView.OnClickListener {
            // Only confirmed values are stored. onOutOfMax just shows a toast and leaves the
            // stored value as it was.
            override fun onItemConfirmClick(businessType: Int, number: Int) {
                when(businessType) {
                    INPUT_VIEW_BUSINESS_NUMBER -> operatorNumber(number)
                    INPUT_VIEW_BUSINESS_TIME -> operatorTime(number)
                }
            }
            override fun onOutOfMax(businessType: Int, limit: Int) {
                when(businessType) {
                    INPUT_VIEW_BUSINESS_NUMBER -> if (operatorMode == 1) {
                        ToastUtil.showToast("礼物个数要在1-${limit}之内", Toast.LENGTH_SHORT)
                    } else {
                        ToastUtil.showToast("积分要在1-${limit}之内", Toast.LENGTH_SHORT)
                    }
                    INPUT_VIEW_BUSINESS_TIME -> ToastUtil.showToast("收集时长要在1-${limit}之内", Toast.LENGTH_SHORT)
                }
            }
        })
    }

    private fun initBeginView() {
        // The labelled lambda allows early returns. The checks run in order (number, then time,
        // then the remaining fields), and only the first failure shows a toast.
        val checkParams: ()->Boolean = checkParams@{
            val status = XiaoMuBiaoUtil.getEntranceStatus()
            // The limits are read again at click time, so they match the status at that moment
            // rather than when the popup opened.
            val maxNumber = status?.extendInfo?.decodeMaxTarget()?.get(operatorMode) ?: Int.MAX_VALUE
            val maxTime = XiaoMuBiaoUtil.getEntranceStatus()?.extendInfo?.decodeMaxDuration() ?: Int.MAX_VALUE
            // For example, with a limit of 5000, a number of 0 fails, 5000 passes and 5001 fails.
            // A number still at -1 fails too.
            val validatorNumber = 1 <= operatorNumber && maxNumber >= operatorNumber
            if (!validatorNumber) {
                if (operatorMode == 1) {
                    ToastUtil.showToast("礼物个数要在1-${maxNumber}之内", Toast.LENGTH_SHORT)
                } else {
                    ToastUtil.showToast("积分要在1-${maxNumber}之内", Toast.LENGTH_SHORT)
                }
                return@checkParams false
            }
            val validatorTime = 1 <= operatorTime && maxTime >= operatorTime
            if (!validatorTime) {
                ToastUtil.showToast("收集时长要在1-${maxTime}之内", Toast.LENGTH_SHORT)
                return@checkParams false
            }
            // This catches values still at their defaults, such as no target when topChid was
            // empty or no rule when the rule map had no keys.
            val validator = operatorTarget != null && operatorMode >= 0 && operatorGiftType >= 0 && operatorRule >= 0
            if (!validator) {
                ToastUtil.showToast("开启失败，请重新填写", Toast.LENGTH_SHORT)
            }
            return@checkParams validator
        }
        btnBegin?.click{
            if (checkParams()) {
                // The empty-string fallback only satisfies the nullable type, since checkParams
                // already required a target. The popup stays open here and closes only on
                // StartSuccessEvent.
                XiaoMuBiaoUtil.requestStartXiaoMuBiao(operatorTarget?.decodeContent() ?: "", operatorMode, operatorGiftType, operatorGiftIconUrl, operatorNumber, operatorTime, operatorRule)
            }
        }
    }

    /**
     * 初始化赋值
     */
    private fun operatorAllFieldToDefault() {
        // 礼物类型
        val api = CoreFactory.getCore(GiftApi::class.java)
        // The default gift is the first gift of category 1, in the order GiftApi returns them.
        api.getGiftByCategoryId(1).getOrNull(0)?.let { gift ->
            operatorGiftType(gift.id, gift.name, gift.icon)
        }
        // 其余主要是在data中
        val status = XiaoMuBiaoUtil.getEntranceStatus()
        // With no status, target, mode, time and rule all stay unset, and the begin check will
        // fail.
        status?.let { entrance ->
            // 目标池
            entrance.topChid.getOrNull(0)?.let { top ->
                operatorTarget(top)
            }
            // 目标方式
            entrance.extendInfo?.let { extend ->
                extend.decodeGiftMode().keys.sorted().getOrNull(0)?.let { modeId ->
                    operatorMode(modeId)
                }
                // 收集时长
                operatorTime(extend.decodeDefDuration())
                // 抽奖规则
                extend.decodeLotteryRule().keys.sorted().getOrNull(0)?.let { rule ->
                    operatorRule(rule)
                }
            }
        }
        // 礼物数量
        operatorNumberToDefault()
    }

    // 目标数量的默认值随目标方式变化
    private fun operatorNumberToDefault() {
        val status = XiaoMuBiaoUtil.getEntranceStatus()
        // Looks up the default for the current mode. Map keys are unique, so at most one entry
        // matches. If none matches, operatorNumber keeps its previous value, for example -1 on
        // first load.
        status?.extendInfo?.decodeDefTarget()?.entries?.forEach {
            if (it.key == operatorMode) {
                operatorNumber(it.value)
                return@forEach
            }
        }
    }

    /**
     * 运营部分
     */
    private fun operatorTarget(top: XiaoMuBiaoStatusRsp.TopChid) {
        // The stored TopChid is what initViewTarget compares with == to find the selected row, and
        // its decoded content is what the start request sends.
        operatorTarget = top
        viewTargetText?.text = top.decodeContent()
    }

    private fun operatorMode(id: Int) {
        // The mode label is updated only if the id is found in decodeGiftMode. Otherwise the
        // previous text stays.
        operatorMode = id
        // 修改文字部分
        val status = XiaoMuBiaoUtil.getEntranceStatus()
        status?.let { entrance ->
            entrance.extendInfo?.let { info ->
                info.decodeGiftMode().entries.forEach { entry ->
                    if (entry.key == id) {
                        viewModeText?.text = entry.value
                        return@forEach
                    }
                }
            }
        }
        // UI 部分
        viewGiftTypeParent?.visibility = if (operatorMode == 1) View.VISIBLE else View.GONE
        // Mode 1 shows the gift-type row and the unit and labels the row as a count. Every other
        // mode hides both and labels it as points.
        viewNumberName?.text = if (operatorMode == 1) "目标数量" else "目标积分"
        viewNumberUnit?.visibility = if (operatorMode == 1) View.VISIBLE else View.GONE
    }

    private fun operatorGiftType(id: Int, name: String, icon: String) {
        // Kept so initBeginView can send the icon along with the gift id.
        operatorGiftType = id
        operatorGiftIconUrl = icon
        viewGiftTypeText?.text = name
        // An empty icon URL skips loading, so the image view keeps whatever it showed before.
        icon.takeIf { it.isNotEmpty() }?.let {
            viewGiftTypeIcon?.let { image ->
                Glide.with(image).load(it).into(image)
            }
        }
    }

    private fun operatorNumber(number: Int) {
        operatorNumber = number
        // No range check here; checkParams checks the value when the begin button is pressed.
        viewNumberText?.text = number.toString()
    }

    private fun operatorTime(time: Int) {
        operatorTime = time
        viewTimeText?.text = time.toString()
    }

    private fun operatorRule(id: Int) {
        // As with operatorMode, the rule label changes only if the id exists in decodeLotteryRule.
        operatorRule = id
        val status = XiaoMuBiaoUtil.getEntranceStatus()
        status?.let { entrance ->
            entrance.extendInfo?.let { info ->
                info.decodeLotteryRule().entries.forEach { entry ->
                    if (entry.key == id) {
                        viewRuleText?.text = entry.value
                        return@forEach
                    }
                }
            }
        }
    }

    /**
     * 开启成功后关闭弹窗
     */

    @BusEvent
    fun onStartSuccessEvent(event: StartSuccessEvent) {
        // Called through the event bus once binding in onEventBind is done, so the popup closes
        // after a start succeeds.
        hideSelf()
    }


    /**
     * EventCompat
     */
    private var mEventBinder: EventBinder? = null

    override fun onEventBind() {
        super.onEventBind()
        // The binder is created once and reused on every later bind.
        if (mEventBinder == null) {
            mEventBinder = `MobileLiveXiaoMuBiaoEntryComponent$$EventBinder`()
        }
        // This registers onStartSuccessEvent. Until this runs, success events do not close the
        // popup.
        mEventBinder?.bindEvent(this)
    }

    override fun onEventUnBind() {
        super.onEventUnBind()
        // Unbinding stops further success events from reaching this component.
        mEventBinder?.unBindEvent()
    }
}
