package com.yy.mobile.richtext;

/** Stand-in for the host app's XmlChannelMessage: the text of an XML channel message. */
public class XmlChannelMessage {
    public String text;
}
