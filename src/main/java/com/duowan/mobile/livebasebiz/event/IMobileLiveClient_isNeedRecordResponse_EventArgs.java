/*
 * Immutable event carrying one flag, the response to whether recording is needed.
 */
package com.duowan.mobile.livebasebiz.event;

public final class IMobileLiveClient_isNeedRecordResponse_EventArgs {
    public final boolean isNeedRecord;

    public IMobileLiveClient_isNeedRecordResponse_EventArgs(boolean isNeedRecord) {
        this.isNeedRecord = isNeedRecord;
    }
}
