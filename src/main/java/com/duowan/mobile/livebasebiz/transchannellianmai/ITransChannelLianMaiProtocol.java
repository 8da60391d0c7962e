/*
 * Wire messages for cross-channel co-streaming. Each request or response extends
 * EntProtocolAdapter with the shared max type and its own min type, and writes its fields into a
 * Pack in toString(ByteString). Most also read those fields back from an Unpack in unString, in
 * the same order. Anchor entries use TransLianMaiAnchorInfo as a nested record, and invite switch
 * settings travel as a count-prefixed map that two private helpers write and read.
 * registerProtocols passes every message class to ProtosMapper.
 */
package com.duowan.mobile.livebasebiz.transchannellianmai;

import com.garvato.core.ent.ProtosMapper;
import com.garvato.core.ent.protos.EntProtocolAdapter;
import com.yy.mobile.yyprotocol.core.ByteString;
import com.yy.mobile.yyprotocol.core.Marshallable;
import com.yy.mobile.yyprotocol.core.Pack;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.yy.mobile.yyprotocol.core.Uint8;
import com.yy.mobile.yyprotocol.core.UnmarshalContainer;
import com.yy.mobile.yyprotocol.core.Unpack;

import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

/**
 * 跨频道连麦（一起播）的协议
 */
public class ITransChannelLianMaiProtocol {

    /**
     * Passes all ten message classes to the mapper in one call. A message class added below
     * belongs in this list too.
     */
    public static void registerProtocols() {
        ProtosMapper.add(
                TransChannelLianMaiInviteListReq.class,
                TransChannelLianMaiInviteListRsp.class,
                TransChannelLianMaiGetInviteSwitchReq.class,
                TransChannelLianMaiGetInviteSwitchRsp.class,
                TransChannelLianMaiInviteSetSwitchReq.class,
                TransChannelLianMaiAuthReq.class,
                TransChannelLianMaiAuthRsp.class,
                TransChannelLianMaiSearchAnchorReq.class,
                TransChannelLianMaiSearchAnchorRsp.class,
                TransChannelLianMaiAnchorListReq.class);
    }

    /**
     * Every message in this file uses this one max type, and the min types below tell them apart.
     */
    public static final class MsgMaxType {
        public static final Uint32 MSG_MAX_TRANS_CHANNEL_LIANMAI = new Uint32(9530);
    }

    /**
     * Each min value is used by exactly one message class constructor, and requests and responses
     * get separate values.
     */
    public static final class MsgMinType {
        public static final Uint32 MSG_MIN_TRANS_CHANNEL_LIANMAI_TARGET_LIST_REQ = new Uint32(1);
        public static final Uint32 MSG_MIN_TRANS_CHANNEL_LIANMAI_TARGET_LIST_RSP = new Uint32(2);
        public static final Uint32 MSG_MIN_TRANS_CHANNEL_LIANMAI_GET_INVITE_SWITCH_REQ = new Uint32(3);
        public static final Uint32 MSG_MIN_TRANS_CHANNEL_LIANMAI_GET_INVITE_SWITCH_RSP = new Uint32(4);
        public static final Uint32 MSG_MIN_TRANS_CHANNEL_LIANMAI_SET_INVITE_SWITCH_REQ = new Uint32(5);
        public static final Uint32 MSG_MIN_TRANS_CHANNEL_LIANMAI_AUTH_REQ = new Uint32(7);
        public static final Uint32 MSG_MIN_TRANS_CHANNEL_LIANMAI_AUTH_RSP = new Uint32(8);
        public static final Uint32 MSG_MIN_TRANS_CHANNEL_LIANMAI_SEARCH_ANCHOR_REQ = new Uint32(9);
        public static final Uint32 MSG_MIN_TRANS_CHANNEL_LIANMAI_SEARCH_ANCHOR_RSP = new Uint32(10);
        public static final Uint32 MSG_MIN_TRANS_CHANNEL_LIANMAI_ANCHOR_LIST_REQ = new Uint32(11);
    }

    /**
     * 邀请开关的类型
     */
    public static final class TransChannelLianMaiInviteSwitchType {
        public static final Uint8 ALLOW_ALL = new Uint8(1);
        public static final Uint8 ONLY_ALLOW_FRIEND = new Uint8(2);
    }

    /**
     * 可邀请的主播
     */
    public static class TransLianMaiAnchorInfo implements Marshallable {
        /**
         * The fields default to zero and empty strings, so a record that was never decoded still
         * marshals without null fields.
         */
        public Uint32 uid = new Uint32(0);
        public Uint32 topCid = new Uint32(0);
        public Uint32 subCid = new Uint32(0);
        public Uint8 status = new Uint8(0);   // 0: 可邀请
        public String name = "";
        public String logoUrl = "";

