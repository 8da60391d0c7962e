/*
 * Shows a popup that fills the screen, dims what is behind it and hosts a web page. The page URL
 * comes from IActiveUserCore's H5 config. onCreate sets the dialog style. onCreateDialog sets up
 * the window. onCreateView inflates the layout, puts the web view fragment into it and clears the
 * core's cached resource info. A JS event from the page named "closeExitLiveRoomPop" in the "ui"
 * module dismisses the popup.
 */
package com.yy.mobile.plugin.livebasebiz.slidefocus.activeuser

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction

import com.yy.mobile.livebizwrapper.slidefunction.core.IActiveUserCore
import com.yy.mobile.plugin.livebasebiz.R
import com.yy.mobile.ui.basicchanneltemplate.component.BasePopupComponent
import com.yy.mobile.util.log.MLog
import com.garvato.core.CoreFactory
import com.garvato.core.businesstranport.IBridgeToMainPluginCore

/**
 *主播推荐弹窗
 *
 */
class ExitLiveRoomRecommendComponent : BasePopupComponent() {

    private val TAG = "ExitLiveRoomRecommendComponent"

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        MLog.info(TAG, " onCreate")
        // The style must be set here, before onCreateDialog builds the dialog.
        setStyle(STYLE_NORMAL, 16973837)
    }


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // A tap outside the content cancels the popup.
        dialog.setCanceledOnTouchOutside(true)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val window = dialog.window
        window?.setBackgroundDrawableResource(R.color.transparent)
        // The window fills the whole screen, and the transparent background lets the page's own
        // layout show.
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        dialog.window?.apply {
            // The attributes are written back to the window so the 0.4 dim takes effect, and
            // FLAG_DIM_BEHIND turns dimming on.
            this.attributes.let {
                it.dimAmount = 0.4f
                this.attributes = it
                addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            }
        }
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        MLog.info(TAG, " onCreateView")
        val view = inflater.inflate(R.layout.lbb_exit_room_recommand_layout, container, false)
        // The web view fragment is committed into R.id.webview_container of the view being
        // created.
        init()
        //每次展示，都重置上次缓存的资源信息
        CoreFactory.getCore(IActiveUserCore::class.java).resetCache()
        return view
    }

    private fun init() {
        val coreToMain = CoreFactory.getCore(IBridgeToMainPluginCore::class.java)
        coreToMain?.createWebViewFragment(CoreFactory.getCore(IActiveUserCore::class.java).getH5ConfigUrl(), true)?.let {
            val ft: FragmentTransaction = childFragmentManager.beginTransaction()
            // A detached fragment is re-attached and a new one is added. If it is already added,
            // nothing is committed. commitAllowingStateLoss avoids an exception when the state has
            // already been saved.
            if (it.isDetached) {
                ft.attach(it as Fragment)
                ft.commitAllowingStateLoss()
            } else if (!it.isAdded) {
                ft.add(R.id.webview_container, it as Fragment)
                ft.commitAllowingStateLoss()
            }
            // Pull-to-refresh and scroll bars are turned off. Each call looks up the fragment's
            // method object again.
            coreToMain.getWebViewFragmentMethod(it)?.setEnablePullRefresh(false)

            coreToMain.getWebViewFragmentMethod(it)?.webView?.isVerticalScrollBarEnabled = false
            coreToMain.getWebViewFragmentMethod(it)?.webView?.isHorizontalScrollBarEnabled = false

            coreToMain.getWebViewFragmentMethod(it)?.setJsViewEventLister { module, name, _, _ ->
                MLog.info(TAG, "module=$module, name=$name")
                // Only this module/name pair closes the popup. Any exception from the dismiss is
                // ignored.
                if ("ui" == module && name == "closeExitLiveRoomPop") {
                    try {
                        dismissAllowingStateLoss()
                    } catch (e: Exception) {

                    }
                }
            }
        }
    }
}
