/** Stand-in for the host app's com.yy.mobile.login.LoginEntranceType: where a login dialog was opened from. */
package com.yy.mobile.login;

public enum LoginEntranceType {
    LIVE_CHAT
}
