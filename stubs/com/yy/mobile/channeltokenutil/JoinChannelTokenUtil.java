package com.yy.mobile.channeltokenutil;

import java.util.UUID;

/** Stand-in for the host app's JoinChannelTokenUtil: keeps the join-channel token, making one when none is given. */
public class JoinChannelTokenUtil {
    private static String token;

    public static synchronized String createOrSetJoinChannelToken(String given) {
        token = given == null || given.isEmpty() ? UUID.randomUUID().toString() : given;
        return token;
    }

    public static synchronized String getJoinChannelToken() {
        return token;
    }
}
