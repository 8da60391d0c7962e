/*
 * Decides once, on first view creation, which slide list to host. It reads an A/B layer and adds
 * either the tabbed or the original list component as a child fragment. The child goes into this
 * component's own hidden, empty FrameLayout and receives its arguments and root.
 */
package com.yy.mobile.plugin.livebasebiz.slidefocus.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.duowan.mobile.main.kinds.Kinds
import com.yy.mobile.mvp.MvpPresenter
import com.yy.mobile.plugin.livebasebiz.R
import com.yy.mobile.ui.basicchanneltemplate.component.Component
import com.yy.mobile.util.log.MLog

/**
 * 侧滑列表的 AB 容器：命中实验用分 tab 的新版列表，否则用旧版；本身的根布局即列表的滑入/滑出层
 */
open class LiveSlideFocusListComponentAbtest :
    Component<MvpPresenter<LiveSlideFocusListComponentAbtest>, LiveSlideFocusListComponentAbtest>() {

    companion object {
        private const val TAG = "LiveSlideFocusListComponentAbtest"
        private const val AB_LAYER_KEY = "live_slide_focus_list_tab"
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return FrameLayout(inflater.context).apply {
            id = R.id.slide_focus_list_abtest_container
            visibility = View.GONE
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (savedInstanceState != null) return // 子 fragment 由 FragmentManager 恢复
        // Only an action value of 1 counts as a hit; any other value picks the original list.
        val isHit = Kinds.getLayerValue(AB_LAYER_KEY).optInt("action") == 1
        MLog.info(TAG, "buildComponent isHit=$isHit")
        val component = buildComponent(isHit)
        component.arguments = arguments
        component.setComponentRoot(root)
        // commitAllowingStateLoss lets the add go through, instead of throwing, even after state
        // has been saved.
        childFragmentManager.beginTransaction()
            .add(R.id.slide_focus_list_abtest_container, component, component.javaClass.name)
            .commitAllowingStateLoss()
    }

    /**
     * Open so that a subclass can pick other list components.
     */
    open fun buildComponent(isHit: Boolean): LiveSlideFocusListComponent {
        return if (isHit) LiveSlideFocusListComponent2() else LiveSlideFocusListComponent()
    }
}
