/** Stand-in for the host app's config (com.yy.mobile.config.BasicConfig): the host sets the app context. */
package com.yy.mobile.config;

import android.content.Context;
import android.content.pm.ApplicationInfo;

public class BasicConfig {
    private static final BasicConfig INSTANCE = new BasicConfig();

    private Context appContext;

    public static BasicConfig getInstance() {
        return INSTANCE;
    }

    public Context getAppContext() {
        return appContext;
    }

    public void setAppContext(Context context) {
        appContext = context;
    }

    public boolean isDebuggable() {
        return appContext != null && (appContext.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
