package com.yy.ent.mobile.anchor.recom.tips.domain.pb.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/** Stand-in for the anchor recommend-tips broadcast protos (nano): only the fields used; field numbers of this stand-in. */
public final class AnchorBroadcastTips {

    public static final class RecomTips extends MessageNano {
        public int code;
        public String content = "";
        public String contentColor = "";
        public String icon = "";
        public String bgColor = "";
        public float transRate;
        public String tipsImg = "";
        public int tipsSecond;
        public String description = "";
        public int type;
        public int descHeight;
        public int descWidth;

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (code != 0) output.writeInt32(1, code);
            if (!content.isEmpty()) output.writeString(2, content);
            if (!contentColor.isEmpty()) output.writeString(3, contentColor);
            if (!icon.isEmpty()) output.writeString(4, icon);
            if (!bgColor.isEmpty()) output.writeString(5, bgColor);
            // A transRate of -0f is not written here, since -0f == 0f is true. Code generated by
            // javanano compares Float.floatToIntBits instead, so it does write -0f.
            if (transRate != 0f) output.writeFloat(6, transRate);
            if (!tipsImg.isEmpty()) output.writeString(7, tipsImg);
            if (tipsSecond != 0) output.writeInt32(8, tipsSecond);
            if (!description.isEmpty()) output.writeString(9, description);
            if (type != 0) output.writeInt32(10, type);
            if (descHeight != 0) output.writeInt32(11, descHeight);
            if (descWidth != 0) output.writeInt32(12, descWidth);
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (code != 0) size += CodedOutputByteBufferNano.computeInt32Size(1, code);
            if (!content.isEmpty()) size += CodedOutputByteBufferNano.computeStringSize(2, content);
            if (!contentColor.isEmpty()) size += CodedOutputByteBufferNano.computeStringSize(3, contentColor);
            if (!icon.isEmpty()) size += CodedOutputByteBufferNano.computeStringSize(4, icon);
            if (!bgColor.isEmpty()) size += CodedOutputByteBufferNano.computeStringSize(5, bgColor);
            // -0f adds no bytes here, to match the skip in writeTo. javanano's bit comparison
            // would count it.
            if (transRate != 0f) size += CodedOutputByteBufferNano.computeFloatSize(6, transRate);
            if (!tipsImg.isEmpty()) size += CodedOutputByteBufferNano.computeStringSize(7, tipsImg);
            if (tipsSecond != 0) size += CodedOutputByteBufferNano.computeInt32Size(8, tipsSecond);
            if (!description.isEmpty()) size += CodedOutputByteBufferNano.computeStringSize(9, description);
            if (type != 0) size += CodedOutputByteBufferNano.computeInt32Size(10, type);
            if (descHeight != 0) size += CodedOutputByteBufferNano.computeInt32Size(11, descHeight);
            if (descWidth != 0) size += CodedOutputByteBufferNano.computeInt32Size(12, descWidth);
            return size;
        }

        @Override
        public RecomTips mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0: return this;
                    case 8: code = input.readInt32(); break;
                    case 18: content = input.readString(); break;
                    case 26: contentColor = input.readString(); break;
                    case 34: icon = input.readString(); break;
                    case 42: bgColor = input.readString(); break;
                    case 53: transRate = input.readFloat(); break;
                    case 58: tipsImg = input.readString(); break;
                    case 64: tipsSecond = input.readInt32(); break;
                    case 74: description = input.readString(); break;
                    case 80: type = input.readInt32(); break;
                    case 88: descHeight = input.readInt32(); break;
                    case 96: descWidth = input.readInt32(); break;
                    default: if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                }
            }
        }
    }

    public static final class RecomCancelTips extends MessageNano {
        public int code;

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (code != 0) output.writeInt32(1, code);
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (code != 0) size += CodedOutputByteBufferNano.computeInt32Size(1, code);
            return size;
        }

        @Override
        public RecomCancelTips mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0: return this;
                    case 8: code = input.readInt32(); break;
                    default: if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                }
            }
        }
    }
}
