package com.yy.ent.mobile.exposure.card.domain.pb.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/** Stand-in for the exposure-card broadcast protos (nano): only the fields used; field numbers of this stand-in. */
public final class ExposureCard {

    public static final class CardStatusChangeNotice extends MessageNano {
        public int status;
        public String alertMsg = "";

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (status != 0) output.writeInt32(1, status);
            if (!alertMsg.isEmpty()) output.writeString(2, alertMsg);
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (status != 0) size += CodedOutputByteBufferNano.computeInt32Size(1, status);
            if (!alertMsg.isEmpty()) size += CodedOutputByteBufferNano.computeStringSize(2, alertMsg);
            return size;
        }

        @Override
        public CardStatusChangeNotice mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0: return this;
                    case 8: status = input.readInt32(); break;
                    case 18: alertMsg = input.readString(); break;
                    default: if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                }
            }
        }
    }

    public static final class VisitorNotice extends MessageNano {
        public String nick = "";

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!nick.isEmpty()) output.writeString(1, nick);
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!nick.isEmpty()) size += CodedOutputByteBufferNano.computeStringSize(1, nick);
            return size;
        }

        @Override
        public VisitorNotice mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0: return this;
                    case 10: nick = input.readString(); break;
                    default: if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                }
            }
        }
    }
}
