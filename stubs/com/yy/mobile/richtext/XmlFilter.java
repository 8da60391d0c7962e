package com.yy.mobile.richtext;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.StringReader;

/** Stand-in for the host app's XmlFilter: XML channel messages (e.g. noble messages) and their text content. */
public class XmlFilter {
    public static boolean checkValid(String message) {
        return message != null && message.startsWith("<") && parseNobleChannelMessage(message) != null;
    }

    public static XmlChannelMessage parseNobleChannelMessage(String message) {
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new StringReader(message));
            StringBuilder text = new StringBuilder();
            for (int type = parser.getEventType(); type != XmlPullParser.END_DOCUMENT; type = parser.next()) {
                if (type == XmlPullParser.TEXT) {
                    text.append(parser.getText());
                }
            }
            XmlChannelMessage result = new XmlChannelMessage();
            result.text = text.toString();
            return result;
        } catch (Exception e) {
            return null;
        }
    }
}
