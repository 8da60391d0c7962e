/*
 * Builds and shows an AlertDialog on the current foreground activity. Its OK and cancel buttons
 * are routed to an OkCancelDialogListener, and an optional neutral feedback button is routed to a
 * FeedbackDialogListener. The single INSTANCE is the only way in, because the constructor is
 * private.
 */
package com.duowan.mobile.livebasebiz.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;

import com.duowan.mobile.livebasebiz.feedback.FeedbackDialogListener;
import com.yy.mobile.plugin.homepage.ui.utils.dialog.OkCancelDialogListener;
import com.yy.mobile.util.activity.YYActivityManager;

/**
 * 在当前界面上弹确认/取消对话框，可带“反馈”入口
 */
public final class DialogUtil {

    public static final DialogUtil INSTANCE = new DialogUtil();

    private DialogUtil() {
    }

    /**
     * @param showFeedback      是否显示“反馈”按钮
     * @param dismissOnFeedback 点“反馈”后是否关闭对话框
     */
    public void showFeedbackContentMessageOkCancelDialogWithTitle(String title, String content, String okText,
                                                                   String cancelText, boolean cancelable,
                                                                   boolean canceledOnTouchOutside,
                                                                   final OkCancelDialogListener listener,
                                                                   boolean showFeedback,
                                                                   final FeedbackDialogListener feedbackListener,
                                                                   final boolean dismissOnFeedback) {
        Activity activity = YYActivityManager.INSTANCE.getCurrentActivity();
        // With no current activity, or one that is already finishing, the call returns silently
        // and no listener is ever called.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setMessage(content)
                .setCancelable(cancelable)
                .setPositiveButton(okText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            listener.onOk();
                        }
                    }
                })
                .setNegativeButton(cancelText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            listener.onCancel();
                        }
                    }
                });
        // A null or empty title leaves the dialog without a title.
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        if (showFeedback) {
            // The neutral button is added here with a null listener and wired only after show().
            // Setting a listener on the button view directly means a feedback tap does not dismiss
            // the dialog by itself, so dismissOnFeedback decides whether it closes.
            builder.setNeutralButton("反馈", null);
        }
        final AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        dialog.show();
        if (showFeedback) {
            // getButton returns the button only once the dialog has been shown, which is why this
            // step runs after show().
            dialog.getButton(AlertDialog.BUTTON_NEUTRAL).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (feedbackListener != null) {
                        feedbackListener.gotoFeedbackServerCenter();
                    }
                    if (dismissOnFeedback) {
                        dialog.dismiss();
                    }
                }
            });
        }
    }
}
