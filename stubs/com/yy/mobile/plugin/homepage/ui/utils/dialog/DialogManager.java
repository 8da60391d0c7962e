package com.yy.mobile.plugin.homepage.ui.utils.dialog;

import androidx.fragment.app.FragmentActivity;

import com.yy.mobile.ui.dialog.DialogLinkManager;

/** Stand-in for the host app's homepage DialogManager: shows dialogs on an activity. */
public class DialogManager extends DialogLinkManager {
    public DialogManager(FragmentActivity activity) {
        super(activity);
    }
}
