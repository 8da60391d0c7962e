/*
 * Adds a dress-up entry to the general slide menu only when the channel template is "0" and the
 * A/B test hits. The entry opens the dress-up dialog by posting an event on RxBus. When a
 * logged-out user taps it, a login dialog is requested and doActionWhenLoginSuccess is set. A
 * later login success then opens the dialog after a delay, while login failure or cancel clears
 * the flag. The sort order puts the dress-up tag first.
 */
package com.yy.mobile.plugin.livebasebiz.slidefunction.presenter

import com.duowan.mobile.basemedia.api.channel.ChannelApi
import com.duowan.mobile.livebasebiz.basicfunction.ActionConfig
import com.duowan.mobile.livebasebiz.event.GeneralShowDecorationDialogEventArgs
import com.duowan.mobile.main.kinds.Kinds
import com.yy.hiidostatis.api.HiidoSDK
import com.yy.mobile.RxBus
import com.yy.mobile.bizmodel.login.LoginUtil
import com.yy.mobile.livebizwrapper.newgeneral.abtest.GeneralShowDecorationAbTest
import com.yy.mobile.plugin.livebasebiz.R
import com.yy.mobile.plugin.livebasebiz.slidefunction.view.GeneralSlideFunctionComponent
import com.yy.mobile.ui.basicfunction.ActionInfo
import com.yy.mobile.util.taskexecutor.YYTaskExecutor
import com.garvato.core.CoreFactory
import com.garvato.core.businesstranport.IBridgeToMainPluginCore

/**
 *
 * @Description: 综合业务侧边功能展示
 */
class GeneralSlideFunctionPresenter : SlideFunctionBasePresenter<GeneralSlideFunctionComponent>() {

	/**
	 * Set only after a dress-up tap prompted a login; read in onLoginSucceed and cleared on login
	 * failure or cancel.
	 */
	private var doActionWhenLoginSuccess: Boolean = false

	override fun initPluginBasicFunctionButtons() {
		super.initPluginBasicFunctionButtons()
		val isHit = Kinds.of(GeneralShowDecorationAbTest::class.java).isHit
		val currentChannelInfo = ChannelApi.Factory.get().currentChannelInfo
		//只有普通频道“我的装扮”按钮才展示
		val templateId = currentChannelInfo?.templateid
		// A null channel info gives a null templateId, which fails the comparison, so no button is
		// added.
		if (templateId == "0" && isHit) {
			val action = buildActionInfo(ActionConfig.ActionTag.DRESS_UP.tagName, R.drawable.selector_general_decoration_entry, "我的装扮", object : ActionInfo.ActionClickListener {
				override fun onClick() {
					if (LoginUtil.isLogined()) {
						showPopupDressUpDialog()
					} else {
						// With no activity, no login is requested and the flag stays unchanged.
						view?.activity?.let {
							// If no core is returned, no login dialog appears, but the flag is
							// still set.
							var core: IBridgeToMainPluginCore? = CoreFactory.getCore(IBridgeToMainPluginCore::class.java)
							core?.showLoginDialog(it)
							doActionWhenLoginSuccess = true
						}
					}
					// The slide menu is hidden on every tap, whichever branch ran.
					view?.onHideSlideMenusComponent()
					val hiido = HiidoSDK.instance()
					hiido.reportTimesEvent(0,"51070","0010")
				}
			})
			addBasicFunctionActionInfo(action)
			val hiido = HiidoSDK.instance()
			// Exposure is reported once per call of this method, when the button is built.
			hiido.reportTimesEvent(0,"51070","0009")
		}
	}

	override fun onUserLoginFail() {
		super.onUserLoginFail()
		// Clearing the flag stops a later, unrelated login from opening the dress-up dialog.
		doActionWhenLoginSuccess = false
	}

	override fun onUserLoginCancel() {
		super.onUserLoginCancel()
		doActionWhenLoginSuccess = false
	}

	override fun onLoginSucceed(userId: Long) {
		super.onLoginSucceed(userId)
		if (doActionWhenLoginSuccess) {
			// Defers opening the dialog through the task executor with a delay argument of 1000,
			// rather than opening it inside the login callback.
			YYTaskExecutor.execute({
				showPopupDressUpDialog()
			}, 1000)
		}
	}

	/**
	 * The dress-up tag is listed first, so its button sorts ahead of the other actions.
	 */
	override fun initBasicFunctionSortTagNames(): Array<String>? {
		return arrayOf(ActionConfig.ActionTag.DRESS_UP.tagName,
				ActionConfig.ActionTag.LIVE_MANAGE.tagName,
				ActionConfig.ActionTag.CALLUP.tagName,
				ActionConfig.ActionTag.PRIVATECHAT.tagName,
				ActionConfig.ActionTag.REPORT_USER.tagName,
				ActionConfig.ActionTag.SUB_CHANNEL.tagName,
				ActionConfig.ActionTag.LISTENSHOW.tagName,
				ActionConfig.ActionTag.AUDIO_MODE.tagName,
				ActionConfig.ActionTag.HIDE_ELEMENTS.tagName)
	}

	private fun showPopupDressUpDialog() {
		// Only posts the event; whichever subscriber listens for
		// GeneralShowDecorationDialogEventArgs shows the dialog.
		RxBus.getDefault().post(GeneralShowDecorationDialogEventArgs(0, 0, -1))
	}
}
