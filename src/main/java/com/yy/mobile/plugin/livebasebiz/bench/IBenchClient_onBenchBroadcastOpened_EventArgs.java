/*
 * Immutable event posted by BenchImpl for the opened broadcast, carrying the message's own channel
 * and subchannel ids as longs plus the decoded winner summary.
 */
package com.yy.mobile.plugin.livebasebiz.bench;

/**
 * 上板广撒消息
 *
 */
public final class IBenchClient_onBenchBroadcastOpened_EventArgs {
    public final long mCid;
    public final long mSubcid;
    public final BenchProtocol.BroadInfoProto mInfoProto;


    /**
     * @param cid 频道ID
     * @param subcid 子频道ID
     * @param info 信息
     */
    public IBenchClient_onBenchBroadcastOpened_EventArgs(long cid,long subcid, BenchProtocol.BroadInfoProto info) {
        this.mCid = cid;
        this.mSubcid = subcid;
        this.mInfoProto = info;
    }

}
