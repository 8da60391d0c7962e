/*
 * Keeps title, hint, button texts (fixed defaults when null or empty), cancelability and listener;
 * create builds an AlertDialog whose confirm passes the EditText's text on.
 */
package com.yy.mobile.ui.utils.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.EditText;

/** Stand-in for the host app's InputDialog: a text input with confirm/cancel that calls its listener. */
public class InputDialog {
    private final String mTitle;
    private final String mHint;
    private final String mConfirmText;
    private final String mCancelText;
    private final boolean mCancelable;
    private final InputDialogListener mListener;

    public InputDialog(Context context, String title, String hint, String confirmText, String cancelText,
                       Integer maxLength, boolean singleLine, boolean cancelable, boolean canceledOnTouchOutside,
                       InputDialogListener listener, boolean showExit) {
        mTitle = title;
        mHint = hint;
        mConfirmText = confirmText == null || confirmText.isEmpty() ? "确定" : confirmText;
        mCancelText = cancelText == null || cancelText.isEmpty() ? "取消" : cancelText;
        mCancelable = cancelable;
        mListener = listener;
    }

    public AlertDialog create(Context context) {
        EditText input = new EditText(context);
        input.setHint(mHint);
        return new AlertDialog.Builder(context)
                .setTitle(mTitle)
                .setView(input)
                .setCancelable(mCancelable)
                .setPositiveButton(mConfirmText, (d, which) -> mListener.confirm(input.getText().toString()))
                .setNegativeButton(mCancelText, (d, which) -> mListener.cancel())
                .create();
    }
}
