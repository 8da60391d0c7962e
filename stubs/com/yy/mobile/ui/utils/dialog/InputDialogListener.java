package com.yy.mobile.ui.utils.dialog;

/** Stand-in for the host app's InputDialogListener. */
public interface InputDialogListener {
    boolean confirm(String entry);

    void cancel();

    void onExit();
}
