package com.yy.mobile.livebizwrapper.slidefunction.bean;

/** Stand-in for the host app's LiveSourceInfo bean (Gson-parsed): one recommended live channel. */
public class LiveSourceInfo {
    public long uid;
    public long sid;
    public long ssid;
    public long tpl;
    public long users;
    public String desc;
    public String img;
    public String tag;
    public int tagStyle;
    public int linkMic;
    public String token;
}
