/*
 * Declares the layout of three incoming bench broadcast messages and the two records nested in
 * them. All three share one max type and differ by min type, which each class hands to
 * EntProtocolAdapter in its constructor. unString decodes a payload by popping fields from one
 * Unpack in a fixed order; the nested records read themselves from that same Unpack, so every read
 * must follow the sender's byte order exactly. registerProtocols adds the three classes to
 * ProtosMapper.
 */
package com.yy.mobile.plugin.livebasebiz.bench;

import com.yy.mobile.yyprotocol.core.ByteString;
import com.yy.mobile.yyprotocol.core.Marshallable;
import com.yy.mobile.yyprotocol.core.Pack;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.yy.mobile.yyprotocol.core.UnmarshalContainer;
import com.yy.mobile.yyprotocol.core.Unpack;
import com.garvato.core.ent.ProtosMapper;
import com.garvato.core.ent.protos.EntProtocolAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * OnBench的Protocol
 *
 */

public class BenchProtocol {

    /**
     * BenchImpl calls this from its constructor, before registering itself for the bench max type.
     */
    public static void registerProtocols() {


        ProtosMapper.add(PBroadcastOpenBench.class);
        ProtosMapper.add(PBroadcastOpenedBench.class);
        ProtosMapper.add(PBroadcastCloseBench.class);

    }

    public static final class MsgMaxType {
        /**
         * One max type shared by all three messages; BenchImpl compares it first.
         */
        public static final Uint32 BENCH_MAX_TYPE = new Uint32(2030);
    }

    public static class MsgMinType {

        /**
         * Min types 10, 11 and 12 select the opened, open and close messages; BenchImpl tests them
         * in that order.
         */
        public static final Uint32 BENCH_BROADCAST_MIN_OPENED = new Uint32(10);

        public static final Uint32 BENCH_BROADCAST_MIN_OPEN = new Uint32(11);

        public static final Uint32 BENCH_BROADCAST_MIN_CLOSE = new Uint32(12);
    }

    public static class PBroadcastOpenedBench extends EntProtocolAdapter {

        /**
         * The winner summary, filled in place by unString.
         */
        public BroadInfoProto info;                                 //主播广撒
        public Uint32 cid;                                     //频道id
        public Uint32 subcid;
        public Map<String, String> extendInfo;


        /**
         * info and extendInfo are created here because unString fills them in place and never
         * assigns them.
         */
        public PBroadcastOpenedBench() {
            super(MsgMaxType.BENCH_MAX_TYPE, MsgMinType.BENCH_BROADCAST_MIN_OPENED);
            this.info = new BroadInfoProto();
            this.extendInfo = new HashMap<>();
        }

        /**
         * Read order: the whole BroadInfoProto (three Uint32 values, then the winner list), then
         * cid, then subcid, then the string map; this outer subcid is separate from info.subcid,
         * and BenchImpl posts the outer one.
         */
        public void unString(ByteString bs) {
            Unpack pak = new Unpack(bs.getBytes());
            this.info.unmarshall(pak);
            this.cid = pak.popUint32();
            this.subcid = pak.popUint32();
            UnmarshalContainer.unmarshalMapStringString(pak, this.extendInfo);
        }
    }


    public static class PBroadcastOpenBench extends EntProtocolAdapter {

        /**
         * Stays 0 until unString replaces it with the popped value.
         */
        public Uint32 result = new Uint32(0);
        public GrabUserInfoProto info;
        public Map<String, String> extendInfo;


        public PBroadcastOpenBench() {
            super(MsgMaxType.BENCH_MAX_TYPE, MsgMinType.BENCH_BROADCAST_MIN_OPEN);
            this.info = new GrabUserInfoProto();
            this.extendInfo = new HashMap<>();
        }

        /**
         * Here result comes first, before the user record and the string map.
         */
        public void unString(ByteString bs) {
            Unpack pak = new Unpack(bs.getBytes());
            this.result = pak.popUint32();
            this.info.unmarshall(pak);
            UnmarshalContainer.unmarshalMapStringString(pak, this.extendInfo);
        }
    }


    public static class PBroadcastCloseBench extends EntProtocolAdapter {

        public GrabUserInfoProto info;
        public Map<String, String> extendInfo;


        public PBroadcastCloseBench() {
            super(MsgMaxType.BENCH_MAX_TYPE, MsgMinType.BENCH_BROADCAST_MIN_CLOSE);
            this.info = new GrabUserInfoProto();
            this.extendInfo = new HashMap<>();
        }

        /**
         * Same as the open message without the leading result field: user record, then string map.
         */
        public void unString(ByteString bs) {
            Unpack pak = new Unpack(bs.getBytes());
            this.info.unmarshall(pak);
            UnmarshalContainer.unmarshalMapStringString(pak, this.extendInfo);
        }

    }


    /**
     * Winner summary nested in the opened message, holding user and winner counts, a subchannel id
     * and the list of winners.
     */
    public static class BroadInfoProto implements Marshallable {

        public Uint32 userAmount;
        public Uint32 winAmount;
        public Uint32 subcid;
        public List<GrabUserInfoProto> winList;

        public BroadInfoProto() {
            this.winList = new ArrayList<GrabUserInfoProto>();
        }

        @Override
        public void marshall(Pack o) {
        }

        @Override
        public void unmarshall(Unpack pak) {
            this.userAmount = pak.popUint32();
            this.winAmount = pak.popUint32();
            this.subcid = pak.popUint32();
            // Each list element is decoded as a GrabUserInfoProto from the same Unpack and
            // appended to the list created in the constructor.
            UnmarshalContainer.unmarshalColMarshallable(pak, this.winList, GrabUserInfoProto.class);
        }
    }


    /**
     * One user record; the same shape serves as the winner-list element and as the user in the
     * open and close messages.
     */
    public static class GrabUserInfoProto implements Marshallable {

        public boolean ifWin;                                           //是否中奖
        public Uint32 benchPos;                                     //座位号
        public Uint32 uid;
        public String nickName;
        public Uint32 sex;
        public Uint32 yyId;                                             // 用户

        @Override
        public void marshall(Pack o) {

        }

        @Override
        public void unmarshall(Unpack pak) {
            // Fixed order: boolean, two Uint32 values, string, then two more Uint32 values;
            // changing it shifts every later field.
            this.ifWin = pak.popBoolean();
            this.benchPos = pak.popUint32();
            this.uid = pak.popUint32();
            this.nickName = pak.popString();
            this.sex = pak.popUint32();
            this.yyId = pak.popUint32();
        }

        /**
         * Lists all six fields; benchPos alone is wrapped in single quotes.
         */
        public String toString() {
            return " ifWin=" + ifWin + ", benchPos='" + benchPos + '\'' + ", uid=" + uid + ", nickName=" + nickName + ", sex=" + sex + ", yyId=" + yyId;
        }
    }

}
