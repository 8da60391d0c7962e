/*
 * Republishes the three decoded bench broadcasts as typed events on LiveRoomRxBus. The constructor
 * binds events, adds the three message classes to ProtosMapper, then registers this core against
 * the bench max type. onProtocolSuccess keeps only messages of that max type, picks the message
 * class by min type, casts, and posts the matching event args object.
 */
package com.yy.mobile.plugin.livebasebiz.bench;

import com.duowan.mobile.basemedia.api.LiveRoomRxBus;
import com.yy.android.sniper.annotation.sneak.DartsRegister;
import com.garvato.core.AbstractBaseCore;
import com.garvato.core.ent.ProtosMapper;
import com.garvato.core.ent.event.IEntClient_onReceive_EventArgs;
import com.garvato.core.ent.protos.IEntProtocol;

/**
 * 上板实现
 */
@DartsRegister(dependent = IBenchCore.class)
public class BenchImpl extends AbstractBaseCore implements IBenchCore {
    public BenchImpl() {
        onEventBind();
        // The message classes must be in ProtosMapper so incoming payloads of these min types
        // decode into the classes the casts below expect.
        BenchProtocol.registerProtocols();
        ProtosMapper.registerAbstractCore(BenchProtocol.MsgMaxType.BENCH_MAX_TYPE.longValue(), this);
    }


    @Override
    public void onProtocolSuccess(IEntClient_onReceive_EventArgs busEventArgs) {
        IEntProtocol entProtocol = busEventArgs.getProtocol();
        // Messages with another max type, or a min type other than the three below, are dropped
        // without posting anything.
        if (entProtocol.getMaxType().equals(BenchProtocol.MsgMaxType.BENCH_MAX_TYPE)) {
            if (entProtocol.getMinType().equals(BenchProtocol.MsgMinType.BENCH_BROADCAST_MIN_OPENED)) {

                // The cast holds because min type 10 is the type PBroadcastOpenedBench passes to
                // its base constructor; a mismatch would throw ClassCastException.
                BenchProtocol.PBroadcastOpenedBench rsp = (BenchProtocol.PBroadcastOpenedBench) entProtocol;
                // The Uint32 ids are widened with longValue, so the event carries plain longs
                // rather than wire types.
                LiveRoomRxBus.getInstance().post(new IBenchClient_onBenchBroadcastOpened_EventArgs(rsp.cid.longValue(), rsp.subcid.longValue(),
                        rsp.info));

            } else if (entProtocol.getMinType().equals(BenchProtocol.MsgMinType.BENCH_BROADCAST_MIN_OPEN)) {

                BenchProtocol.PBroadcastOpenBench rsp = (BenchProtocol.PBroadcastOpenBench) entProtocol;
                LiveRoomRxBus.getInstance().post(new IBenchClient_onBenchBroadcastOpen_EventArgs(rsp.result.longValue(), rsp.info));

            } else if (entProtocol.getMinType().equals(BenchProtocol.MsgMinType.BENCH_BROADCAST_MIN_CLOSE)) {

                BenchProtocol.PBroadcastCloseBench rsp = (BenchProtocol.PBroadcastCloseBench) entProtocol;
                LiveRoomRxBus.getInstance().post(new IBenchClient_onBenchBroadcastClose_EventArgs(rsp.info));

            }
        }
    }
}
