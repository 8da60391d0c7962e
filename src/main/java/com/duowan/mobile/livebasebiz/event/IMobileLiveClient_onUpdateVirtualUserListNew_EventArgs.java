/*
 * Immutable event carrying a list of virtual user ids plus increase and total counts; the list is
 * stored by reference, not copied.
 */
package com.duowan.mobile.livebasebiz.event;

import java.util.List;

public final class IMobileLiveClient_onUpdateVirtualUserListNew_EventArgs {
    public final List<Long> virtualUserList;
    public final long increaseCount;
    public final long totalCount;

    public IMobileLiveClient_onUpdateVirtualUserListNew_EventArgs(List<Long> virtualUserList, long increaseCount, long totalCount) {
        this.virtualUserList = virtualUserList;
        this.increaseCount = increaseCount;
        this.totalCount = totalCount;
    }
}
