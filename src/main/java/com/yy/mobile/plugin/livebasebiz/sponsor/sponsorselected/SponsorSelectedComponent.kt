/*
 * Shows a vertical picker of sponsors in a RecyclerView and snaps the row nearest the middle to
 * the center, where it becomes the selection. Callers pass the list with setData and the preset
 * with setSelectedModel before the first layout. The one-shot global layout listener then reads
 * the list height, pads the data with blank rows above and below, and only then builds the
 * adapter. After a finger scroll settles, the scroll listener picks the row closest to the center,
 * and scrollToCenter scrolls it there and marks it selected in the adapter. The confirm and cancel
 * buttons report to the SponsorSelectedListener.
 */
package com.yy.mobile.plugin.livebasebiz.sponsor.sponsorselected

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.DecelerateInterpolator
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.yy.mobile.mvp.MvpPresenter
import com.yy.mobile.mvp.MvpView
import com.yy.mobile.plugin.livebasebiz.R
import com.yy.mobile.ui.basicchanneltemplate.component.Component
import com.yy.mobile.util.log.MLog

import kotlin.math.abs

import tv.athena.util.common.SizeUtils

class SponsorSelectedComponent : Component<MvpPresenter<MvpView>, MvpView>() {
    /**
     * 选中的赞助主信息
     */
    private var selected: SponsorSelectedModel? = null
    /**
     * 数据
     */
    private var mData: ArrayList<SponsorSelectedModel>? = null
    /**
     * 中心点与顶部的距离
     */
    private var centerToTopDistance = 0
    /**
     * 中心点上下各有多少个子view
     */
    private var childViewHalfCount = 0
    /**
     * 是否手动触摸
     */
    private var isTouch = false
    /**
     * 中心范围子view列表
     */
    private val centerViewItems = ArrayList<CenterViewItem>()

    private var mAdapter: SponsorSelectedAdapter? = null

    private var mListener: SponsorSelectedListener? = null

