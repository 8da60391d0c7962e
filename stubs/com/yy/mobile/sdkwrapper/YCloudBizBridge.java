/** Stand-in for the SDK wrapper's YCloudBizBridge: keeps the bridge instances the plug-in injects. */
package com.yy.mobile.sdkwrapper;

import com.yy.mobile.startlive.bridge.YCloudMicManagerImpl;
import com.yy.mobile.startlive.bridge.YYCameraDelegateImpl;

public class YCloudBizBridge {
    private static final YCloudBizBridge INSTANCE = new YCloudBizBridge();

    private YCloudMicManagerImpl micManager;
    private YYCameraDelegateImpl cameraDelegate;

    public static YCloudBizBridge instance() {
        return INSTANCE;
    }

    public void injectYCloudMicManagerInstance(YCloudMicManagerImpl instance) {
        micManager = instance;
    }

    public void injectYYCameraDelegateInstance(YYCameraDelegateImpl instance) {
        cameraDelegate = instance;
    }

    public YCloudMicManagerImpl getYCloudMicManager() {
        return micManager;
    }

    public YYCameraDelegateImpl getYYCameraDelegate() {
        return cameraDelegate;
    }
}
