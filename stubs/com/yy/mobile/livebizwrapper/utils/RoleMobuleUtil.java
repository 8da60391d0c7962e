package com.yy.mobile.livebizwrapper.utils;

import android.graphics.drawable.Drawable;

/** Stand-in for the host app's RoleMobuleUtil: the host's channel-role icon art is not in this project, so no user has a role icon. */
public class RoleMobuleUtil {
    public static Drawable getModuleDrawable(long uid) {
        return null;
    }
}
