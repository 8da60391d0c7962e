/** Stand-in for the SDK wrapper's AudienceScreenshotManager: the video screenshots a caller (a test) sets, per video index. */
package com.yy.mobile.sdkwrapper.flowmanagement.api.audience.screenshot;

import android.graphics.Bitmap;

import java.util.HashMap;
import java.util.Map;

public class AudienceScreenshotManager {
    private static final AudienceScreenshotManager INSTANCE = new AudienceScreenshotManager();

    private final Map<Integer, Bitmap> screenshots = new HashMap<>();

    public static AudienceScreenshotManager getInstance() {
        return INSTANCE;
    }

    public Bitmap getVideoScreenshot(int videoIndex) {
        return screenshots.get(videoIndex);
    }

    public void setVideoScreenshot(int videoIndex, Bitmap bitmap) {
        screenshots.put(videoIndex, bitmap);
    }
}
