package com.garvato.core.mobilelive;

/** Stand-in for the host app's com.garvato.core.mobilelive.EditTextMode: only what this plug-in calls. */
public enum EditTextMode {
    EDIT_GIFT_NUM_MODE
}
