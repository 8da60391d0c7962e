package com.garvato.core.live.livedata;

/** Stand-in for the host app's com.garvato.core.live.livedata.HomeItemLabelInfo: a list item's tag (from JSON). */
public class HomeItemLabelInfo {
    public String tag;
    public String tagImg;
    public String fontColor;
    public int fontSize;
}
