package com.yy.mobile.http;

/** Stand-in for the host app's com.yy.mobile.http.ProgressInfo: bytes sent so far of an upload. */
public class ProgressInfo {
    private final long progress;
    private final long total;

    public ProgressInfo(long progress, long total) {
        this.progress = progress;
        this.total = total;
    }

    public long getProgress() {
        return progress;
    }

    public long getTotal() {
        return total;
    }
}
