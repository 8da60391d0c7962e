package com.garvato.core.user;

/** Stand-in for the host app's com.garvato.core.user.UserInfo: a user's basic info. */
public class UserInfo {
    public long userId;
    public String nickName;
    public Gender gender;
    public String iconUrl;
    public int iconIndex;
    public String iconUrl_100_100;
    public String iconUrl_144_144;
    public String reserve1;
}
