/*
 * Each show dismisses the current dialog if it is showing, then stores and shows the new one;
 * showContentOkDialog builds a one-button AlertDialog that calls the listener on OK when it is
 * set.
 */
package com.yy.mobile.ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;

import com.yy.mobile.plugin.homepage.ui.utils.dialog.OkCancelDialog;
import com.yy.mobile.plugin.homepage.ui.utils.dialog.OkCancelDialogListener;
import com.yy.mobile.ui.utils.dialog.InputDialog;

/** Stand-in for the host app's DialogLinkManager: shows one dialog at a time on a context. */
public class DialogLinkManager {
    private final Context mContext;
    private Dialog mDialog;

    public DialogLinkManager(Context context) {
        mContext = context;
    }

    public void showDialog(OkCancelDialog dialog) {
        show(dialog.create(mContext));
    }

    public void showDialog(InputDialog dialog) {
        show(dialog.create(mContext));
    }

    public void showContentOkDialog(String content, String okText, boolean cancelable, boolean canceledOnTouchOutside,
                                    OkCancelDialogListener listener) {
        AlertDialog dialog = new AlertDialog.Builder(mContext)
                .setMessage(content)
                .setCancelable(cancelable)
                .setPositiveButton(okText, (d, which) -> {
                    if (listener != null) {
                        listener.onOk();
                    }
                })
                .create();
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        show(dialog);
    }

    public boolean isDialogShowing() {
        return mDialog != null && mDialog.isShowing();
    }

    public void dismissDialog() {
        if (isDialogShowing()) {
            mDialog.dismiss();
        }
    }

    private void show(Dialog dialog) {
        dismissDialog();
        mDialog = dialog;
        if (mContext != null) {
            dialog.show();
        }
    }
}
