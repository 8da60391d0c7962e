/*
 * Presenter for the make-friend slide panel; its one change to the base class is the tag order for
 * basic function buttons, which leaves out dress-up, call-up, audio-mode and hide-elements and
 * puts a shortcut entry last.
 */
package com.yy.mobile.plugin.livebasebiz.slidefunction.presenter

import com.duowan.mobile.livebasebiz.basicfunction.ActionConfig
import com.yy.mobile.plugin.livebasebiz.slidefunction.view.MakeFriendSlideFunctionComponent

/**
 *
 * @Description: 交友业务侧边功能展示
 */
class MakeFriendSlideFunctionPresenter : SlideFunctionBasePresenter<MakeFriendSlideFunctionComponent>() {

    override fun initBasicFunctionSortTagNames(): Array<String>? {
        return arrayOf(
            ActionConfig.ActionTag.LIVE_MANAGE.tagName,
            ActionConfig.ActionTag.PRIVATECHAT.tagName,
            ActionConfig.ActionTag.REPORT_USER.tagName,
            ActionConfig.ActionTag.SUB_CHANNEL.tagName,
            ActionConfig.ActionTag.LISTENSHOW.tagName,
            ActionConfig.ActionTag.SHORTCUT.tagName)
    }
}
