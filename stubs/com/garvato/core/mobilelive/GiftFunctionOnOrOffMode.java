package com.garvato.core.mobilelive;

/** Stand-in for the host app's com.garvato.core.mobilelive.GiftFunctionOnOrOffMode: only what this plug-in calls. */
public enum GiftFunctionOnOrOffMode {
    GIFT_FUNCTION_MODE_UNKNOW, GIFT_FUNCTION_MODE_ON, GIFT_FUNCTION_MODE_OFF
}
