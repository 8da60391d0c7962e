package com.garvato.core.live.livecore;

import com.garvato.core.ent.protos.EntProtocolAdapter;
import com.yy.mobile.yyprotocol.core.ByteString;
import com.yy.mobile.yyprotocol.core.MarshalContainer;
import com.yy.mobile.yyprotocol.core.Pack;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.yy.mobile.yyprotocol.core.Uint64;
import com.yy.mobile.yyprotocol.core.Unpack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the host app's live-core protocol (com.garvato.core.live.livecore.ILiveCoreProtocol): the program
 * reservation messages (max type 9005, the one ChannelOfficialInfoCoreImp listens on) and the ever-seen report.
 */
public class ILiveCoreProtocol {
    public static final Uint32 MAX_TYPE_RESERVATION = new Uint32(9005);
    public static final Uint32 MAX_TYPE_LIVE_UIDS = new Uint32(9006);

    public static class PredictionStateReq extends EntProtocolAdapter {
        public Set<Uint32> eventIdSet = new HashSet<>();

        public PredictionStateReq() {
            super(MAX_TYPE_RESERVATION, new Uint32(1));
        }

        public void toString(ByteString bs) {
            Pack p = new Pack();
            p.push(new Uint32(eventIdSet.size()));
            for (Uint32 id : eventIdSet) {
                p.push(id);
            }
            bs.setBytes(p.toBytes());
        }
    }

    public static class PredictionStateRsp extends EntProtocolAdapter {
        public static final Uint32 sMinType = new Uint32(2);
        public Map<Uint32, Uint32> statusMap = new HashMap<>();

        public PredictionStateRsp() {
            super(MAX_TYPE_RESERVATION, sMinType);
        }

        public void unString(ByteString bs) {
            Unpack u = new Unpack(bs.getBytes());
            for (int i = u.popUint32().intValue(); i > 0; i--) {
                statusMap.put(u.popUint32(), u.popUint32());
            }
        }
    }

    public static class UpdatePredictionStateReq extends EntProtocolAdapter {
        public Uint32 eventId = new Uint32(0);
        public Uint32 action = new Uint32(0);

        public UpdatePredictionStateReq() {
            super(MAX_TYPE_RESERVATION, new Uint32(3));
        }

        public void toString(ByteString bs) {
            Pack p = new Pack();
            p.push(eventId);
            p.push(action);
            bs.setBytes(p.toBytes());
        }
    }

    public static class UpdatePredictionStateRsp extends EntProtocolAdapter {
        public static final Uint32 sMinType = new Uint32(4);
        public Uint32 result = new Uint32(0);

        public UpdatePredictionStateRsp() {
            super(MAX_TYPE_RESERVATION, sMinType);
        }

        public void unString(ByteString bs) {
            result = new Unpack(bs.getBytes()).popUint32();
        }
    }

    public static class SendEverSeenLiveUidsReq extends EntProtocolAdapter {
        public String imei = "";
        public String biz = "";
        public List<Uint64> uids = new ArrayList<>();
        public Map<String, String> extendInfo = new HashMap<>();

        public SendEverSeenLiveUidsReq() {
            super(MAX_TYPE_LIVE_UIDS, new Uint32(1));
        }

        public void toString(ByteString bs) {
            Pack p = new Pack();
            p.push(imei);
            p.push(biz);
            p.push(new Uint32(uids.size()));
            for (Uint64 uid : uids) {
                p.push(uid);
            }
            MarshalContainer.marshalMapStringString(p, extendInfo);
            bs.setBytes(p.toBytes());
        }
    }
}
