package com.yy.mobile.livebizwrapper.slidefunction;

import java.io.Serializable;

/** Stand-in for the host app's SlideBizInfo bean (Gson-parsed): one biz entry of the slide function menu. */
public class SlideBizInfo implements Serializable {
    public static final int OPEN = 1;

    public long id;
    public String name;
    public String logo;
    public String actionTag;
    public int skipType;
    public String skipUrl;
    public int skipUrlLogin;
    public int redDotSwitch;
    public int outRedDotSwitch;
    public boolean showRedDot;
    public String androidAbtestId;

    @Override
    public String toString() {
        return "SlideBizInfo{id=" + id + ", name='" + name + "', actionTag='" + actionTag + "', skipType=" + skipType
                + ", skipUrl='" + skipUrl + "', showRedDot=" + showRedDot + '}';
    }
}