        /**
         * The field order here is the wire layout. unmarshall must read the same six fields in
         * exactly this order, or every later field is misread.
         */
        @Override
        public void marshall(Pack pack) {
            pack.push(uid);
            pack.push(topCid);
            pack.push(subCid);
            pack.push(status);
            pack.push(name);
            pack.push(logoUrl);
        }

        @Override
        public void unmarshall(Unpack unpack) {
            uid = unpack.popUint32();
            topCid = unpack.popUint32();
            subCid = unpack.popUint32();
            status = unpack.popUint8();
            name = unpack.popString();
            logoUrl = unpack.popString();
        }

        @Override
        public String toString() {
            // The text leaves out logoUrl.
            return "TransLianMaiAnchorInfo{uid=" + uid + ", topCid=" + topCid + ", subCid=" + subCid
                    + ", status=" + status + ", name=" + name + "}";
        }
    }

    /**
     * 邀请列表
     */
    public static class TransChannelLianMaiInviteListReq extends EntProtocolAdapter {
        public Uint8 type = new Uint8(0);
        public Uint32 pageIndex = new Uint32(0);
        public Uint32 pageSize = new Uint32(0);

        public TransChannelLianMaiInviteListReq() {
            // Passing the max and min types to the adapter is what ties this class to its message
            // id.
            super(MsgMaxType.MSG_MAX_TRANS_CHANNEL_LIANMAI, MsgMinType.MSG_MIN_TRANS_CHANNEL_LIANMAI_TARGET_LIST_REQ);
        }

        @Override
        public void toString(ByteString bs) {
            // The body is one Uint8 followed by two Uint32 values: type, pageIndex, pageSize. For
            // example, type 0 with page 2 and size 20 packs as 0, 2, 20, and unString reads them
            // back in that order.
            Pack pak = new Pack();
            pak.push(type);
            pak.push(pageIndex);
            pak.push(pageSize);
            bs.setBytes(pak.toBytes());
        }

        @Override
        public void unString(ByteString bs) {
            Unpack unpack = new Unpack(bs.getBytes());
            type = unpack.popUint8();
            pageIndex = unpack.popUint32();
            pageSize = unpack.popUint32();
        }
    }

    public static class TransChannelLianMaiInviteListRsp extends EntProtocolAdapter {
        public Uint32 result = new Uint32(0);
        public Uint8 type = new Uint8(0);
        public Uint32 pageIndex = new Uint32(0);
        /**
         * totalNum is a separate field from the list. It is carried as is and is not checked
         * against the number of entries.
         */
        public Uint32 totalNum = new Uint32(0);
        public Vector<TransLianMaiAnchorInfo> list = new Vector<>();

        public TransChannelLianMaiInviteListRsp() {
            super(MsgMaxType.MSG_MAX_TRANS_CHANNEL_LIANMAI, MsgMinType.MSG_MIN_TRANS_CHANNEL_LIANMAI_TARGET_LIST_RSP);
        }

        @Override
        public void toString(ByteString bs) {
            Pack pak = new Pack();
            pak.push(result);
            pak.push(type);
            pak.push(pageIndex);
            pak.push(totalNum);
            // The count goes out as a Uint32 ahead of the entries, so a reader knows how many
            // anchor records follow. An empty list writes only the count 0.
            pak.push(new Uint32(list.size()));
            for (TransLianMaiAnchorInfo info : list) {
                info.marshall(pak);
            }
            bs.setBytes(pak.toBytes());
        }

        @Override
        public void unString(ByteString bs) {
            Unpack unpack = new Unpack(bs.getBytes());
            result = unpack.popUint32();
            type = unpack.popUint8();
            pageIndex = unpack.popUint32();
            totalNum = unpack.popUint32();
            // Clearing first keeps entries from an earlier decode out of a reused response object.
            list.clear();
            UnmarshalContainer.unmarshalColMarshallable(unpack, list, TransLianMaiAnchorInfo.class);
        }

        @Override
        public String toString() {
            return "TransChannelLianMaiInviteListRsp{result=" + result + ", type=" + type + ", pageIndex=" + pageIndex
                    + ", totalNum=" + totalNum + ", list=" + list + "}";
        }
    }

    /**
     * 查询邀请开关
     */
    public static class TransChannelLianMaiGetInviteSwitchReq extends EntProtocolAdapter {

        public TransChannelLianMaiGetInviteSwitchReq() {
            super(MsgMaxType.MSG_MAX_TRANS_CHANNEL_LIANMAI, MsgMinType.MSG_MIN_TRANS_CHANNEL_LIANMAI_GET_INVITE_SWITCH_REQ);
        }

        @Override
        public void toString(ByteString bs) {
            // The request has no fields, so its body is an empty Pack.
            bs.setBytes(new Pack().toBytes());
        }
    }

