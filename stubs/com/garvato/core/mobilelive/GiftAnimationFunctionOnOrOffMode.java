package com.garvato.core.mobilelive;

/** Stand-in for the host app's com.garvato.core.mobilelive.GiftAnimationFunctionOnOrOffMode: only what this plug-in calls. */
public enum GiftAnimationFunctionOnOrOffMode {
    GIFT_ANIMATION_FUNCTION_MODE_UNKNOW, GIFT_ANIMATION_FUNCTION_MODE_ON, GIFT_ANIMATION_FUNCTION_MODE_OFF
}
