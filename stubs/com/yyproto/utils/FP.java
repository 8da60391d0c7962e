package com.yyproto.utils;

import java.util.Collection;

/** Stand-in for the host's yyproto FP helpers. */
public class FP {
    public static int size(Collection<?> c) {
        return c == null ? 0 : c.size();
    }

    public static boolean empty(CharSequence s) {
        return s == null || s.length() == 0;
    }
}
