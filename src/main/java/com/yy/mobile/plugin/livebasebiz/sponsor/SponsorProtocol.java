/*
 * Defines the binary messages for one feature. Every message shares max type 9546 and is told
 * apart by its min type, 1 to 11. Each class writes its public fields in a fixed order into a Pack
 * in toString(ByteString). The response and unicast classes read them back in the same order with
 * Unpack in unString(ByteString), so the two methods of a class must list fields identically.
 * registerProtocols passes all eleven message classes to ProtosMapper.add in a single call.
 */
package com.yy.mobile.plugin.livebasebiz.sponsor;

import com.yy.mobile.yyprotocol.core.ByteString;
import com.yy.mobile.yyprotocol.core.MarshalContainer;
import com.yy.mobile.yyprotocol.core.Pack;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.yy.mobile.yyprotocol.core.UnmarshalContainer;
import com.yy.mobile.yyprotocol.core.Unpack;
import com.garvato.core.ent.ProtosMapper;
import com.garvato.core.ent.protos.EntProtocolAdapter;

import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

public class SponsorProtocol {



    /**
     * Lists all eleven message classes in one call; a new message class defined here must also be
     * added to this list, or it stays out of the ProtosMapper set.
     */
    public static void registerProtocols() {
        ProtosMapper.add(
                QuerySponsorInfoReq.class,
                QuerySponsorInfoRsp.class,
                SetSponsorInfoReq.class,
                SetSponsorInfoRsp.class,
                CancelSponsorReq.class,
                CancelSponsorRsp.class,
                SetSponsorAutoPlayReq.class,
                SetSponsorAutoPlayRsp.class,
                AddSponsorReq.class,
                AddSponsorRsp.class,
                SponsorInfoUnicast.class
        );
    }


    /**
     * One max type is shared by every message in this file, so only the min type separates a
     * request from its response.
     */
    public static final class MsgMaxType {
        public static final Uint32 MSG_MAX_TYPE_GOLD_MASTER = new Uint32(9546);  // 金主入口
    }

    /**
     * Min types pair up: each odd value 1, 3, 5, 7 and 9 is a request, the even value after it is
     * that request's response, and 11 is the unicast with no request partner.
     */
    public static class MsgMinType {
        public static final Uint32 QUERY_PLAY_SET_INFO_REQ = new Uint32(1); // 查询金主信息
        public static final Uint32 QUERY_PLAY_SET_INFO_RSP = new Uint32(2);
        public static final Uint32 UPDATE_PLAY_SET_INFO_REQ = new Uint32(3);
        public static final Uint32 UPDATE_PLAY_SET_INFO_RSP = new Uint32(4);
        public static final Uint32 CANCEL_PLAY_REQ = new Uint32(5);
        public static final Uint32 CANCEL_PLAY_RSP = new Uint32(6);
        public static final Uint32 UPDATE_PLAY_AUTO_REQ = new Uint32(7);
        public static final Uint32 UPDATE_PLAY_AUTO_RSP = new Uint32(8);
        public static final Uint32 ADD_GOLD_MASTER_REQ = new Uint32(9);
        public static final Uint32 ADD_GOLD_MASTER_RSP = new Uint32(10);
        public static final Uint32 ON_GOLD_MASTER_UNICAST = new Uint32(11);
    }

    /**
     * 查询金主信息请求
     */
    public static class QuerySponsorInfoReq extends EntProtocolAdapter {
        public QuerySponsorInfoReq() {
            super(MsgMaxType.MSG_MAX_TYPE_GOLD_MASTER, MsgMinType.QUERY_PLAY_SET_INFO_REQ);
        }

        /**
         * The map is the whole payload of this request; it is created empty rather than left null
         * so marshalMapStringString always receives a map.
         */
        public Map<String, String> extendInfo = new HashMap<String, String>();

        @Override
        public void toString(ByteString byteString) {
            // Builds the bytes in a fresh Pack, then copies them into the caller's ByteString with
            // setBytes; this request overrides no unString, so it only serializes.
            Pack p = new Pack();
            MarshalContainer.marshalMapStringString(p, extendInfo);
            byteString.setBytes(p.toBytes());
        }

        @Override
        public String toString() {
            return "SponsorInfoReq{" +
                    "extendInfo=" + extendInfo +
                    '}';
        }
    }

