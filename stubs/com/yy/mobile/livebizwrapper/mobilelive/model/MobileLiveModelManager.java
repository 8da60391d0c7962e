package com.yy.mobile.livebizwrapper.mobilelive.model;

/** Stand-in for the host app's MobileLiveModelManager: whether lianmai may be applied for (set by a caller) and the stop-live requests it was given. */
public class MobileLiveModelManager {
    private static final MobileLiveModelManager INSTANCE = new MobileLiveModelManager();
    private boolean canApplyLianMai;
    private int lastStopReason = -1;
    private boolean lastStopImmediate;

    public static MobileLiveModelManager instance() {
        return INSTANCE;
    }

    public boolean canApplyLianMai() {
        return canApplyLianMai;
    }

    public void setCanApplyLianMai(boolean canApplyLianMai) {
        this.canApplyLianMai = canApplyLianMai;
    }

    public void stopMobileLiveAfterRequest(int reason) {
        lastStopReason = reason;
        lastStopImmediate = false;
    }

    public void stopMobileLiveImmediate(int reason, String msg) {
        lastStopReason = reason;
        lastStopImmediate = true;
    }

    public int getLastStopReason() {
        return lastStopReason;
    }

    public boolean isLastStopImmediate() {
        return lastStopImmediate;
    }
}
