/*
 * Defines the plugin center's binary messages on the YY protocol library, each an
 * EntProtocolAdapter subclass identified by a max and min Uint32 type pair. registerProtocols
 * hands the three message classes to ProtosMapper. Responses decode in unString by popping fields
 * from an Unpack in the fixed order they sit in the payload. The banner request encodes its map in
 * toString. Because Unpack reads sequentially, the pop order in each unString must match the wire
 * layout exactly.
 */
package com.yy.mobile.plugin.livebasebiz.plugincenter.data;

import com.yy.mobile.yyprotocol.core.ByteString;
import com.yy.mobile.yyprotocol.core.MarshalContainer;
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

public class PluginCenterProtocol {

    /**
     * Registers the plugin-open response (MSG_MAX_PLUGINCENTER, min 1) and the banner request and
     * response (MSG_MAX_TYPE_TOP_BANNER, mins 3 and 4).
     */
    public static void registerProtocols() {
        ProtosMapper.add(PluginOpenRsp.class);
        ProtosMapper.add(PQueryPluginBannerReq.class);
        ProtosMapper.add(PQueryPluginBannerRsp.class);
    }

    public static final class MsgMaxType {
        public static final Uint32 MSG_MAX_PLUGINCENTER = new Uint32(0x2666);

        public static final Uint32 MSG_MAX_TYPE_TOP_BANNER = new Uint32(0x19);//25

    }

    public static class MsgMinType {
        public static final Uint32 PLUGINCENTER_OPEN_RSP = new Uint32(0x1);

        public static final Uint32 QUERY_PLUGIN_BANNER_REQ = new Uint32(0x3);

        public static final Uint32 QUERY_PLUGIN_BANNER_RESP = new Uint32(0x4);

    }


    /**
     * 插件推送Server返回
     */
    public static class PluginOpenRsp extends EntProtocolAdapter {

        public Uint32 topCid;
        public Uint32 subCid;
        public Uint32 pluginId;
        public String data;
        public HashMap<String, String> extendInfo;

        public PluginOpenRsp() {
            super(MsgMaxType.MSG_MAX_PLUGINCENTER, MsgMinType.PLUGINCENTER_OPEN_RSP);
            // The map is created up front so unString has a non-null map to fill.
            extendInfo = new HashMap<String, String>();
        }

        @Override
        public void unString(ByteString bytes) {
            // The wire order is three Uint32 ids, then a string, then a string-to-string map.
            // Moving any pop would misread every field after it.
            Unpack up = new Unpack(bytes.getBytes());
            this.topCid = up.popUint32();
            this.subCid = up.popUint32();
            this.pluginId = up.popUint32();
            this.data = up.popString();
            UnmarshalContainer.unmarshalMapStringString(up, extendInfo);
        }

    }

    /**
     * 获取顶部的轮播条
     */
    public static class PQueryPluginBannerReq extends EntProtocolAdapter {
        public HashMap<String, String> extendInfo;

        public PQueryPluginBannerReq() {
            // Shares its max type with PQueryPluginBannerRsp and differs only in the min type, 3
            // against 4.
            super(MsgMaxType.MSG_MAX_TYPE_TOP_BANNER, MsgMinType.QUERY_PLUGIN_BANNER_REQ);
            extendInfo = new HashMap<String, String>();
        }


        @Override
        public void toString(ByteString bs) {
            // The payload is only extendInfo, so callers must fill that map before the message is
            // sent.
            Pack p = new Pack();
            MarshalContainer.marshalMapStringString(p, extendInfo);
            bs.setBytes(p.toBytes());
        }

        @Override
        public void unString(ByteString bytes) {
            Unpack up = new Unpack(bytes.getBytes());
            // Mirrors toString by reading back the single map.
            UnmarshalContainer.unmarshalMapStringString(up, extendInfo);
        }

    }

    public static class PQueryPluginBannerRsp extends EntProtocolAdapter {

        public Uint32 result;
        public List<Map<String, String>> bannerInfo;
        public HashMap<String, String> extendInfo;

        public PQueryPluginBannerRsp() {
            super(MsgMaxType.MSG_MAX_TYPE_TOP_BANNER, MsgMinType.QUERY_PLUGIN_BANNER_RESP);
            // These defaults keep every field non-null before unString has run.
            result = new Uint32(0);
            bannerInfo = new ArrayList<Map<String, String>>();
            extendInfo = new HashMap<String, String>();
        }

        @Override
        public void unString(ByteString bytes) {
            Unpack up = new Unpack(bytes.getBytes());
            this.result = up.popUint32();
            // bannerInfo receives a collection of string maps. It is read after the result code
            // and before extendInfo, matching the payload order.
            UnmarshalContainer.unmarshalColMapStringString(up, bannerInfo);
            UnmarshalContainer.unmarshalMapStringString(up, extendInfo);
        }

    }
}
