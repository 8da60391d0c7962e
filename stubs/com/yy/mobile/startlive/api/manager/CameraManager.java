/** Stand-in for the start-live module's CameraManager: which camera is in use, as a caller (a test) sets it. */
package com.yy.mobile.startlive.api.manager;

public class CameraManager {
    private static final CameraManager INSTANCE = new CameraManager();

    private boolean frontCamera = true;

    public static CameraManager getInstance() {
        return INSTANCE;
    }

    public boolean isFrontCamera() {
        return frontCamera;
    }

    public void setFrontCamera(boolean front) {
        frontCamera = front;
    }
}