    private val decelerateInterpolator = DecelerateInterpolator()


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.lbb_component_sponsor_selected, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initAdapter()
        initListener()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // removeOnGlobalLayoutListener exists from API 16 on; this covers a view torn down before
        // the listener has removed itself after the first layout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            requireView().findViewById<RecyclerView?>(R.id.rv_sponsor_selected)?.viewTreeObserver?.removeOnGlobalLayoutListener(mGlobalListener)
        }
        requireView().findViewById<RecyclerView?>(R.id.rv_sponsor_selected)?.removeOnScrollListener(mOnScrollListener)
    }

    private fun initListener() {
        requireView().findViewById<TextView?>(R.id.tv_conform)?.setOnClickListener {
            // Passes whichever model the adapter last marked through scrollToCenter, or null when
            // no adapter exists yet.
            mListener?.onConform(mAdapter?.getSelectedModel())
        }

        requireView().findViewById<TextView?>(R.id.tv_cancel)?.setOnClickListener {
            mListener?.onCancel()
        }
    }

    /**
     * 初始化数据
     */
    private fun initData() {
        MLog.info(TAG, "#initData childViewHalfCount = %d", childViewHalfCount)
        // Adds childViewHalfCount blank models at the front and the same number at the back, so
        // the first and last real rows can reach the middle; with 3 per side, 4 sponsors become 10
        // rows, real ones at positions 3 to 6. Nothing is added when mData is still null.
        for (i in 0 until childViewHalfCount) {
            mData?.add(0, SponsorSelectedModel())
        }
        for (i in 0 until childViewHalfCount) {
            mData?.add(SponsorSelectedModel())
        }
    }

    /**
     * 初始化
     */
    private fun initView() {
        val mLinearLayoutManager = LinearLayoutManager(activity)
        mLinearLayoutManager.orientation = RecyclerView.VERTICAL
        requireView().findViewById<RecyclerView?>(R.id.rv_sponsor_selected)?.layoutManager = mLinearLayoutManager
        mAdapter = SponsorSelectedAdapter(context)
        mAdapter?.setOnItemClickListener(object : SponsorSelectedAdapter.OnItemClickListener {
            override fun onItemClick(position: Int) {
                scrollToCenter(position)
            }
        })
        requireView().findViewById<RecyclerView?>(R.id.rv_sponsor_selected)?.adapter = mAdapter
        mData?.let { data ->
            MLog.info(TAG, "#initView mData size = %d", data.size)
            mAdapter?.addAll(data)
        }
        requireView().findViewById<RecyclerView?>(R.id.rv_sponsor_selected)?.addOnScrollListener(mOnScrollListener)
        requireView().findViewById<RecyclerView?>(R.id.rv_sponsor_selected)?.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                // Returning false leaves the touch to the RecyclerView; the flag only tells the
                // idle handler that a finger moved the list, so programmatic scrolls are not
                // snapped again.
                isTouch = true
                return false
            }
        })

        selected?.let { sel ->
            mData?.let { items ->
                if (items.size != 0) {
                    // Matches on sponsorId over the padded list, so selPos is already an adapter
                    // position.
                    var selPos = -1
                    for (i in 0 until items.size) {
                        val data = items[i]
                        if (data != null && data.sponsorId == sel.sponsorId) {
                            selPos = i
                            break
                        }
                    }
                    MLog.info(TAG, "#selectedModel selPos = %d", selPos)
                    if (selPos != -1) {
                        // smoothScrollToPosition brings the row on screen, and the delayed
                        // scrollToCenter then centers it, because scrollToCenter does nothing for
                        // a row without a laid-out view; the view check skips it if the view was
                        // destroyed in those 100 ms.
                        requireView().findViewById<RecyclerView?>(R.id.rv_sponsor_selected)?.post {
                            view?.findViewById<RecyclerView?>(R.id.rv_sponsor_selected)?.smoothScrollToPosition(selPos)
                        }
                        requireView().findViewById<RecyclerView?>(R.id.rv_sponsor_selected)?.postDelayed({
                            if (view != null) {
                                scrollToCenter(selPos)
                            }
                        }, 100L)
                    }
                }
            }
        }
    }


    /**
     * 注册全局布局监听
     */
    private fun initAdapter() {
        requireView().findViewById<RecyclerView?>(R.id.rv_sponsor_selected)?.viewTreeObserver?.addOnGlobalLayoutListener(mGlobalListener)
    }

    /**
     * 在视图绘制完成后初始化
     */
    private var mGlobalListener: ViewTreeObserver.OnGlobalLayoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                // Removing itself makes the padding and adapter setup run only once.
                requireView().findViewById<RecyclerView?>(R.id.rv_sponsor_selected)?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
            }

            requireView().findViewById<RecyclerView?>(R.id.rv_sponsor_selected)?.apply {
                centerToTopDistance = height / 2
                // Rows are taken as 48dp tall; the rows that fit, plus one, halved, give the blank
                // rows per side, e.g. a list 5 rows tall gives (5 + 1) / 2 = 3.
                val childViewHeight = SizeUtils.dp2px(48F)
                childViewHalfCount = (height / childViewHeight + 1) / 2
                initData()
                initView()
            }
        }
    }


    /**
     * 设置数据
     */
    fun setData(mData: ArrayList<SponsorSelectedModel>?) {
        // Copies the items into this component's own list, replacing earlier data; a null or empty
        // list leaves the previous data as it is. The list is read into the adapter once, at the
        // first layout.
        mData?.let { items ->
            val size = items.size
            MLog.info(TAG, "#setData mData size:%d", size)
            if (size > 0) {
                if (this.mData == null) {
                    this.mData = ArrayList()
                } else {
                    this.mData?.clear()
                }
                for (i in 0 until size) {
                    this.mData?.add(items[i])
                }
            }
        }
    }

    fun setSelectedModel(selected: SponsorSelectedModel?) {
        this.selected = selected
        MLog.info(TAG, "#setSelectedModel : %s", selected?.printLog())
    }

    fun setSponsorSelectedListener(mListener: SponsorSelectedListener?) {
        this.mListener = mListener
    }


    private var mOnScrollListener: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {// 滑动停止后
                val mLinearLayoutManager = recyclerView.layoutManager as LinearLayoutManager
                val fi = mLinearLayoutManager.findFirstVisibleItemPosition()
                val la = mLinearLayoutManager.findLastVisibleItemPosition()
                if (isTouch) {
                    isTouch = false
                    // The middle visible position is a first guess, e.g. rows 2 to 8 visible give
                    // 2 + 3 = 5; it and its two neighbors are then compared by how far each row's
                    // center lies from the list center.
                    val centerPositionDiffer = (la - fi) / 2
                    var centerChildViewPosition = fi + centerPositionDiffer
                    centerViewItems.clear()
                    // At position 0 there is no row above to compare, so the guess goes straight
                    // to scrollToCenter, which clamps it to the first real row.
                    if (centerChildViewPosition != 0) {
                        for (i in centerChildViewPosition - 1..centerChildViewPosition + 1) {
                            val cView = recyclerView.layoutManager!!.findViewByPosition(i)!!
                            // Despite its name this is the row's vertical center, top plus half
                            // its height.
                            val viewTop = cView.top + cView.height / 2
                            centerViewItems.add(CenterViewItem(i, abs(centerToTopDistance - viewTop)))
                        }
                        val centerViewItem = getMinDifferItem(centerViewItems)
                        centerChildViewPosition = centerViewItem.position
                    }
                    scrollToCenter(centerChildViewPosition)
                }
            }
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)

            val childCount: Int = recyclerView.childCount
            // Each visible row is invalidated on every scroll step so it redraws while the list
            // moves.
            for (index in 0 until childCount) {
                recyclerView.getChildAt(index).invalidate()
            }
        }
    }

    /**
     * The list must not be empty. Using <= lets the later item win a tie, e.g. distances 30, 10,
     * 10 return the third item.
     */
    fun getMinDifferItem(itemHeights: List<CenterViewItem>): CenterViewItem {
        var min: CenterViewItem = itemHeights[0]
        val length = itemHeights.size
        for (i in 0 until length) {
            if (itemHeights[i].differ <= min.differ) {
                min = itemHeights[i]
            }
        }
        return min
    }

    fun scrollToCenter(position: Int) {
        var position = position
        // Keeps the position within the real rows, from childViewHalfCount to itemCount -
        // childViewHalfCount - 1; with 3 blanks per side and 10 rows that is 3 to 6, so a tap on a
        // blank row selects the nearest real one.
        if (position < childViewHalfCount) {
            position = childViewHalfCount
        }
        if (position < mAdapter!!.itemCount - childViewHalfCount - 1) {
            // 被点击item位置 - (中间item与顶部高度) + (自身一半) = 要被滚动的距离
            val manager = requireView().findViewById<RecyclerView?>(R.id.rv_sponsor_selected)?.layoutManager as LinearLayoutManager
            val view = manager.findViewByPosition(position)
            if (view != null) {
                val childView: View = view
                val childVhalf = childView.height / 2
                val childViewTop = childView.top
                val smoothDistance = childViewTop - centerToTopDistance + childVhalf
                requireView().findViewById<RecyclerView?>(R.id.rv_sponsor_selected)?.smoothScrollBy(0, smoothDistance, decelerateInterpolator)
                // The selection changes at once, before the scroll has finished.
                mAdapter?.setSponsorSelectedModel(position)
            }
        } else {
            // A position at or past the last real row is pinned to it and centered the same way.
            position = mAdapter!!.itemCount - childViewHalfCount - 1
            val manager = requireView().findViewById<RecyclerView?>(R.id.rv_sponsor_selected)?.layoutManager as LinearLayoutManager
            val view = manager.findViewByPosition(position)
            if (view != null) {
                val childView: View = view
                val childVhalf = childView.height / 2
                val childViewTop = childView.top
                val smoothDistance = childViewTop - centerToTopDistance + childVhalf
                requireView().findViewById<RecyclerView?>(R.id.rv_sponsor_selected)?.smoothScrollBy(0, smoothDistance, decelerateInterpolator)
                mAdapter?.setSponsorSelectedModel(position)
            }
        }
    }


    /**
     * A row position paired with the distance of its center from the list center, as compared by
     * getMinDifferItem.
     */
    class CenterViewItem(var position: Int, var differ: Int)

    interface SponsorSelectedListener {
        fun onConform(mSelectedModel: SponsorSelectedModel?)

        fun onCancel()
    }

    companion object {
        private const val TAG = "SponsorSelectedComponent"
    }
}
