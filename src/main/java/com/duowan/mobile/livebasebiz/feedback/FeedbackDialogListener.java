/*
 * Single-method callback interface; each implementer decides what gotoFeedbackServerCenter does.
 */
package com.duowan.mobile.livebasebiz.feedback;

/**
 * 对话框里的“反馈”入口
 */
public interface FeedbackDialogListener {

    void gotoFeedbackServerCenter();
}
