package com.yy.mobile.livebizwrapper.nobleseat;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

/** Stand-in for the host app's NobleSeatController: the noble seat view is the host's; it keeps the activity, orientation and disposal it is told. */
public class NobleSeatController {
    private FragmentActivity activity;
    private FragmentManager fragmentManager;
    private boolean landscape;

    public void init(FragmentActivity activity, FragmentManager fragmentManager) {
        this.activity = activity;
        this.fragmentManager = fragmentManager;
    }

    public void onOrientationChanges(boolean landscape) {
        this.landscape = landscape;
    }

    public void onDispose() {
        activity = null;
        fragmentManager = null;
    }

    public boolean isInitialized() {
        return activity != null;
    }
}
