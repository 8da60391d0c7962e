/*
 * Immutable event posted by BenchImpl for the open broadcast, carrying the result code widened to
 * long and the decoded user record.
 */
package com.yy.mobile.plugin.livebasebiz.bench;

/**
 * 上板广撒消息
 *
 */
public final class IBenchClient_onBenchBroadcastOpen_EventArgs {
    public final long mResult;
    public final BenchProtocol.GrabUserInfoProto mInfoProto;

    public IBenchClient_onBenchBroadcastOpen_EventArgs(long result, BenchProtocol.GrabUserInfoProto info) {
        this.mResult = result;
        this.mInfoProto = info;
    }

}
