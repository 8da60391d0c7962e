package com.garvato.core.mobilelive;

/** Stand-in for the host app's com.garvato.core.mobilelive.IMobileLiveCore: what the plug-in calls on the mobile-live core. */
public interface IMobileLiveCore {
    MobileLiveInfo getCurrentMobileLiveInfo();

    boolean isLoginUserMobileLive();

    boolean isLoginUserMobileLive(boolean showToast);

    void requestTapeFansCount(String uniJoin);
}
