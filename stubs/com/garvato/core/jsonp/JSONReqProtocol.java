package com.garvato.core.jsonp;

import com.garvato.core.ent.protos.EntProtocolAdapter;
import com.yy.mobile.yyprotocol.core.ByteString;
import com.yy.mobile.yyprotocol.core.Pack;
import com.yy.mobile.yyprotocol.core.Uint32;

/** Stand-in for the host's JSONReqProtocol: an ent request whose body is a JSON header string. */
public class JSONReqProtocol extends EntProtocolAdapter {
    private final String jsonHeader;

    public JSONReqProtocol(Uint32 maxType, Uint32 minType, EntJSONPProtoHeader header) {
        super(maxType, minType);
        this.jsonHeader = header.toJson();
    }

    public String getJSONHeader() {
        return jsonHeader;
    }

    @Override
    public void toString(ByteString bs) {
        bs.setBytes(new Pack().push(jsonHeader).toBytes());
    }
}