    /**
     * 查询金主信息
     */
    public static class QuerySponsorInfoRsp extends EntProtocolAdapter {
        public QuerySponsorInfoRsp() {
            super(MsgMaxType.MSG_MAX_TYPE_GOLD_MASTER, MsgMinType.QUERY_PLAY_SET_INFO_RSP);
        }

        /**
         * The Uint32 and String fields start null and are filled only by unString; reading them
         * before a response has been decoded gives null.
         */
        public Uint32 result;
        public Uint32 topCid;
        public Uint32 subCid;
        public Uint32 aUid;
        public Uint32 fieldType;
        public Uint32 investorId;
        public String investorName;
        public Uint32 seatType;
        public Uint32 num;
        public Uint32 showNum;
        public Uint32 status;
        public Uint32 autoOpen;
        public Uint32 giftId;
        public String giftUrl;
        public String giftName;
        /**
         * investorTitle holds a list of Uint32-keyed string maps; it is initialized here because
         * unString passes this existing instance to the unmarshal call instead of assigning a new
         * one.
         */
        public Vector<Map<Uint32, String>> investorTitle = new Vector<Map<Uint32, String>>();
        public Map<String, String> extendInfo = new HashMap<String, String>();

        @Override
        public void toString(ByteString byteString) {
            // The push order is the wire layout: twelve Uint32 values and three strings
            // interleaved, then the list of maps and the string map last; unString pops in exactly
            // this sequence.
            Pack p = new Pack();
            p.push(result);
            p.push(topCid);
            p.push(subCid);
            p.push(aUid);
            p.push(fieldType);
            p.push(investorId);
            p.push(investorName);
            p.push(seatType);
            p.push(num);
            p.push(showNum);
            p.push(status);
            p.push(autoOpen);
            p.push(giftId);
            p.push(giftUrl);
            p.push(giftName);
            MarshalContainer.marshalColMapUint32String(p, investorTitle);
            MarshalContainer.marshalMapStringString(p, extendInfo);
            byteString.setBytes(p.toBytes());
        }

        @Override
        public void unString(ByteString byteString) {
            // Each pop consumes the next bytes of the buffer, so reading one field out of order or
            // with the wrong type shifts every later field; the sequence here mirrors
            // toString(ByteString) field by field.
            Unpack u = new Unpack(byteString.getBytes());
            result = u.popUint32();
            topCid = u.popUint32();
            subCid = u.popUint32();
            aUid = u.popUint32();
            fieldType = u.popUint32();
            investorId = u.popUint32();
            investorName = u.popString();
            seatType = u.popUint32();
            num = u.popUint32();
            showNum = u.popUint32();
            status = u.popUint32();
            autoOpen = u.popUint32();
            giftId = u.popUint32();
            giftUrl = u.popString();
            giftName = u.popString();
            // The two containers are read last, investorTitle before extendInfo, matching the
            // marshal order above.
            UnmarshalContainer.unmarshalColMapUint32String(u, investorTitle);
            UnmarshalContainer.unmarshalMapStringString(u, extendInfo);
        }

        @Override
        public String toString() {
            return "SponsorInfoRsp{" +
                    "result=" + result +
                    ", topCid=" + topCid +
                    ", subCid=" + subCid +
                    ", aUid=" + aUid +
                    ", fieldType=" + fieldType +
                    ", investorId=" + investorId +
                    ", investorName='" + investorName + '\'' +
                    ", seatType=" + seatType +
                    ", num=" + num +
                    ", showNum=" + showNum +
                    ", status=" + status +
                    ", autoOpen=" + autoOpen +
                    ", giftId=" + giftId +
                    ", giftUrl='" + giftUrl + '\'' +
                    ", giftName='" + giftName + '\'' +
                    ", investorTitle=" + investorTitle +
                    ", extendInfo=" + extendInfo +
                    '}';
        }
    }

    /**
     * 更新金主信息
     */
    public static class SetSponsorInfoReq extends EntProtocolAdapter {
        public SetSponsorInfoReq() {
            super(MsgMaxType.MSG_MAX_TYPE_GOLD_MASTER, MsgMinType.UPDATE_PLAY_SET_INFO_REQ);
        }

