package com.duowan.mobile.basemedia.api.welkin;

/** Stand-in for the host app's com.duowan.mobile.basemedia.api.welkin.AsyncContentLiveManager: the async-content live helper a caller set (none by default). */
public class AsyncContentLiveManager {
    private static AsyncContentLiveHelper helper;

    public static class AsyncContentLiveHelper {
        public long enterLiveRoomTime;
    }

    public static AsyncContentLiveHelper getAsyncContentLiveHelper() {
        return helper;
    }

    public static void setAsyncContentLiveHelper(AsyncContentLiveHelper liveHelper) {
        helper = liveHelper;
    }
}
