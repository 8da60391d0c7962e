package com.yy.mobile.login;

/** Stand-in for the host app's com.yy.mobile.login.LoginEntranceType: only what this plug-in calls. */
public class LoginEntranceType {
}
