/*
 * Unlike nano-generated messages, these classes have no static parseFrom, emptyArray or clear
 * method. Bytes are read through MessageNano.mergeFrom on a new instance, and fields go back to
 * their defaults only when set by hand.
 */
package com.yy.lpfm2.clientproto.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/** Stand-in for the lpfm2 client base protos (nano): only the fields used; field numbers of this stand-in. */
public final class Lpfm2ClientBase {

    public static final class BaseReq extends MessageNano {
        public String department = "";

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!department.isEmpty()) output.writeString(1, department);
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!department.isEmpty()) size += CodedOutputByteBufferNano.computeStringSize(1, department);
            return size;
        }

        @Override
        public BaseReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0: return this;
                    case 10: department = input.readString(); break;
                    default: if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                }
            }
        }
    }

    public static final class BaseResp extends MessageNano {
        public int code;
        public long timestamp;

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (code != 0) output.writeInt32(1, code);
            if (timestamp != 0L) output.writeInt64(2, timestamp);
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (code != 0) size += CodedOutputByteBufferNano.computeInt32Size(1, code);
            if (timestamp != 0L) size += CodedOutputByteBufferNano.computeInt64Size(2, timestamp);
            return size;
        }

        @Override
        public BaseResp mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0: return this;
                    case 8: code = input.readInt32(); break;
                    case 16: timestamp = input.readInt64(); break;
                    default: if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                }
            }
        }
    }

    public static final class UserInfo extends MessageNano {
        public long uid;

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (uid != 0L) output.writeInt64(1, uid);
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (uid != 0L) size += CodedOutputByteBufferNano.computeInt64Size(1, uid);
            return size;
        }

        @Override
        public UserInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0: return this;
                    case 8: uid = input.readInt64(); break;
                    default: if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                }
            }
        }
    }
}
