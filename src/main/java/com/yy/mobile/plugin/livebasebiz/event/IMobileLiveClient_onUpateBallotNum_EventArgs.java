/*
 * Immutable event holding one ballotNum value, set at construction.
 */
package com.yy.mobile.plugin.livebasebiz.event;

public final class IMobileLiveClient_onUpateBallotNum_EventArgs {
    public final long ballotNum;

    public IMobileLiveClient_onUpateBallotNum_EventArgs(long ballotNum) {
        this.ballotNum = ballotNum;
    }
}