        /**
         * These eight settings are the same fields, with the same names, that QuerySponsorInfoRsp
         * returns, so a queried state can be copied into this request and sent back changed.
         */
        public Uint32 fieldType;
        public Uint32 investorId;
        public Uint32 seatType;
        public Uint32 num;
        public Uint32 showNum;
        public Uint32 status;
        public Uint32 autoOpen;
        public Uint32 giftId;
        public Map<String, String> extendInfo = new HashMap<String, String>();

        @Override
        public void toString(ByteString byteString) {
            // Writes the eight Uint32 settings and then the map; this request overrides no
            // unString, so it is only ever encoded.
            Pack p = new Pack();
            p.push(fieldType);
            p.push(investorId);
            p.push(seatType);
            p.push(num);
            p.push(showNum);
            p.push(status);
            p.push(autoOpen);
            p.push(giftId);
            MarshalContainer.marshalMapStringString(p, extendInfo);
            byteString.setBytes(p.toBytes());
        }

        @Override
        public String toString() {
            return "SetSponsorInfoReq{" +
                    "fieldType=" + fieldType +
                    ", investorId=" + investorId +
                    ", seatType=" + seatType +
                    ", num=" + num +
                    ", showNum=" + showNum +
                    ", status=" + status +
                    ", autoOpen=" + autoOpen +
                    ", giftId=" + giftId +
                    ", extendInfo=" + extendInfo +
                    '}';
        }
    }


    /**
     * Response to SetSponsorInfoReq with a result code followed by the string map, the same
     * two-field layout used by CancelSponsorRsp, SetSponsorAutoPlayRsp and AddSponsorRsp.
     */
    public static class SetSponsorInfoRsp extends EntProtocolAdapter {

        public SetSponsorInfoRsp() {
            super(MsgMaxType.MSG_MAX_TYPE_GOLD_MASTER, MsgMinType.UPDATE_PLAY_SET_INFO_RSP);
        }

        public Uint32 result;
        public Map<String, String> extendInfo = new HashMap<String, String>();

        @Override
        public void toString(ByteString byteString) {
            // result goes first and the map second, the only order unString below can decode.
            Pack p = new Pack();
            p.push(result);
            MarshalContainer.marshalMapStringString(p, extendInfo);
            byteString.setBytes(p.toBytes());
        }

        @Override
        public void unString(ByteString byteString) {
            // Pops result before the map, mirroring toString(ByteString); extendInfo is filled in
            // place, so it must stay non-null.
            Unpack u = new Unpack(byteString.getBytes());
            result = u.popUint32();
            UnmarshalContainer.unmarshalMapStringString(u, extendInfo);
        }

        @Override
        public String toString() {
            return "SetSponsorInfoRsp{" +
                    "result=" + result +
                    ", extendInfo=" + extendInfo +
                    '}';
        }
    }

    /**
     * 取消排麦
     */
    public static class CancelSponsorReq extends EntProtocolAdapter {
        public CancelSponsorReq() {
            super(MsgMaxType.MSG_MAX_TYPE_GOLD_MASTER, MsgMinType.CANCEL_PLAY_REQ);
        }

        /**
         * As with the query request, the payload is only this map, and it starts empty so
         * marshalling never sees null.
         */
        public Map<String, String> extendInfo = new HashMap<String, String>();

        @Override
        public void toString(ByteString byteString) {
            // Encodes just the map; with no unString override this class is only sent, never
            // decoded.
            Pack p = new Pack();
            MarshalContainer.marshalMapStringString(p, extendInfo);
            byteString.setBytes(p.toBytes());
        }

        @Override
        public String toString() {
            return "CancelSponsorReq{" +
                    "extendInfo=" + extendInfo +
                    '}';
        }
    }

    public static class CancelSponsorRsp extends EntProtocolAdapter {
        public CancelSponsorRsp() {
            super(MsgMaxType.MSG_MAX_TYPE_GOLD_MASTER, MsgMinType.CANCEL_PLAY_RSP);
        }

        /**
         * result and extendInfo follow the shared response layout; result stays null until
         * unString runs.
         */
        public Uint32 result;
        public Map<String, String> extendInfo = new HashMap<String, String>();

