package com.yy.mobile.http;

/** Stand-in for the host app's com.yy.mobile.http.ProgressListener: upload progress, called on the main thread. */
public interface ProgressListener {
    void onProgress(ProgressInfo info);
}
