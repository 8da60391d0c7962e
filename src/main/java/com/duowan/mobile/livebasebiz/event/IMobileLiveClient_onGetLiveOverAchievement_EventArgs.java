/*
 * Immutable event for live-over achievement data: five Uint32 counters for live count, total time,
 * total watchers, fan increase and blue diamonds, two format line strings, a shared id and an
 * extend map.
 */
package com.duowan.mobile.livebasebiz.event;

import com.yy.mobile.yyprotocol.core.Uint32;
import java.util.Map;

public final class IMobileLiveClient_onGetLiveOverAchievement_EventArgs {
    public final Uint32 liveCount;
    public final Uint32 liveTotalTime;
    public final Uint32 liveTotalWatcher;
    public final Uint32 liveIncreaseFans;
    public final Uint32 liveBlueDiamond;
    public final String formatLine1;
    public final String formatLine2;
    public final String sharedId;
    public final Map<String, String> extend;

    /**
     * The counters are Uint32 objects, not primitives, and every argument, the map included, is
     * stored as passed with no null check.
     */
    public IMobileLiveClient_onGetLiveOverAchievement_EventArgs(Uint32 liveCount, Uint32 liveTotalTime, Uint32 liveTotalWatcher, Uint32 liveIncreaseFans, Uint32 liveBlueDiamond, String formatLine1, String formatLine2, String sharedId, Map<String, String> extend) {
        this.liveCount = liveCount;
        this.liveTotalTime = liveTotalTime;
        this.liveTotalWatcher = liveTotalWatcher;
        this.liveIncreaseFans = liveIncreaseFans;
        this.liveBlueDiamond = liveBlueDiamond;
        this.formatLine1 = formatLine1;
        this.formatLine2 = formatLine2;
        this.sharedId = sharedId;
        this.extend = extend;
    }
}
