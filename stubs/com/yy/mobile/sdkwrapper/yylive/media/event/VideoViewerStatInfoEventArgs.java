/** Stand-in for the SDK wrapper's VideoViewerStatInfoEventArgs: the viewer-side video stats, per stream. */
package com.yy.mobile.sdkwrapper.yylive.media.event;

import java.util.Map;

public class VideoViewerStatInfoEventArgs {
    public Map<Long, Map<Integer, Integer>> statMap;
    public Map<Long, Map<Integer, Integer>> streamMap;

    public VideoViewerStatInfoEventArgs(Map<Long, Map<Integer, Integer>> statMap, Map<Long, Map<Integer, Integer>> streamMap) {
        this.statMap = statMap;
        this.streamMap = streamMap;
    }
}
