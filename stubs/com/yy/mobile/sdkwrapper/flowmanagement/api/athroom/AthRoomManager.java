/** Stand-in for the SDK wrapper's AthRoomManager (a Kotlin object): the viewer component's audio API, keeping what it is told. */
package com.yy.mobile.sdkwrapper.flowmanagement.api.athroom;

public class AthRoomManager {
    public static final AthRoomManager INSTANCE = new AthRoomManager();

    private final ViewerComponentApi viewerComponentApi = new ViewerComponentApi();

    public ViewerComponentApi getViewerComponentApi() {
        return viewerComponentApi;
    }

    public static class ViewerComponentApi {
        private final AudioApi audioApi = new AudioApi();

        public AudioApi getAudioApi() {
            return audioApi;
        }
    }

    public static class AudioApi {
        private boolean renderVolumeDisplay;

        public void enableRenderVolumeDisplay(boolean enable) {
            renderVolumeDisplay = enable;
        }

        public boolean isRenderVolumeDisplayEnabled() {
            return renderVolumeDisplay;
        }
    }
}
