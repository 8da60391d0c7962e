/*
 * Builds and binds one slide-menu entry for a SlideBizInfo. onSetView inflates the item layout
 * from the presenter's activity. onUpdateView fills in the icon, red dot and name, then installs a
 * click handler. That handler checks login, clears the red dot, hides the menu, sends a statistic
 * and navigates according to skipType. Red-dot state lives in two places: showRedDot on the
 * SlideBizInfo and the ISlideBizFunctionsCore record under actionTag. Both feed updateRedDot.
 */
package com.yy.mobile.plugin.livebasebiz.slidefunction.presenter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.yy.hiidostatis.defs.obj.Property
import com.yy.mobile.bizmodel.login.LoginUtil
import com.yy.mobile.image.RecycleImageView
import com.yy.mobile.imageloader.ImageLoader
import com.yy.mobile.livebizwrapper.slidefunction.SlideBizInfo
import com.yy.mobile.livebizwrapper.slidefunction.core.ISlideBizFunctionsCore
import com.yy.mobile.memoryrecycle.views.YYImageView
import com.yy.mobile.plugin.livebasebiz.R
import com.yy.mobile.util.FP
import com.yy.mobile.util.log.MLog
import com.yy.mobile.ylink.bridge.CoreApiManager
import com.yy.mobile.ylink.bridge.coreapi.NavigationUtilApi
import com.garvato.core.CoreFactory
import com.garvato.core.businesstranport.IBridgeToMainPluginCore
import com.garvato.core.statistic.IHiidoStatisticCore

class SlideBizActionCallBack(val presenter: SlideFunctionBasePresenter<*>, private val slideBizInfo: SlideBizInfo) : BizActionCallBack() {

    override fun onSetView(): View {
        // A null root with attachToRoot false returns a detached view whose root layout params are
        // not applied, so the caller must add it and size it.
        val view = LayoutInflater.from(presenter.getView()?.activity).inflate(R.layout.view_slide_menu_biz_item, null, false)
        return view
    }

    override fun onUpdateView(updateView: View?) {
        // The as? casts leave a view null if it is missing or of another type. Later uses skip it
        // via ?., except ImageLoader.loadImage, which receives whatever value iconImgView holds.
        val iconImgView = updateView?.findViewById<View>(R.id.img_option_item_icon) as? RecycleImageView
        val redPointView = updateView?.findViewById<View>(R.id.img_option_item_discovery) as? YYImageView
        val nameView = updateView?.findViewById<View>(R.id.tv_option_item_name) as? TextView
        // An empty logo leaves the icon view untouched rather than clearing it.
        if (!FP.empty(slideBizInfo.logo)) {
            ImageLoader.loadImage(iconImgView, slideBizInfo.logo)
        }

        updateRedDot(redPointView, slideBizInfo)

        nameView?.text = slideBizInfo.name

        updateView?.setOnClickListener(object : View.OnClickListener {
            @SuppressLint("AwfulNavigation")
            override fun onClick(v: View) {
                MLog.info("SlideFunctionBasePresenter", "onSlideBiz click:${slideBizInfo}")
                //未登录且需要登录态的跳转
                if (slideBizInfo.skipUrlLogin == 1 && !LoginUtil.isLogined()) {
                    presenter.getView()?.activity?.let {
                        CoreFactory.getCore(IBridgeToMainPluginCore::class.java)?.showLoginDialog(it)
                    }
                    // Returning here, before the red dot is cleared or statistics are sent, leaves
                    // all state unchanged for a click that needs login.
                    return
                }

                // Both the in-memory flag and the core's record must be cleared, because
                // updateRedDot shows the dot if either one is set.
                slideBizInfo.showRedDot = false
                CoreFactory.getCore(ISlideBizFunctionsCore::class.java).setBizRedDot(slideBizInfo.actionTag, false)

                presenter.getView()?.onHideSlideMenusComponent()
                val property = Property()
                property.putString("play_id", slideBizInfo.id.toString())
                CoreFactory.getCore(IHiidoStatisticCore::class.java).sendEventStatistic("56005", "0012", property)

                // skipType 1 navigates to skipUrl directly, and 2 opens it in a JS-capable web
                // view after presenter.checkLogin passes. Any other value only hides the menu and
                // records the statistic.
                if (slideBizInfo.skipType == 1) {
                    CoreApiManager.getInstance().getApi(NavigationUtilApi::class.java).navTo(presenter.getView()?.activity, slideBizInfo.skipUrl)
                } else if (slideBizInfo.skipType == 2) {
                    val skipUrl = slideBizInfo.skipUrl
                    if (!presenter.checkLogin(skipUrl)) {
                        /*登录检查不通过时不做跳转*/
                        return
                    }
                    CoreApiManager.getInstance().getApi(NavigationUtilApi::class.java).toJSSupportedWebView(presenter.getView()?.activity, slideBizInfo.skipUrl)
                }
            }
        })
    }

    /**
     * 更新redPointView
     */
    fun updateRedDot(redPointView: View?, slideBizInfo: SlideBizInfo?) {
        // The dot shows only when redDotSwitch equals OPEN and either showRedDot or the core's
        // actionTag record is set. A null slideBizInfo hides it.
        if (slideBizInfo != null && slideBizInfo.redDotSwitch == SlideBizInfo.OPEN && (slideBizInfo.showRedDot || CoreFactory.getCore(ISlideBizFunctionsCore::class.java).isShowBizRedDot(slideBizInfo.actionTag))) {
            redPointView?.visibility = View.VISIBLE
        } else {
            redPointView?.visibility = View.GONE
        }
    }

}
