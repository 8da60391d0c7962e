package com.yy.mobile.bizmodel.login;

/** Stand-in for the host app's com.yy.mobile.bizmodel.login.LoginUtil: only what this plug-in calls. */
public class LoginUtil {
}
