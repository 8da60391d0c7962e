/*
 * Defines the message IDs and byte layouts for a year-ceremony config request and its response.
 * Both classes share one max type and differ only by min type. The request marshals just its
 * extendInfo string map into the ByteString. The response reads three uint32 values and two string
 * maps back in a fixed order. registerProtocols hands the request and response classes to
 * ProtosMapper as a pair.
 */
package com.yy.mobile.plugin.livebasebiz.annualfestival

import com.yy.mobile.yyprotocol.core.ByteString
import com.yy.mobile.yyprotocol.core.MarshalContainer
import com.yy.mobile.yyprotocol.core.Pack
import com.yy.mobile.yyprotocol.core.Uint32
import com.yy.mobile.yyprotocol.core.UnmarshalContainer
import com.yy.mobile.yyprotocol.core.Unpack
import com.garvato.core.ent.ProtosMapper
import com.garvato.core.ent.protos.EntProtocolAdapter

class YearCeremonyProtocol {
    object MsgMaxType {
        val MSG_MAX_YEAR_CEREMONY = Uint32(2013)
    }

    object MsgMinType {
        val YEAR_CEREMONY_CONFIG_REQ: Uint32 = Uint32(1303)
        val YEAR_CEREMONY_CONFIG_RSP: Uint32 = Uint32(1304)
    }

    class PYearCeremonyConfigReq() : EntProtocolAdapter(
        MsgMaxType.MSG_MAX_YEAR_CEREMONY,
        MsgMinType.YEAR_CEREMONY_CONFIG_REQ
    ) {
        var extendInfo = mutableMapOf<String, String>()

        /**
         * Only extendInfo is written to the wire, and the packed bytes replace whatever bs held
         * before.
         */
        override fun toString(bs: ByteString) {
            val p = Pack()
            MarshalContainer.marshalMapStringString(p, extendInfo)
            bs.bytes = p.toBytes()
        }

        override fun toString(): String {
            return "PYearCeremonyConfigReq(extendInfo=$extendInfo)"
        }


    }

    class PYearCeremonyConfigRsp() : EntProtocolAdapter(
        MsgMaxType.MSG_MAX_YEAR_CEREMONY,
        MsgMinType.YEAR_CEREMONY_CONFIG_RSP
    ) {
        /**
         * Zero and empty-map defaults stay in place until unString fills them.
         */
        var result = Uint32(0)
        var templateElems = mutableMapOf<String, String>()
        var extendInfo = mutableMapOf<String, String>()
        var topCid = Uint32(0)
        var subCid = Uint32(0)

        /**
         * The pops must follow the wire order result, topCid, subCid, templateElems, extendInfo,
         * because Unpack reads sequentially and reordering would shift every later field.
         */
        override fun unString(bs: ByteString) {
            val unPack = Unpack(bs.bytes)
            result = unPack.popUint32()
            topCid = unPack.popUint32()
            subCid = unPack.popUint32()
            UnmarshalContainer.unmarshalMapStringString(unPack, templateElems)
            UnmarshalContainer.unmarshalMapStringString(unPack, extendInfo)
        }

        override fun toString(): String {
            return "PYearCeremonyConfigRsp(result=$result, templateElems=$templateElems, extendInfo=$extendInfo)"
        }

    }

    companion object {
        fun registerProtocols() {
            ProtosMapper.add(
                PYearCeremonyConfigReq::class.java,
                PYearCeremonyConfigRsp::class.java,
            )
        }
    }
}
