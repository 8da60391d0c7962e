package com.garvato.core.mobilelive;

import java.util.ArrayList;

/** Stand-in for the host app's com.garvato.core.mobilelive.AnchorReplayInfo: one page of an anchor's replays. */
public class AnchorReplayInfo {
    public int page;
    public int isLastPage;
    public ArrayList<AnchorReplayPageInfo> replayList;

    public static class AnchorReplayPageInfo {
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
        public long vr;
        public String location;
    }
}
