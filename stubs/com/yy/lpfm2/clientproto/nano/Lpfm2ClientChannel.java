/*
 * ChannelInfo lacks the static parseFrom, emptyArray and clear members that nano code generation
 * adds. Parse it with MessageNano.mergeFrom on a fresh instance instead.
 */
package com.yy.lpfm2.clientproto.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MapFactories;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;
import java.util.Map;

/** Stand-in for the lpfm2 client channel protos (nano): only the fields used; field numbers of this stand-in. */
public final class Lpfm2ClientChannel {

    public static final class ChannelInfo extends MessageNano {
        public long sid;
        public int channelType;
        public int bindType;
        public Map<String, String> bzExtend;

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (sid != 0L) output.writeInt64(1, sid);
            if (channelType != 0) output.writeInt32(2, channelType);
            if (bindType != 0) output.writeInt32(3, bindType);
            if (bzExtend != null) InternalNano.serializeMapField(output, bzExtend, 4, InternalNano.TYPE_STRING, InternalNano.TYPE_STRING);
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (sid != 0L) size += CodedOutputByteBufferNano.computeInt64Size(1, sid);
            if (channelType != 0) size += CodedOutputByteBufferNano.computeInt32Size(2, channelType);
            if (bindType != 0) size += CodedOutputByteBufferNano.computeInt32Size(3, bindType);
            if (bzExtend != null) size += InternalNano.computeMapFieldSize(bzExtend, 4, InternalNano.TYPE_STRING, InternalNano.TYPE_STRING);
            return size;
        }

        @Override
        public ChannelInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0: return this;
                    case 8: sid = input.readInt64(); break;
                    case 16: channelType = input.readInt32(); break;
                    case 24: bindType = input.readInt32(); break;
                    case 34: bzExtend = InternalNano.mergeMapEntry(input, bzExtend, MapFactories.getMapFactory(), InternalNano.TYPE_STRING, InternalNano.TYPE_STRING, null, 10, 18); break;
                    default: if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                }
            }
        }
    }
}
