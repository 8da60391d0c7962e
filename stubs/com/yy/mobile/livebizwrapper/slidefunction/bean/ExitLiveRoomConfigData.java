package com.yy.mobile.livebizwrapper.slidefunction.bean;

/** Stand-in for the host app's ExitLiveRoomConfigData bean (Gson-parsed): whether to pop the exit-room H5 page, and its url. */
public class ExitLiveRoomConfigData {
    private boolean ifPop;
    private String popUrl;

    public boolean getIfPop() {
        return ifPop;
    }

    public String getPopUrl() {
        return popUrl;
    }
}
