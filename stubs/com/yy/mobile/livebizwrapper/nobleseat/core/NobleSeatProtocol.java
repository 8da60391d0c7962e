package com.yy.mobile.livebizwrapper.nobleseat.core;

import com.garvato.core.ent.ProtosMapper;
import com.garvato.core.ent.protos.EntProtocolAdapter;
import com.yy.mobile.yyprotocol.core.ByteString;
import com.yy.mobile.yyprotocol.core.MarshalContainer;
import com.yy.mobile.yyprotocol.core.Marshallable;
import com.yy.mobile.yyprotocol.core.Pack;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.yy.mobile.yyprotocol.core.UnmarshalContainer;
import com.yy.mobile.yyprotocol.core.Unpack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Stand-in for the host app's NobleSeatProtocol: the noble seat / top mall ent messages, marshalled for real. */
public class NobleSeatProtocol {

    public static void registerProtocols() {
        ProtosMapper.add(new Class[]{PMobileNobelVipStandReq.class, PMobileNobelVipStandRsp.class,
                PMobileNobleTopMallReq.class, PMobileNobleTopMallRsp.class, PMobileNobelVipStandRemove.class});
    }

    public static final class MsgMaxType {
        public static final Uint32 MOBENT_MAX = new Uint32(3118);
    }

    public static final class MsgMinType {
        public static final Uint32 MIN_TYPE_NOBLE_SEAT_REQ = new Uint32(1);
        public static final Uint32 MIN_TYPE_NOBLE_SEAT_RSP = new Uint32(2);
        public static final Uint32 MIN_TYPE_NOBLE_TOP_MALL_REQ = new Uint32(3);
        public static final Uint32 MIN_TYPE_NOBLE_TOP_MALL_RSP = new Uint32(4);
        public static final Uint32 MIN_TYPE_MOBILE_NOBLE_SEAT_REMOVE = new Uint32(5);
    }

    public static class MobileNobleInfo implements Marshallable {
        public Uint32 uid = new Uint32(0);
        public String nick = "";
        public Uint32 nobleLevel = new Uint32(0);
        public Map<String, String> extend = new HashMap<>();

        @Override
        public void marshall(Pack pack) {
            pack.push(uid);
            pack.push(nick);
            pack.push(nobleLevel);
            MarshalContainer.marshalMapStringString(pack, extend);
        }

        @Override
        public void unmarshall(Unpack unpack) {
            uid = unpack.popUint32();
            nick = unpack.popString();
            nobleLevel = unpack.popUint32();
            UnmarshalContainer.unmarshalMapStringString(unpack, extend);
        }
    }

    public static class PMobileNobelVipStandReq extends EntProtocolAdapter {
        public Uint32 uid = new Uint32(0);
        public Map<String, String> extend = new HashMap<>();

        public PMobileNobelVipStandReq() {
            super(MsgMaxType.MOBENT_MAX, MsgMinType.MIN_TYPE_NOBLE_SEAT_REQ);
        }

        @Override
        public void toString(ByteString bs) {
            Pack pack = new Pack();
            pack.push(uid);
            MarshalContainer.marshalMapStringString(pack, extend);
            bs.setBytes(pack.toBytes());
        }
    }

    public static class PMobileNobleTopMallReq extends EntProtocolAdapter {
        public Map<String, String> extend = new HashMap<>();

        public PMobileNobleTopMallReq() {
            super(MsgMaxType.MOBENT_MAX, MsgMinType.MIN_TYPE_NOBLE_TOP_MALL_REQ);
        }

        @Override
        public void toString(ByteString bs) {
            Pack pack = new Pack();
            MarshalContainer.marshalMapStringString(pack, extend);
            bs.setBytes(pack.toBytes());
        }
    }

    /** The replies share one layout: result, the noble list, extend. */
    public abstract static class NobleListRsp extends EntProtocolAdapter {
        public Uint32 result = new Uint32(0);
        public List<MobileNobleInfo> nobleList = new ArrayList<>();
        public Map<String, String> extend = new HashMap<>();

        NobleListRsp(Uint32 minType) {
            super(MsgMaxType.MOBENT_MAX, minType);
        }

        @Override
        public void unString(ByteString bs) {
            Unpack unpack = new Unpack(bs.getBytes());
            result = unpack.popUint32();
            UnmarshalContainer.unmarshalColMarshallable(unpack, nobleList, MobileNobleInfo.class);
            UnmarshalContainer.unmarshalMapStringString(unpack, extend);
        }
    }

    public static class PMobileNobelVipStandRsp extends NobleListRsp {
        public PMobileNobelVipStandRsp() {
            super(MsgMinType.MIN_TYPE_NOBLE_SEAT_RSP);
        }
    }

    public static class PMobileNobleTopMallRsp extends NobleListRsp {
        public PMobileNobleTopMallRsp() {
            super(MsgMinType.MIN_TYPE_NOBLE_TOP_MALL_RSP);
        }
    }

    public static class PMobileNobelVipStandRemove extends NobleListRsp {
        public PMobileNobelVipStandRemove() {
            super(MsgMinType.MIN_TYPE_MOBILE_NOBLE_SEAT_REMOVE);
        }
    }
}
