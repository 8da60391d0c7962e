package com.yy.mobile.plugin.homeapi.core.direct2live;

/** Stand-in for the host app's IDirect2LiveCore (the home page's direct-to-live mode): its state is what a caller (a test) set. */
public class IDirect2LiveCore {
    private boolean onDirect2LiveStatus;
    private boolean show4GTips;

    public boolean stillOnDirect2LiveStatus() {
        return onDirect2LiveStatus;
    }

    public void setOnDirect2LiveStatus(boolean onDirect2LiveStatus) {
        this.onDirect2LiveStatus = onDirect2LiveStatus;
    }

    public boolean shouldShow4GTips() {
        return show4GTips;
    }

    public void setShow4GTips(boolean show4GTips) {
        this.show4GTips = show4GTips;
    }
}
