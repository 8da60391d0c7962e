package com.yy.mobile.sdkwrapper.login;

/** Stand-in for the host app's com.yy.mobile.sdkwrapper.login.LoginProtocol: only what this plug-in calls. */
public class LoginProtocol {
}
