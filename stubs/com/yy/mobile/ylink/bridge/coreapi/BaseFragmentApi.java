package com.yy.mobile.ylink.bridge.coreapi;

import android.app.Activity;

import com.yy.mobile.login.LoginEntranceType;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Stand-in for the host app's BaseFragmentApi: the login dialog is the app's own screen, so each request is recorded. */
public class BaseFragmentApi {
    private final List<LoginEntranceType> loginRequests = new CopyOnWriteArrayList<>();

    public void showLoginDialog(Activity activity, String title, LoginEntranceType entrance) {
        loginRequests.add(entrance);
    }

    public void showLoginDialogWithEntrance(Activity activity, LoginEntranceType entrance) {
        loginRequests.add(entrance);
    }

    public List<LoginEntranceType> getLoginRequests() {
        return loginRequests;
    }
}
