/** Stand-in for the SDK wrapper's AudienceVideoEnableManager: whether the audience watches video (or audio only), as a caller sets it. */
package com.yy.mobile.sdkwrapper.flowmanagement.api.audience.videoenable;

public class AudienceVideoEnableManager {
    private static final AudienceVideoEnableManager INSTANCE = new AudienceVideoEnableManager();

    private boolean videoEnable = true;

    public static AudienceVideoEnableManager getInstance() {
        return INSTANCE;
    }

    public boolean isVideoEnable() {
        return videoEnable;
    }

    public void setVideoEnable(boolean enable) {
        videoEnable = enable;
    }
}
