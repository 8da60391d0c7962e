/*
 * Adds a feedback button to the live room's slide function panel and sets the order of the panel's
 * buttons. The base class builds the shared buttons first, and this presenter then appends one
 * entry. Clicking it opens an input dialog. On confirm, the typed text is sent through the bridge
 * core together with the current uid and the top and sub channel ids. The sort list places the
 * entry by its "FEEDBACK" tag, so both uses of that string must stay equal.
 */
package com.yy.mobile.plugin.livebasebiz.slidefunction.presenter

import com.duowan.mobile.basemedia.api.channel.ChannelApi
import com.duowan.mobile.livebasebiz.basicfunction.ActionConfig
import com.yy.mobile.bizmodel.login.LoginUtil
import com.yy.mobile.plugin.livebasebiz.R
import com.yy.mobile.plugin.livebasebiz.slidefunction.view.OnePieceSlideFunctionComponent
import com.yy.mobile.ui.basicfunction.ActionInfo
import com.yy.mobile.ui.dialog.DialogLinkManager
import com.yy.mobile.ui.utils.dialog.InputDialog
import com.yy.mobile.ui.utils.dialog.InputDialogListener
import com.yy.mobile.util.TimeUtils
import com.yy.mobile.util.log.MLog
import com.garvato.core.CoreFactory
import com.garvato.core.businesstranport.IBridgeToMainPluginCore

class OnePieceSlideFunctionPresenter : SlideFunctionBasePresenter<OnePieceSlideFunctionComponent>() {

    override fun initPluginBasicFunctionButtons() {
        // Calling super first builds the base buttons before the feedback entry is appended after
        // them.
        super.initPluginBasicFunctionButtons()

        // This tag is the key that initBasicFunctionSortTagNames uses to place the entry, so it
        // must match the string in that list.
        val feedbackActInfo = buildActionInfo("FEEDBACK", R.drawable.bg_one_piece_feedback, "反馈", object : ActionInfo.ActionClickListener {
            override fun onClick() {
                // getView() may be null, so the context handed to the dialog manager and the
                // dialog can be null.
                val dialogManager = DialogLinkManager(getView()?.context);
                dialogManager.showDialog(InputDialog(getView()?.context, "请输入反馈内容", "", "", "", null, true, true, true,
                        object : InputDialogListener {
                    override fun confirm(entry: String?): Boolean {
                        try {
                            // The time of the confirm click is formatted here and sent with the
                            // feedback upload.
                            val curTime: String? = TimeUtils.getFormatTimeString(System.currentTimeMillis(), "year-mon-day hour:min:sec");
                            val bridgeToMainPluginCore = CoreFactory.getCore(IBridgeToMainPluginCore::class.java)
                            // The safe call skips the upload when the bridge core is missing, and
                            // a missing channel api or channel info turns into the text "null"
                            // inside the message.
                            bridgeToMainPluginCore?.sendNewLogUploadFeedback(getView()?.context, curTime, "", entry
                                    + " [手Y]uid:" + LoginUtil.getUid()
                                    + ",topSid:" + ChannelApi.Factory.get()?.currentChannelInfo?.topSid
                                    + ",subSid:" + ChannelApi.Factory.get()?.currentChannelInfo?.subSid,  "onepiece-android", "", "");

                        } catch (e: Exception) {
                            // Failures in formatting, core lookup or upload are only logged, and
                            // confirm still returns true.
                            MLog.error("", "feedback error:$e");
                        }

                        return true
                    }

                    override fun cancel() {
                    }

                    override fun onExit() {
                    }
                }, false))
            }
        })
        addBasicFunctionActionInfo(feedbackActInfo)
    }

    /**
     * Buttons are arranged in this tag order, with the feedback entry placed between audio mode
     * and hide elements.
     */
    override fun initBasicFunctionSortTagNames(): Array<String>? {
         return arrayOf(
             ActionConfig.ActionTag.LIVE_MANAGE.tagName,
             ActionConfig.ActionTag.PRIVATECHAT.tagName,
             ActionConfig.ActionTag.REPORT_USER.tagName,
             ActionConfig.ActionTag.STREAM_SWITCH.tagName,
             ActionConfig.ActionTag.SUB_CHANNEL.tagName,
             ActionConfig.ActionTag.LISTENSHOW.tagName,
             ActionConfig.ActionTag.SHORTCUT.tagName,
             ActionConfig.ActionTag.AUDIO_MODE.tagName,
             "FEEDBACK",
             ActionConfig.ActionTag.HIDE_ELEMENTS.tagName)
    }

}
