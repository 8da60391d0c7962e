package com.yy.mobile.event;

/** Stand-in for the host app's com.yy.mobile.event.OnLoginSucceedForRequestCode_EventArgs: login finished for a request code. */
public class OnLoginSucceedForRequestCode_EventArgs {
    private final String mRequestCode;

    public OnLoginSucceedForRequestCode_EventArgs(String requestCode) {
        mRequestCode = requestCode;
    }

    public String getmRequestCode() {
        return mRequestCode;
    }
}
