/** Stand-in for the host app's sign-in state (com.yy.mobile.bizmodel.login.LoginUtil): answers from state a caller sets; default not logged in. */
package com.yy.mobile.bizmodel.login;

public class LoginUtil {
    private static long uid;
    private static boolean logined;
    private static ThirdType thirdType = ThirdType.None;

    public static long getUid() {
        return uid;
    }

    public static boolean isLogined() {
        return logined;
    }

    // The login link is not modelled: "disconnected but have logged in" is the signed-in state.
    public static boolean isDisconnectButHaveLogined() {
        return logined;
    }

    public static ThirdType getThirdPartyLoginType() {
        return thirdType;
    }

    public static void setUid(long value) {
        uid = value;
    }

    public static void setLogined(boolean value) {
        logined = value;
    }

    public static void setThirdPartyLoginType(ThirdType value) {
        thirdType = value;
    }
}
