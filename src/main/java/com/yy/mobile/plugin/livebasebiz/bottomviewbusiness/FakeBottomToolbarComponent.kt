/*
 * Shows a placeholder bottom toolbar while the real toolbar is loading. Every button in it only
 * shows a loading toast. In mini APK mode, the speak button instead goes through an A/B-test gate
 * before it opens chat input or the hot-word popup. The bar's visibility follows
 * ILiveBaseFakeBottomBarVisibility bus events. These events arrive only between onEventBind and
 * onEventUnBind, through a lazily created FakeBottomToolbarComponentEventBinder. Clicks, and
 * hot-word popups, also send statistic events tagged with the current top channel id.
 */
package com.yy.mobile.plugin.livebasebiz.bottomviewbusiness

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import com.duowan.mobile.basemedia.api.channel.ChannelApi
import com.duowan.mobile.basemedia.api.channel.hiidoStatistic.IHiddoStatisticChannelCore
import com.duowan.mobile.basemedia.api.template.ViewingRoomApi
import com.duowan.mobile.basemedia.watchlive.template.BaseViewScene
import com.duowan.mobile.livebasebiz.event.ILiveBaseFakeBottomBarVisibility
import com.duowan.mobile.livebasebiz.privatechat.IChatEmotionCore
import com.duowan.mobile.main.kinds.Kinds
import com.yy.android.sniper.annotation.inject.BusEvent
import com.yy.android.sniper.api.event.EventBinder
import com.yy.hiidostatis.defs.obj.Property
import com.yy.mobile.abtest.miniapklogin.MiniApkLoginOptABTest
import com.yy.mobile.apkmode.ApkModeManager
import com.yy.mobile.bizmodel.login.LoginUtil
import com.yy.mobile.livebizwrapper.chatinput.ShowChatPresenter
import com.yy.mobile.livebizwrapper.chatinput.hotwords.HotwordPopupWindow
import com.yy.mobile.login.LoginEntranceType
import com.yy.mobile.mvp.MvpPresenter
import com.yy.mobile.plugin.livebasebiz.R
import com.yy.mobile.ui.basicchanneltemplate.component.Component
import com.yy.mobile.ui.utils.SingleToastUtil
import com.yy.mobile.ui.widget.labelView.Label
import com.yy.mobile.util.FP
import com.yy.mobile.util.log.MLog
import com.yy.mobile.ylink.bridge.CoreApiManager
import com.yy.mobile.ylink.bridge.coreapi.BaseFragmentApi
import com.garvato.core.CoreFactory
import com.garvato.core.statistic.IHiidoStatisticCore

private val TAG = "FakeBottomToolbarComponent"
open class FakeBottomToolbarComponent : Component<MvpPresenter<FakeBottomToolbarComponent>, FakeBottomToolbarComponent>() {

    private var mShowChatPresenter: ShowChatPresenter? = null
    /**
     * Created on first bind and kept afterwards, so later binds reuse the same instance.
     */
    private var mEventBinder: EventBinder? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.layout_fake_bottom_bar_component, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val llFakeBottomParent = requireView().findViewById<LinearLayout>(R.id.ll_fake_bottom_bar)
        // Placeholder buttons only show a loading hint
        for (i in 0 until llFakeBottomParent.childCount) {
            val itemView = llFakeBottomParent.getChildAt(i)
            itemView.setOnClickListener {
                SingleToastUtil.showToast("业务加载中，请稍后")
            }
        }

