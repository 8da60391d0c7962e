package com.yy.mobile.ui.basicfunction.data;

import android.view.View;

/** Stand-in for the host app's ActionCallBack: supplies and updates a custom menu-item view. */
public class ActionCallBack {
    public View onSetView() {
        return null;
    }

    public void onUpdateView(View updateView) {
    }

    public void onClick(View v) {
    }
}
