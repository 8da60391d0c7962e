package com.yy.mobile.livebizwrapper.mobilelive;

import java.util.ArrayList;

/** Stand-in for the host app's LeaveReplayInfo bean: the replays offered when an anchor has left. */
public class LeaveReplayInfo {
    public ArrayList<LeaveReplayPageInfo> replayList;

    public static class LeaveReplayPageInfo {
        public long anchorUid;
        public long ballotCount;
        public long guestCount;
        public long recordViewer;
        public String title;
        public long startTime;
        public long endTime;
        public String videoUrl;
        public String imageUrl;
        public long flag;
        public String liveId;
        public String location;
    }
}
