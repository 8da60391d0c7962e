/** Stand-in for the host app's common preferences (com.yy.mobile.util.pref.CommonPref) on the app context's SharedPreferences. */
package com.yy.mobile.util.pref;

import android.content.Context;

import com.yy.mobile.config.BasicConfig;

public class CommonPref extends YSharedPref {
    private CommonPref(Context context) {
        super(context.getSharedPreferences("CommonPref", Context.MODE_PRIVATE));
    }

    public static CommonPref instance() {
        return new CommonPref(BasicConfig.getInstance().getAppContext());
    }
}
