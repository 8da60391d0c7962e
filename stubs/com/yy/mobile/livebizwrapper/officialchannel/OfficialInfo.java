package com.yy.mobile.livebizwrapper.officialchannel;

/** Stand-in for the host app's OfficialInfo bean (Gson-parsed): an official channel's program info. */
public class OfficialInfo {
    private Long sid;

    public Long getSid() {
        return sid;
    }
}