    public static class TransChannelLianMaiGetInviteSwitchRsp extends EntProtocolAdapter {
        public Uint32 result = new Uint32(0);
        public Map<Uint8, Uint32> switchMap = new HashMap<>();

        public TransChannelLianMaiGetInviteSwitchRsp() {
            super(MsgMaxType.MSG_MAX_TRANS_CHANNEL_LIANMAI, MsgMinType.MSG_MIN_TRANS_CHANNEL_LIANMAI_GET_INVITE_SWITCH_RSP);
        }

        @Override
        public void toString(ByteString bs) {
            Pack pak = new Pack();
            pak.push(result);
            // The switch map follows result, in the same count-prefixed layout the set request
            // uses.
            pushSwitchMap(pak, switchMap);
            bs.setBytes(pak.toBytes());
        }

        @Override
        public void unString(ByteString bs) {
            Unpack unpack = new Unpack(bs.getBytes());
            result = unpack.popUint32();
            // Cleared before decoding, because popSwitchMap only adds entries and never removes
            // stale keys.
            switchMap.clear();
            popSwitchMap(unpack, switchMap);
        }

        @Override
        public String toString() {
            return "TransChannelLianMaiGetInviteSwitchRsp{result=" + result + ", switchMap=" + switchMap + "}";
        }
    }

    /**
     * 设置邀请开关
     */
    public static class TransChannelLianMaiInviteSetSwitchReq extends EntProtocolAdapter {
        public Map<Uint8, Uint32> switchTypeMap = new HashMap<>();

        public TransChannelLianMaiInviteSetSwitchReq() {
            super(MsgMaxType.MSG_MAX_TRANS_CHANNEL_LIANMAI, MsgMinType.MSG_MIN_TRANS_CHANNEL_LIANMAI_SET_INVITE_SWITCH_REQ);
        }

        @Override
        public void toString(ByteString bs) {
            Pack pak = new Pack();
            // The whole body is the switch map: a Uint32 count, then one Uint8 key and one Uint32
            // value per entry.
            pushSwitchMap(pak, switchTypeMap);
            bs.setBytes(pak.toBytes());
        }

        @Override
        public void unString(ByteString bs) {
            // Decoding mirrors toString above, since the body holds only the map.
            switchTypeMap.clear();
            popSwitchMap(new Unpack(bs.getBytes()), switchTypeMap);
        }
    }

    /**
     * 查询跨频道连麦权限
     */
    public static class TransChannelLianMaiAuthReq extends EntProtocolAdapter {

        public TransChannelLianMaiAuthReq() {
            super(MsgMaxType.MSG_MAX_TRANS_CHANNEL_LIANMAI, MsgMinType.MSG_MIN_TRANS_CHANNEL_LIANMAI_AUTH_REQ);
        }

        @Override
        public void toString(ByteString bs) {
            // Empty body, like the invite-switch query.
            bs.setBytes(new Pack().toBytes());
        }
    }

    public static class TransChannelLianMaiAuthRsp extends EntProtocolAdapter {
        public Uint32 result = new Uint32(0);
        public Uint32 authResultCode = new Uint32(0);

        public TransChannelLianMaiAuthRsp() {
            super(MsgMaxType.MSG_MAX_TRANS_CHANNEL_LIANMAI, MsgMinType.MSG_MIN_TRANS_CHANNEL_LIANMAI_AUTH_RSP);
        }

        @Override
        public void toString(ByteString bs) {
            Pack pak = new Pack();
            // result and authResultCode are two separate Uint32 values, written in that order.
            pak.push(result);
            pak.push(authResultCode);
            bs.setBytes(pak.toBytes());
        }

        @Override
        public void unString(ByteString bs) {
            Unpack unpack = new Unpack(bs.getBytes());
            result = unpack.popUint32();
            authResultCode = unpack.popUint32();
        }

        @Override
        public String toString() {
            return "TransChannelLianMaiAuthRsp{result=" + result + ", authResultCode=" + authResultCode + "}";
        }
    }

    /**
     * 按 YY 号搜索主播
     */
    public static class TransChannelLianMaiSearchAnchorReq extends EntProtocolAdapter {
        /**
         * yyNo is the only field and is sent as one Uint32.
         */
        public Uint32 yyNo = new Uint32(0);

        public TransChannelLianMaiSearchAnchorReq() {
            super(MsgMaxType.MSG_MAX_TRANS_CHANNEL_LIANMAI, MsgMinType.MSG_MIN_TRANS_CHANNEL_LIANMAI_SEARCH_ANCHOR_REQ);
        }

        @Override
        public void toString(ByteString bs) {
            Pack pak = new Pack();
            pak.push(yyNo);
            bs.setBytes(pak.toBytes());
        }

