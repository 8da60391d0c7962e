package com.duowan.mobile.basemedia.api.exitdiallog;

import com.yy.mobile.plugin.homepage.ui.utils.dialog.DialogManager;

/**
 * Stand-in for the host app's "leave this live?" dialog (com.duowan.mobile.basemedia.api.exitdiallog.ExitLiveDialog):
 * the host screen is not here; the dialog asked to show is kept in {@link #shown}, its listener answers a choice
 * (1: leave) a caller makes.
 */
public class ExitLiveDialog {
    public static ExitLiveDialog shown;

    public final DialogManager dialogManager;
    public OnDialogClickListener mOnDialogClickListener;

    public interface OnDialogClickListener {
        void onDialogClick(int via);
    }

    public ExitLiveDialog(DialogManager dialogManager) {
        this.dialogManager = dialogManager;
    }

    public void setmOnDialogClickListener(OnDialogClickListener listener) {
        mOnDialogClickListener = listener;
    }

    public void notifyIfNeed() {
        shown = this;
    }
}