        // The speak icon's handlers are set after the loop, so if it is one of those children they
        // replace its loading-toast listener.
        if (ApkModeManager.isMiniMode()) {
            val speakIcon =
                requireView().findViewById<LinearLayout>(R.id.ll_fake_bottom_bar)
                    .findViewById<ImageView>(R.id.bottom_fake_speak)
            speakIcon?.setOnClickListener {
                if (showOptimizedLogin()) {
                    onChatClick()
                }
            }
            // Returning true consumes the long press even when the gate fails, so a normal click
            // does not also fire afterwards.
            speakIcon?.setOnLongClickListener {
                if (showOptimizedLogin()) {
                    onChatLongClick(it)
                }
                true
            }
        }
    }

    /**
     * Builds a popup sized by the word count and shows it anchored to anchorView before filling
     * its list. It then reports the current top sid and top mic id as a statistic event. FP.size
     * is used for the count, so an empty list gives a zero-sized popup rather than no popup.
     */
    private fun createHotWordComponent(
        activity: Activity,
        anchorView: View,
        isLandscape: Boolean,
        words: List<Label>
    ): HotwordPopupWindow {
        val hotwordComponent =
            HotwordPopupWindow(activity, FP.size(words))
        hotwordComponent.show(anchorView, isLandscape)
        hotwordComponent.setHotWordsListView(words)

        val property = Property()
        property.putString("key1", ChannelApi.Factory.get().currentChannelInfo.topSid.toString())
        property.putString("key3", ChannelApi.Factory.get().currentTopMicId.toString())
        CoreFactory.getCore(IHiidoStatisticCore::class.java).sendEventStatistic(
                LoginUtil.getUid(),
                "51012",
                "0003",
                property
            )
        return hotwordComponent
    }

    /**
     * Acts as the gate for both speak-icon handlers: when the A/B flag is off, the user gets a
     * loading toast and the caller does nothing further.
     */
    private fun showOptimizedLogin(): Boolean {
        val showOptimizedLogin = Kinds.of(MiniApkLoginOptABTest::class.java).showOptimizedLoading()
        MLog.info(TAG, "showOptimizedLogin->$showOptimizedLogin")
        if (!showOptimizedLogin) {
            SingleToastUtil.showToast("业务加载中，请稍候")
        }
        return showOptimizedLogin
    }

    /**
     * A logged-in user gets the hot-word popup anchored at the pressed view, in portrait mode.
     * Anyone else gets the chat-entrance login dialog, shown only if both CoreApiManager and
     * BaseFragmentApi are available.
     */
    private fun onChatLongClick(view: View) {
        if (LoginUtil.isLogined()) {
            val hotWords: List<Label> = CoreFactory.getCore(IChatEmotionCore::class.java).fetchHotWord()
            // If the component is detached and activity is null, the long press is silently
            // ignored.
            activity?.let {
                createHotWordComponent(
                    it,
                    view,
                    false,
                    hotWords
                )
            }
        } else {
            if (CoreApiManager.getInstance() != null && CoreApiManager.getInstance()
                    .getApi(BaseFragmentApi::class.java) != null
            ) {
                CoreApiManager.getInstance().getApi(BaseFragmentApi::class.java)
                    .showLoginDialogWithEntrance(activity, LoginEntranceType.LIVE_CHAT)
            }
        }
    }

    /**
     * Toggles between VISIBLE and GONE, so a hidden bar takes no layout space. Invoked from
     * FakeBottomToolbarComponentEventBinder rather than called directly.
     */
    @BusEvent
    fun onVisibilityChanged(event: ILiveBaseFakeBottomBarVisibility) {
        val llFakeBottomParent = requireView().findViewById<LinearLayout>(R.id.ll_fake_bottom_bar)
        llFakeBottomParent?.let {
            it.visibility = if (event.visibility) View.VISIBLE else View.GONE
        }
    }

    /**
     * Opens chat input without a login check in entertainment and party scenes. In any other scene
     * it requires login and otherwise offers a login dialog. The statistic event is sent on every
     * path, including when nothing was shown.
     */
    private fun onChatClick() {
        MLog.info(TAG, "onChatClick requestCode")
        val curScene = ViewingRoomApi.Factory.get().currentScene
        if (curScene === BaseViewScene.ENTERTAINMENT || curScene === BaseViewScene.PARTY) {
            CoreFactory.getCore(IChatEmotionCore::class.java).showChatInputBroadcast(true)
        } else {
            if (LoginUtil.isLogined()) {
                CoreFactory.getCore(IChatEmotionCore::class.java).showChatInputBroadcast(true)
            } else {
                if (CoreApiManager.getInstance() != null && CoreApiManager.getInstance()
                        .getApi(BaseFragmentApi::class.java) != null
                ) {
                    // The dialog is skipped when the activity is invalid or the component is not
                    // resumed, so the tap then has no visible effect.
                    if (checkActivityValid() && isResumed) {
                        CoreApiManager.getInstance().getApi(BaseFragmentApi::class.java)
                            .showLoginDialog(
                                activity,
                                "",
                                LoginEntranceType.LIVE_CHAT
                            )
                    }
                }
            }
        }
        // A null channel info falls back to 0, so the event is still sent with key1 "0".
        val currentTopSid: Long =
            ChannelApi.Factory.get().currentChannelInfo?.topSid ?: 0L
        val pro = Property()
        pro.putString("key1", currentTopSid.toString())
        CoreFactory.getCore(IHiddoStatisticChannelCore::class.java).sendEventStatistic(
                LoginUtil.getUid(),
                "51001",
                "0024",
                pro
            )
    }

    /**
     * Binding is tied to this lifecycle hook; until it runs, visibility events are not delivered.
     */
    override fun onEventBind() {
        super.onEventBind()
        if (mEventBinder == null) mEventBinder = FakeBottomToolbarComponentEventBinder()
        mEventBinder?.bindEvent(this)
    }

    /**
     * Unbinding keeps mEventBinder, so the next onEventBind reuses it instead of creating another.
     */
    override fun onEventUnBind() {
        super.onEventUnBind()
        if (mEventBinder != null) mEventBinder!!.unBindEvent()
    }
}
