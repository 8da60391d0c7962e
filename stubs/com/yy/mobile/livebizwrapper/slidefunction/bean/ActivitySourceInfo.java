package com.yy.mobile.livebizwrapper.slidefunction.bean;

/** Stand-in for the host app's ActivitySourceInfo bean (Gson-parsed): one recommended activity. */
public class ActivitySourceInfo {
    public String title;
    public String img;
    public String url;
}
