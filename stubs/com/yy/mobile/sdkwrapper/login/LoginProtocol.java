/** Stand-in for the SDK wrapper's LoginProtocol: the sign-in tokens, as a caller (a test) sets them (default empty). */
package com.yy.mobile.sdkwrapper.login;

public class LoginProtocol {
    private String otp = "";
    private String webToken = "";

    public String getOTP(String appId) {
        return otp;
    }

    public String getWebToken() {
        return webToken;
    }

    public void setOTP(String value) {
        otp = value;
    }

    public void setWebToken(String value) {
        webToken = value;
    }

    public static class Factory {
        private static final LoginProtocol INSTANCE = new LoginProtocol();

        public static LoginProtocol get() {
            return INSTANCE;
        }
    }
}
