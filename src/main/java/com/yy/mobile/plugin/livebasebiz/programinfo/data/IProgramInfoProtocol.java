/*
 * Describes the program-schedule update message and how its payload is decoded. registerProtocols
 * hands ScheduleNextBroadcast's class to ProtosMapper. The constructor tags each instance with max
 * type 7110 and min type 1005, and unString fills the public fields from the raw bytes in one
 * fixed order. toString prints every field for logging.
 */
package com.yy.mobile.plugin.livebasebiz.programinfo.data;

import com.yy.mobile.yyprotocol.core.ByteString;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.yy.mobile.yyprotocol.core.UnmarshalContainer;
import com.yy.mobile.yyprotocol.core.Unpack;
import com.garvato.core.ent.ProtosMapper;
import com.garvato.core.ent.protos.EntProtocolAdapter;

import java.util.HashMap;
import java.util.Map;

public class IProgramInfoProtocol {

    /**
     * Passes a class array whose single entry is ScheduleNextBroadcast to ProtosMapper.
     */
    public static void registerProtocols() {
        ProtosMapper.add(new Class[] {
                ScheduleNextBroadcast.class,
        });
    }

    public static class MsgMinType {

        /**
         * 节目单更新
         */
        public static final Uint32 SCHEDULE_NEXT_BROADCAST = new Uint32(1005);
    }

    public static final class MsgMaxType {

        /**
         * 节目单更新
         */
        public static final Uint32 SCHEDULE_NEXT_MAX = new Uint32(7110);
    }

    /**
     * 节目单更新
     */
    public static class ScheduleNextBroadcast extends EntProtocolAdapter {

        public Uint32 uid;
        public String name;
        public Uint32 timeLeft;
        public Uint32 timeInterval;
        public Integer type;
        public Map<String, String> extendInfo = new HashMap<>();

        public ScheduleNextBroadcast() {
            super(MsgMaxType.SCHEDULE_NEXT_MAX, MsgMinType.SCHEDULE_NEXT_BROADCAST);
        }

        /**
         * Reads the fields in wire order: uid, name, timeLeft, timeInterval, type, then the string
         * map. Reordering or skipping a pop shifts every later field onto the wrong bytes.
         */
        public void unString(ByteString bytes) {
            Unpack unpack = new Unpack(bytes.getBytes());
            uid = unpack.popUint32();
            name = unpack.popString();
            timeLeft = unpack.popUint32();
            timeInterval = unpack.popUint32();
            type = unpack.popInt();
            // Fills the map created at field initialisation rather than a new one, so extendInfo
            // starts from an empty map.
            UnmarshalContainer.unmarshalMapStringString(unpack, extendInfo);
        }

        @Override
        public String toString() {
            final StringBuilder sb = new StringBuilder("ScheduleNextReq{");
            sb.append("uid=").append(uid);
            sb.append(", name='").append(name).append('\'');
            sb.append(", timeLeft=").append(timeLeft);
            sb.append(", timeInterval=").append(timeInterval);
            sb.append(", type=").append(type);
            sb.append(", extendInfo=").append(extendInfo);
            sb.append('}');
            return sb.toString();
        }
    }
}
