package com.yy.mobile.ui;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.yy.android.sniper.api.event.EventCompat;

/** Stand-in for the host app's BaseLinkFragment: an androidx Fragment whose events are bound from create to destroy. */
public class BaseLinkFragment extends Fragment implements EventCompat {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onEventBind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        onEventUnBind();
    }

    @Override
    public void onEventBind() {
    }

    @Override
    public void onEventUnBind() {
    }
}
