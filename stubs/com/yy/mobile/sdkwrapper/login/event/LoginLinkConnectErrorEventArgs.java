/** Stand-in for the SDK wrapper's LoginLinkConnectErrorEventArgs: the login link failed to connect. */
package com.yy.mobile.sdkwrapper.login.event;

public class LoginLinkConnectErrorEventArgs {
}
