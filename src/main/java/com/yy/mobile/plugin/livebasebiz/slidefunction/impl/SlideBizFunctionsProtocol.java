/*
 * Defines the slide business query messages under max type 171, with min type 1 for the request
 * and 2 for the reply. registerProtocols adds both classes to ProtosMapper. The request packs all
 * its parameters as one JSON string. The reply pops one string and parses it into Response,
 * leaving response null if parsing fails.
 */
package com.yy.mobile.plugin.livebasebiz.slidefunction.impl;

import com.yy.mobile.livebizwrapper.slidefunction.SlideBizInfo;
import com.yy.mobile.util.DontProguardClass;
import com.yy.mobile.util.json.JsonParser;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.yyprotocol.core.ByteString;
import com.yy.mobile.yyprotocol.core.Pack;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.yy.mobile.yyprotocol.core.Unpack;
import com.garvato.core.ent.ProtosMapper;
import com.garvato.core.ent.protos.EntProtocolAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class SlideBizFunctionsProtocol {
    private static final String TAG = "SlideBizFunctionsProtocol";

    public static void registerProtocols() {
        ProtosMapper.add(QuerySlideBizReq.class,
                QuerySlideBizRsp.class
        );
    }

    public static final class MsgMaxType {
        public static final Uint32 MSG_MAX_TYPE_SLIDE_BIZ = new Uint32(0xab);// 171
    }

    public static class MsgMinType {
        public static final Uint32 QUERY_SLIDE_BIZ_REQ = new Uint32(1);
        public static final Uint32 QUERY_SLIDE_BIZ_RSP = new Uint32(2);
    }

    public static class QuerySlideBizReq extends EntProtocolAdapter {
        public Uint32 topCid;
        public Uint32 subCid;
        public Uint32 pf;
        public String version;
        public String moduleFlag;
        public Map<String, String> extendInfo;

        public QuerySlideBizReq() {
            super(MsgMaxType.MSG_MAX_TYPE_SLIDE_BIZ, MsgMinType.QUERY_SLIDE_BIZ_REQ);
            // moduleFlag defaults to empty. extendInfo starts empty and is never written into the
            // packed request.
            moduleFlag = "";
            extendInfo = new HashMap<String, String>();
        }

        @Override
        public void toString(ByteString bs) {
            Pack pack = new Pack();

            // 请求参数以json字符串形式打包
            String jsonStr = "{\"topCid\":" + topCid + ",\"subCid\":" + subCid + ",\"version\":\"" + version + "\",\"pf\": 2,\"moduleFlag\":\""+moduleFlag+"\"}";
            		
            // The JSON is built by concatenation: topCid, subCid, version and moduleFlag come from
            // the fields, while "pf" is always the literal 2, whatever the pf field holds.
            pack.push(jsonStr);
            bs.setBytes(pack.toBytes());
        }

    }

    public static class QuerySlideBizRsp extends EntProtocolAdapter {

        public Response response;
        private String resJsonStr;

        public QuerySlideBizRsp() {
            super(MsgMaxType.MSG_MAX_TYPE_SLIDE_BIZ, MsgMinType.QUERY_SLIDE_BIZ_RSP);
        }

        @Override
        public void unString(ByteString bs) {
            Unpack unpack = new Unpack(bs.getBytes());

            // The whole reply body is a single packed string.
            resJsonStr = unpack.popString();
            try {
                // If parsing fails, response stays null, which onProtocolSuccess treats as no
                // update.
                response = JsonParser.parseJsonObject(resJsonStr, Response.class);
            } catch (Exception e) {
                MLog.info(TAG, "parser QuerySlideBizRsp response error", e);
            }
            MLog.debug(TAG, "QuerySlideBizRsp :" + resJsonStr);
        }

        @DontProguardClass
        public static class Response implements Serializable {
            private static final long serialVersionUID = -3969135135413882472L;
            /**
             * Only 0 is treated as success by onProtocolSuccess.
             */
            public int result;
            public String msg;
            public ArrayList<SlideBizInfo> infos;

        }

    }

}
