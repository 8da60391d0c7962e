/*
 * Immutable event posted by BenchImpl for the close broadcast, holding the decoded user record.
 */
package com.yy.mobile.plugin.livebasebiz.bench;

/**
 * 上板广撒消息
 *
 */
public final class IBenchClient_onBenchBroadcastClose_EventArgs {
    public final BenchProtocol.GrabUserInfoProto mInfoProto;

    public IBenchClient_onBenchBroadcastClose_EventArgs(BenchProtocol.GrabUserInfoProto info) {
        this.mInfoProto = info;
    }
}
