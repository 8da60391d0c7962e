/** Stand-in for the Hiido SDK's device-info filler (com.yy.hiidostatis.inner.implementation.CommonFiller): the device ids a caller sets (default empty). */
package com.yy.hiidostatis.inner.implementation;

import android.content.Context;

public class CommonFiller {
    private static String imei = "";
    private static String macAddr = "";

    public static String getIMEI(Context context) {
        return imei;
    }

    public static String getMacAddr(Context context) {
        return macAddr;
    }

    public static void setDeviceIds(String imeiValue, String macAddrValue) {
        imei = imeiValue;
        macAddr = macAddrValue;
    }
}
