package com.yy.mobile.plugin.homepage.ui.utils.dialog;

import android.app.AlertDialog;
import android.content.Context;

/** Stand-in for the host app's OkCancelDialog: a message with OK/cancel buttons that calls its listener. */
public class OkCancelDialog {
    private final String mMessage;
    private final String mOkText;
    private final String mCancelText;
    private final boolean mCancelable;
    private final OkCancelDialogListener mListener;

    public OkCancelDialog(String message, boolean cancelable, OkCancelDialogListener listener) {
        this(message, "确定", "取消", cancelable, listener);
    }

    public OkCancelDialog(String message, String okText, String cancelText, boolean cancelable,
                          OkCancelDialogListener listener) {
        mMessage = message;
        mOkText = okText;
        mCancelText = cancelText;
        mCancelable = cancelable;
        mListener = listener;
    }

    public AlertDialog create(Context context) {
        return new AlertDialog.Builder(context)
                .setMessage(mMessage)
                .setCancelable(mCancelable)
                .setPositiveButton(mOkText, (d, which) -> mListener.onOk())
                .setNegativeButton(mCancelText, (d, which) -> mListener.onCancel())
                .create();
    }
}
