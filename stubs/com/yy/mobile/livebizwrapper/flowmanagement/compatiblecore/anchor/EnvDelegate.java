package com.yy.mobile.livebizwrapper.flowmanagement.compatiblecore.anchor;

/** Stand-in for the host app's EnvDelegate: keeps whether the mobile live runs against the test environment. */
public class EnvDelegate {
    private boolean mobileLiveTestEnv;

    public void setMobileLiveTestEnv(boolean testEnv) {
        mobileLiveTestEnv = testEnv;
    }

    public boolean isMobileLiveTestEnv() {
        return mobileLiveTestEnv;
    }
}
