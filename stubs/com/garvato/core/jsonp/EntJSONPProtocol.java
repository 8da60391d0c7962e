package com.garvato.core.jsonp;

import com.garvato.core.ent.protos.EntProtocolAdapter;
import com.yy.mobile.yyprotocol.core.ByteString;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.yy.mobile.yyprotocol.core.Unpack;

/** Stand-in for the host's EntJSONPProtocol: the mobile transcode JSONP request and reply (type numbers of this stand-in). */
public class EntJSONPProtocol {

    public static class MsgMaxType {
        public static final Uint32 MSG_MAX_MOB_TRANS_JSONP = new Uint32(9107);
    }

    public static class MsgMinType {
        public static final Uint32 JSONP_MOB_TRANS_CODE_REQUEST = new Uint32(1);
        public static final Uint32 JSONP_MOB_TRANS_CODE_RESPONSE = new Uint32(2);
    }

    public static class MobTranscodeJSONPReq extends JSONReqProtocol {
        public MobTranscodeJSONPReq(EntJSONPProtoHeader header, Object data) {
            super(MsgMaxType.MSG_MAX_MOB_TRANS_JSONP, MsgMinType.JSONP_MOB_TRANS_CODE_REQUEST, withData(header, data));
        }

        private static EntJSONPProtoHeader withData(EntJSONPProtoHeader header, Object data) {
            header.setData(data);
            return header;
        }
    }

    public static class MobTranscodeJSONPRsp extends EntProtocolAdapter {
        private String jsonHeader;

        public MobTranscodeJSONPRsp() {
            super(MsgMaxType.MSG_MAX_MOB_TRANS_JSONP, MsgMinType.JSONP_MOB_TRANS_CODE_RESPONSE);
        }

        public String getJSONHeader() {
            return jsonHeader;
        }

        @Override
        public void unString(ByteString bs) {
            jsonHeader = new Unpack(bs.getBytes()).popString();
        }
    }
}
