package com.garvato.core.utils;

import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.http.DefaultRequestParam;
import com.yy.mobile.http.RequestParam;

/** Stand-in for the host app's com.garvato.core.utils.CommonParamUtil: the common query parameters of the app's requests. */
public class CommonParamUtil {

    public static RequestParam fillCommonParam() {
        RequestParam param = new DefaultRequestParam();
        param.put("uid", String.valueOf(LoginUtil.getUid()));
        param.put("os", "android");
        param.put("netType", String.valueOf(getNetworkType()));
        return param;
    }

    public static RequestParam fillCommonParamPrivacy() {
        return fillCommonParam();
    }

    public static int getNetworkType() {
        return IConnectivityCore.getInstance().getConnectivityState().ordinal();
    }

    // Carrier and MAC address are not readable here: unknown.
    public static int getIspType() {
        return 0;
    }

    public static String getMac() {
        return "";
    }
}