        @Override
        public void toString(ByteString byteString) {
            Pack p = new Pack();
            p.push(result);
            MarshalContainer.marshalMapStringString(p, extendInfo);
            byteString.setBytes(p.toBytes());
        }

        @Override
        public void unString(ByteString byteString) {
            // Reads result, then fills extendInfo in place, in the same order that
            // toString(ByteString) writes them.
            Unpack u = new Unpack(byteString.getBytes());
            result = u.popUint32();
            UnmarshalContainer.unmarshalMapStringString(u, extendInfo);
        }

        @Override
        public String toString() {
            return "CancelSponsorRsp{" +
                    "result=" + result +
                    ", extendInfo=" + extendInfo +
                    '}';
        }
    }


    /**
     * Request under min type 7 whose payload is one Uint32 value followed by the string map.
     */
    public static class SetSponsorAutoPlayReq extends EntProtocolAdapter {

        public SetSponsorAutoPlayReq() {
            super(MsgMaxType.MSG_MAX_TYPE_GOLD_MASTER, MsgMinType.UPDATE_PLAY_AUTO_REQ);
        }

        /**
         * autoStatus is pushed before the map; if it is null when toString(ByteString) runs, that
         * null is what gets passed to Pack.push.
         */
        public Uint32 autoStatus;
        public Map<String, String> extendInfo = new HashMap<String, String>();

        @Override
        public void toString(ByteString byteString) {
            // Encodes autoStatus, then the map; the class is send-only, since it does not override
            // unString.
            Pack p = new Pack();
            p.push(autoStatus);
            MarshalContainer.marshalMapStringString(p, extendInfo);
            byteString.setBytes(p.toBytes());
        }

        @Override
        public String toString() {
            return "SetSponsorAutoPlayReq{" +
                    "autoStatus=" + autoStatus +
                    "extendInfo=" + extendInfo +
                    '}';
        }
    }

    public static class SetSponsorAutoPlayRsp extends EntProtocolAdapter {

        public SetSponsorAutoPlayRsp() {
            super(MsgMaxType.MSG_MAX_TYPE_GOLD_MASTER, MsgMinType.UPDATE_PLAY_AUTO_RSP);
        }

        /**
         * Response under min type 8 with the shared layout of a result code followed by the string
         * map.
         */
        public Uint32 result;
        public Map<String, String> extendInfo = new HashMap<String, String>();

        @Override
        public void toString(ByteString byteString) {
            Pack p = new Pack();
            p.push(result);
            MarshalContainer.marshalMapStringString(p, extendInfo);
            byteString.setBytes(p.toBytes());
        }

        @Override
        public void unString(ByteString byteString) {
            // Decodes result and then the map, mirroring the encoder above; a change to one method
            // must be made to the other.
            Unpack u = new Unpack(byteString.getBytes());
            result = u.popUint32();
            UnmarshalContainer.unmarshalMapStringString(u, extendInfo);
        }

        @Override
        public String toString() {
            return "SetSponsorAutoPlayRsp{" +
                    "result=" + result +
                    ", extendInfo=" + extendInfo +
                    '}';
        }
    }


    /**
     * 添加金主
     */
    public static class AddSponsorReq extends EntProtocolAdapter {
        public AddSponsorReq() {
            super(MsgMaxType.MSG_MAX_TYPE_GOLD_MASTER, MsgMinType.ADD_GOLD_MASTER_REQ);
        }

        /**
         * The single Uint32 this request carries ahead of the map; it must be set before
         * toString(ByteString) is called.
         */
        public Uint32 uid;
        public Map<String, String> extendInfo = new HashMap<String, String>();

        @Override
        public void toString(ByteString byteString) {
            // Writes uid and then the map; there is no unString, so this message is only encoded.
            Pack p = new Pack();
            p.push(uid);
            MarshalContainer.marshalMapStringString(p, extendInfo);
            byteString.setBytes(p.toBytes());
        }

        @Override
        public String toString() {
            return "AddSponsorReq{" +
                    "uid=" + uid +
                    "extendInfo=" + extendInfo +
                    '}';
        }
    }

    public static class AddSponsorRsp extends EntProtocolAdapter {
        public AddSponsorRsp() {
            super(MsgMaxType.MSG_MAX_TYPE_GOLD_MASTER, MsgMinType.ADD_GOLD_MASTER_RSP);
        }

