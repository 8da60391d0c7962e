/** Stand-in for the host app's com.yy.mobile.bizmodel.login.ThirdType: the third-party account a user signed in with. */
package com.yy.mobile.bizmodel.login;

public enum ThirdType {
    None, SINA, QQ, WECHAT
}
