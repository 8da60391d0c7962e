package com.yy.mobile.plugin.homepage.ui.utils.dialog;

/** Stand-in for the host app's OkCancelDialogListener. */
public interface OkCancelDialogListener {
    void onOk();

    void onCancel();
}
