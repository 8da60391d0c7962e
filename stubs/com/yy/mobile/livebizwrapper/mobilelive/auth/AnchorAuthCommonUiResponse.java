package com.yy.mobile.livebizwrapper.mobilelive.auth;

import android.app.Activity;

import com.yy.mobile.livebizwrapper.mobilelive.AnchorAuthResult;

/** Stand-in for the host app's AnchorAuthCommonUiResponse: showing the auth result is the host's screen, so it records the last one shown. */
public class AnchorAuthCommonUiResponse {
    private static AnchorAuthResult lastShown;
    private final Activity activity;

    public AnchorAuthCommonUiResponse(Activity activity) {
        this.activity = activity;
    }

    public void onAuthResult(AnchorAuthResult result) {
        lastShown = result;
    }

    public static AnchorAuthResult getLastShown() {
        return lastShown;
    }
}
