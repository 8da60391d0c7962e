package com.garvato.core.mobilelive;

/** Stand-in for the host app's com.garvato.core.mobilelive.MobileLiveTanmuInfo: one replay danmaku line. */
public class MobileLiveTanmuInfo {
    public long uid;
    public String name;
    public String content;
}
