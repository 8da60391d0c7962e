/** Stand-in for the SDK wrapper's AudioFilePlayerWrapper (plays a file through the mic): keeps its state; lengths and the end come from a caller (a test). */
package com.yy.mobile.sdkwrapper.yylive.media;

import java.io.File;

public class AudioFilePlayerWrapper {
    private String path;
    private boolean playing;
    private long totalPlayLengthMS;
    private long currentPlayTimeMS;
    private PlayerEndNotifyWrapper endHandle;

    public boolean open(String path) {
        this.path = path;
        return new File(path).isFile();
    }

    public void play() {
        playing = true;
    }

    public void stop() {
        playing = false;
        currentPlayTimeMS = 0;
    }

    public void pause() {
        playing = false;
    }

    public void resume() {
        playing = true;
    }

    public void destroy() {
        playing = false;
        path = null;
    }

    public long getTotalPlayLengthMS() {
        return totalPlayLengthMS;
    }

    public long getCurrentPlayTimeMS() {
        return currentPlayTimeMS;
    }

    public void setPlayerEndHandle(PlayerEndNotifyWrapper handle) {
        endHandle = handle;
    }

    public String getPath() {
        return path;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setPlayTimes(long totalMS, long currentMS) {
        totalPlayLengthMS = totalMS;
        currentPlayTimeMS = currentMS;
    }

    /** The file finished playing: stops and tells the end handle. */
    public void finishPlaying() {
        playing = false;
        if (endHandle != null) {
            endHandle.onPlayerEnd();
        }
    }
}
