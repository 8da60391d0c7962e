/*
 * Shows a four-column grid of gifts, lets the user pick one and reports the choice to a listener.
 * newInstance stores an optional starting gift id in the arguments. onViewCreated reads that id,
 * and initView hands it to the adapter before loading the list, so the matching gift starts out
 * selected. Gift data comes from category 1 of the gift core, with business type 10 dropped and
 * each value turned into a price label. The back button reports cancel. OK reports the adapter's
 * selected item, or shows a toast when nothing is selected. setListener must be called for either
 * report to arrive.
 */
package com.yy.mobile.plugin.livebasebiz.sponsor.gift

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.duowan.mobile.livebasebiz.api.GiftApi
import com.yy.android.sniper.api.event.EventCompat
import com.yy.mobile.mvp.MvpPresenter
import com.yy.mobile.mvp.MvpView
import com.yy.mobile.plugin.livebasebiz.R
import com.yy.mobile.ui.basicchanneltemplate.component.Component
import com.yy.mobile.ui.utils.GridSpaceItemDecoration
import com.yy.mobile.ui.utils.SingleToastUtil
import com.yy.mobile.util.ResolutionUtils
import com.yy.mobile.util.log.MLog
import com.garvato.core.CoreFactory

/**
 * 礼物选择组件
 */
class GiftSelectedComponent private constructor() :
    Component<MvpPresenter<MvpView>, MvpView>(), EventCompat {

    /**
     * Created on first use. If there is no context at that moment, null is cached and the grid
     * never gets an adapter.
     */
    private val adapter: GiftSelectedAdapter? by lazy {
        context?.let { GiftSelectedAdapter(it) }
    }
    private var listener: GiftSelectedListener? = null

    companion object {
        private const val TAG = "GiftSelectedComponent"
        private const val KEY_GIFT_ID = "KEY_GIFT_ID"
        /**
         * The default 0 is stored like any id and selects only a gift whose id is 0. Passing null
         * leaves the arguments unset, so the adapter keeps its default of -1.
         */
        fun newInstance(giftId: Int? = 0): GiftSelectedComponent {
            return GiftSelectedComponent().also { component ->
                giftId?.let { id ->
                    component.arguments = Bundle().apply {
                        putInt(KEY_GIFT_ID, id)
                    }
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Changes the whole activity window so it resizes for the keyboard, not only this
        // component's view.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        return inflater?.inflate(R.layout.lbb_component_gift_selected, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Null only when no arguments were set; if arguments exist without the key, getInt gives
        // 0.
        val giftId = arguments?.getInt(KEY_GIFT_ID)
        initView(giftId)
    }

    private fun initView(giftId: Int?) {
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.rv_gift_list)
        // The dp values are converted to pixels and cut down to whole pixels for the grid
        // decoration.
        val leftSpacingValue = ResolutionUtils.convertDpToPixel(15f, context)
        val rightSpacingValue = ResolutionUtils.convertDpToPixel(15f, context)
        val topSpacingValue = ResolutionUtils.convertDpToPixel(14f, context)
        val itemSpacingValue = ResolutionUtils.convertDpToPixel(15f, context)
        val spacingInPixel = GridSpaceItemDecoration(
            topSpacingValue.toInt(),
            leftSpacingValue.toInt(),
            rightSpacingValue.toInt(),
            0,
            itemSpacingValue.toInt()
        )
        recyclerView.addItemDecoration(spacingInPixel)
        recyclerView.layoutManager = GridLayoutManager(context, 4)
        adapter?.apply {
            // This must come before setItems, because setItems compares each item's id with it to
            // choose the starting selection.
            giftId?.apply { adapter?.giftId = giftId }
            setItems(getGiftData())
        }
        recyclerView.adapter = adapter
        requireView().findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            listener?.onCancel()
        }
        requireView().findViewById<TextView>(R.id.tv_ok).setOnClickListener {
            // Uses the item last chosen by a tap or by setItems; without one, a toast asks the
            // user to choose a gift.
            adapter?.selectedGiftItem?.apply {
                listener?.onConfirm(this)
            } ?: run {
                SingleToastUtil.showToast("请选择礼物")
            }
        }
    }

    fun setListener(listener: GiftSelectedListener) {
        this.listener = listener
    }

    private fun getGiftData(): MutableList<GiftSelectModel> {
        // Only category 1 is queried. An empty result falls through to the empty list below.
        val list = CoreFactory.getCore(GiftApi::class.java).getGiftByCategoryId(1)
            .takeIf { it.isNotEmpty() }
        return list?.let {
            MLog.info(TAG, "list size = ${it.size}")
            // gifts of business type 10 are left out
            it.mapTo(mutableListOf()) {
                // The value is in hundredths: 1250 gives "12.5Y币". The number is formatted with
                // the default locale, so the decimal mark can differ.
                if (it.businessType == 10) null
                else GiftSelectModel(
                    it.id,
                    it.name,
                    it.icon,
                    "${String.format("%.1f", it.value.toFloat() / 100)}Y币"
                )
            }.filterNotNull().toMutableList()
        } ?: kotlin.run { mutableListOf() }
    }

    /**
     * Callbacks for the back and OK buttons; onConfirm receives the adapter's selected model.
     */
    interface GiftSelectedListener {

        fun onCancel()
        fun onConfirm(gift: GiftSelectModel)
    }
}
