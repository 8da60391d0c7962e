package com.yy.mobile.richtext.media;

import java.util.regex.Pattern;

/** Stand-in for the host app's ImageFilter: image messages are written [img]url[/img]. */
public class ImageFilter {
    private static final Pattern IMAGE = Pattern.compile("\\[img\\].*?\\[/img\\]");

    public static boolean isImageMessage(String message) {
        return message != null && IMAGE.matcher(message).find();
    }
}