        /**
         * Reply under min type 10, decoded into the same two fields as the other responses.
         */
        public Uint32 result;
        public Map<String, String> extendInfo = new HashMap<String, String>();

        @Override
        public void toString(ByteString byteString) {
            Pack p = new Pack();
            p.push(result);
            MarshalContainer.marshalMapStringString(p, extendInfo);
            byteString.setBytes(p.toBytes());
        }

        @Override
        public void unString(ByteString byteString) {
            // Pops result first and then fills extendInfo in place, in the order written by
            // toString(ByteString).
            Unpack u = new Unpack(byteString.getBytes());
            result = u.popUint32();
            UnmarshalContainer.unmarshalMapStringString(u, extendInfo);
        }

        @Override
        public String toString() {
            return "AddSponsorRsp{" +
                    "result=" + result +
                    ", extendInfo=" + extendInfo +
                    '}';
        }
    }

    /**
     * 金主信息单播
     */
    public static class SponsorInfoUnicast extends EntProtocolAdapter {
        /**
         * Uses min type 11, the one message in this file with no matching request type; the other
         * side sends it unprompted and the client decodes it with unString.
         */
        public SponsorInfoUnicast() {
            super(MsgMaxType.MSG_MAX_TYPE_GOLD_MASTER, MsgMinType.ON_GOLD_MASTER_UNICAST);
        }

        public Uint32 topCid;// 当前直播cid
        public Uint32 subCid;// 当前直播cid
        public Uint32 aUid;// 主播uid
        public String aLogo;// 主播logo
        public String aNick;// 主播昵称
        public Uint32 uid;// 金主uid
        public String logo;// 金主logo
        public String nick;// 金主昵称
        public Uint32 investorId;// 头衔id
        public String investorName;// 头衔名称
        public String svgaUrl;// 移动端svgaUrl地址
        public String pcSvgaUrl;// pc端svgaUrl地址
        public Map<String, String> extendInfo = new HashMap<String, String>();

        @Override
        public void toString(ByteString byteString) {
            // Wire order: three Uint32 values, two strings, a Uint32, two strings, a Uint32, three
            // strings, then the map; unString must follow this order exactly.
            Pack p = new Pack();
            p.push(topCid);
            p.push(subCid);
            p.push(aUid);
            p.push(aLogo);
            p.push(aNick);
            p.push(uid);
            p.push(logo);
            p.push(nick);
            p.push(investorId);
            p.push(investorName);
            p.push(svgaUrl);
            p.push(pcSvgaUrl);
            MarshalContainer.marshalMapStringString(p, extendInfo);
            byteString.setBytes(p.toBytes());
        }

        @Override
        public void unString(ByteString byteString) {
            // Mirrors the encoder pop by pop: the Uint32 and string reads interleave exactly as
            // the pushes do, so reordering any line corrupts every field after it.
            Unpack u = new Unpack(byteString.getBytes());
            topCid = u.popUint32();
            subCid = u.popUint32();
            aUid = u.popUint32();
            aLogo = u.popString();
            aNick = u.popString();
            uid = u.popUint32();
            logo = u.popString();
            nick = u.popString();
            investorId = u.popUint32();
            investorName = u.popString();
            svgaUrl = u.popString();
            pcSvgaUrl = u.popString();
            // The map comes last and is filled in place, so extendInfo must not be replaced with
            // null before decoding.
            UnmarshalContainer.unmarshalMapStringString(u, extendInfo);
        }

        @Override
        public String toString() {
            return "SponsorInfoUnicast{" +
                    "topCid=" + topCid +
                    ", subCid=" + subCid +
                    ", aUid=" + aUid +
                    ", aLogo='" + aLogo + '\'' +
                    ", aNick='" + aNick + '\'' +
                    ", uid=" + uid +
                    ", logo='" + logo + '\'' +
                    ", nick='" + nick + '\'' +
                    ", investorId=" + investorId +
                    ", investorName='" + investorName + '\'' +
                    ", svgaUrl='" + svgaUrl + '\'' +
                    ", pcSvgaUrl='" + pcSvgaUrl + '\'' +
                    ", extendInfo=" + extendInfo +
                    '}';
        }
    }

}
