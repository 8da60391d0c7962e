package com.garvato.core.profile;

/** Stand-in for the host app's com.garvato.core.profile.EntUserInfo: a user's profile (userType 1 is an anchor). */
public class EntUserInfo {
    public long uid;
    public int userType;
}