        @Override
        public void unString(ByteString bs) {
            // Reads the single Uint32 straight from a fresh Unpack.
            yyNo = new Unpack(bs.getBytes()).popUint32();
        }
    }

    public static class TransChannelLianMaiSearchAnchorRsp extends EntProtocolAdapter {
        public Uint32 result = new Uint32(0);
        public Uint32 searchResultCode = new Uint32(0);
        /**
         * Starts as an empty anchor record, so unString can fill it in place and toString can
         * always marshal it.
         */
        public TransLianMaiAnchorInfo anchorInfo = new TransLianMaiAnchorInfo();

        public TransChannelLianMaiSearchAnchorRsp() {
            super(MsgMaxType.MSG_MAX_TRANS_CHANNEL_LIANMAI, MsgMinType.MSG_MIN_TRANS_CHANNEL_LIANMAI_SEARCH_ANCHOR_RSP);
        }

        @Override
        public void toString(ByteString bs) {
            Pack pak = new Pack();
            pak.push(result);
            pak.push(searchResultCode);
            // The anchor record is embedded after the two codes using its own marshall order, not
            // as a count-prefixed list. Exactly one record is therefore always present in the
            // body.
            anchorInfo.marshall(pak);
            bs.setBytes(pak.toBytes());
        }

        @Override
        public void unString(ByteString bs) {
            Unpack unpack = new Unpack(bs.getBytes());
            result = unpack.popUint32();
            searchResultCode = unpack.popUint32();
            anchorInfo.unmarshall(unpack);
        }

        @Override
        public String toString() {
            return "TransChannelLianMaiSearchAnchorRsp{result=" + result + ", searchResultCode=" + searchResultCode
                    + ", anchorInfo=" + anchorInfo + "}";
        }
    }

    /**
     * 可邀请的好友主播列表
     */
    public static class TransChannelLianMaiAnchorListReq extends EntProtocolAdapter {
        public Uint8 type = new Uint8(0);
        public Uint32 pageIndex = new Uint32(0);
        public Uint32 pageSize = new Uint32(0);
        public Uint32 srcTerminal = new Uint32(0);
        public Uint32 anchorTerminal = new Uint32(0);
        public Uint32 filterSet = new Uint32(0);

        public TransChannelLianMaiAnchorListReq() {
            super(MsgMaxType.MSG_MAX_TRANS_CHANNEL_LIANMAI, MsgMinType.MSG_MIN_TRANS_CHANNEL_LIANMAI_ANCHOR_LIST_REQ);
        }

        @Override
        public void toString(ByteString bs) {
            // Six fields in a fixed order: a Uint8 type, then five Uint32 values. unString reads
            // them back in the same order.
            Pack pak = new Pack();
            pak.push(type);
            pak.push(pageIndex);
            pak.push(pageSize);
            pak.push(srcTerminal);
            pak.push(anchorTerminal);
            pak.push(filterSet);
            bs.setBytes(pak.toBytes());
        }

        @Override
        public void unString(ByteString bs) {
            Unpack unpack = new Unpack(bs.getBytes());
            type = unpack.popUint8();
            pageIndex = unpack.popUint32();
            pageSize = unpack.popUint32();
            srcTerminal = unpack.popUint32();
            anchorTerminal = unpack.popUint32();
            filterSet = unpack.popUint32();
        }

        @Override
        public String toString() {
            return "TransChannelLianMaiAnchorListReq{type=" + type + ", pageIndex=" + pageIndex + ", pageSize=" + pageSize
                    + ", srcTerminal=" + srcTerminal + ", anchorTerminal=" + anchorTerminal + ", filterSet=" + filterSet + "}";
        }
    }

    /**
     * Writes the entry count as a Uint32, then each key and value pair in the map's iteration
     * order. For a HashMap that order is not fixed, so the pairs may go out in any order. Example:
     * two entries give count 2, key, value, key, value.
     */
    private static void pushSwitchMap(Pack pak, Map<Uint8, Uint32> map) {
        pak.push(new Uint32(map.size()));
        for (Map.Entry<Uint8, Uint32> entry : map.entrySet()) {
            pak.push(entry.getKey());
            pak.push(entry.getValue());
        }
    }

    /**
     * Reads the Uint32 count into a long and loops that many times, putting each Uint8 key with
     * its Uint32 value. A count of 0 adds nothing, and a repeated key keeps the last value read.
     * The map is not cleared here, which is why both callers clear it first.
     */
    private static void popSwitchMap(Unpack unpack, Map<Uint8, Uint32> map) {
        for (long n = unpack.popUint32().longValue(); n > 0; n--) {
            map.put(unpack.popUint8(), unpack.popUint32());
        }
    }
}
