/*
 * Adds the onAttach context, orientation and activity-alive checks, and a network check that
 * toasts a fixed text when offline.
 */
package com.yy.mobile.ui.basicchanneltemplate.component;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;

import androidx.annotation.NonNull;

import com.yy.mobile.ui.utils.SingleToastUtil;
import com.yy.mobile.util.NetworkUtils;

/** Stand-in for the host app's BasePopupComponent: PopupComponent with context, orientation and network helpers. */
public class BasePopupComponent extends PopupComponent {
    protected Context mContext;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    public boolean isLandScapeMode() {
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public boolean checkActivityValid() {
        Activity activity = getActivity();
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    public boolean isNetworkAvailable() {
        return NetworkUtils.isNetworkAvailable(requireContext());
    }

    public boolean checkNetToast() {
        boolean available = isNetworkAvailable();
        if (!available) {
            SingleToastUtil.showToast("网络不给力，请稍后重试");
        }
        return available;
    }
}
