package com.garvato.core.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.yy.mobile.config.BasicConfig;

/** Stand-in for the host app's connectivity core (com.garvato.core.utils.IConnectivityCore): reads Android's active network. */
public class IConnectivityCore {
    private static final IConnectivityCore INSTANCE = new IConnectivityCore();

    public enum ConnectivityState { NetworkUnavailable, ConnectedViaMobile, ConnectedViaWifi }

    public static IConnectivityCore getInstance() {
        return INSTANCE;
    }

    public ConnectivityState getConnectivityState() {
        ConnectivityManager cm = (ConnectivityManager) BasicConfig.getInstance().getAppContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return ConnectivityState.NetworkUnavailable;
        }
        return info.getType() == ConnectivityManager.TYPE_MOBILE
                ? ConnectivityState.ConnectedViaMobile : ConnectivityState.ConnectedViaWifi;
    }
}
