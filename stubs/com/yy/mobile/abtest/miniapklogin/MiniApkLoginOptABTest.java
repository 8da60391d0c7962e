package com.yy.mobile.abtest.miniapklogin;

/** Stand-in for the host app's MiniApkLoginOptABTest (Kinds.of hands it out); off unless the host (a test) turns it on. */
public class MiniApkLoginOptABTest {
    private boolean showOptimizedLoading;

    public boolean showOptimizedLoading() {
        return showOptimizedLoading;
    }

    public void setShowOptimizedLoading(boolean show) {
        showOptimizedLoading = show;
    }
}
