/*
 * None of these message classes has the static parseFrom, emptyArray or clear method that
 * nano-generated classes carry. Decode with MessageNano.mergeFrom into a new instance, and reset
 * fields by assigning them.
 */
package com.yy.lpfm2.clientproto.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;
import java.util.Arrays;

/** Stand-in for the lpfm2 client live-interconnect protos (nano): only the fields used; field numbers of this stand-in. */
public final class Lpfm2ClientLiveinterconnect {

    public static final class InviteLiveInterconnectReq extends MessageNano {
        public int interconnectBzType;
        public int inviteType;
        public int mediaType;
        public String inviterSid = "";
        public String inviterSsid = "";
        public long inviteeUid;
        public String inviteeSid = "";
        public String inviteeSsid = "";
        public boolean isCancelInvite;
        public int cancelType;
        public String extend = "";

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (interconnectBzType != 0) output.writeInt32(1, interconnectBzType);
            if (inviteType != 0) output.writeInt32(2, inviteType);
            if (mediaType != 0) output.writeInt32(3, mediaType);
            if (!inviterSid.isEmpty()) output.writeString(4, inviterSid);
            if (!inviterSsid.isEmpty()) output.writeString(5, inviterSsid);
            if (inviteeUid != 0L) output.writeInt64(6, inviteeUid);
            if (!inviteeSid.isEmpty()) output.writeString(7, inviteeSid);
            if (!inviteeSsid.isEmpty()) output.writeString(8, inviteeSsid);
            if (isCancelInvite) output.writeBool(9, isCancelInvite);
            if (cancelType != 0) output.writeInt32(10, cancelType);
            if (!extend.isEmpty()) output.writeString(11, extend);
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (interconnectBzType != 0) size += CodedOutputByteBufferNano.computeInt32Size(1, interconnectBzType);
            if (inviteType != 0) size += CodedOutputByteBufferNano.computeInt32Size(2, inviteType);
            if (mediaType != 0) size += CodedOutputByteBufferNano.computeInt32Size(3, mediaType);
            if (!inviterSid.isEmpty()) size += CodedOutputByteBufferNano.computeStringSize(4, inviterSid);
            if (!inviterSsid.isEmpty()) size += CodedOutputByteBufferNano.computeStringSize(5, inviterSsid);
            if (inviteeUid != 0L) size += CodedOutputByteBufferNano.computeInt64Size(6, inviteeUid);
            if (!inviteeSid.isEmpty()) size += CodedOutputByteBufferNano.computeStringSize(7, inviteeSid);
            if (!inviteeSsid.isEmpty()) size += CodedOutputByteBufferNano.computeStringSize(8, inviteeSsid);
            if (isCancelInvite) size += CodedOutputByteBufferNano.computeBoolSize(9, isCancelInvite);
            if (cancelType != 0) size += CodedOutputByteBufferNano.computeInt32Size(10, cancelType);
            if (!extend.isEmpty()) size += CodedOutputByteBufferNano.computeStringSize(11, extend);
            return size;
        }

        @Override
        public InviteLiveInterconnectReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0: return this;
                    case 8: interconnectBzType = input.readInt32(); break;
                    case 16: inviteType = input.readInt32(); break;
                    case 24: mediaType = input.readInt32(); break;
                    case 34: inviterSid = input.readString(); break;
                    case 42: inviterSsid = input.readString(); break;
                    case 48: inviteeUid = input.readInt64(); break;
                    case 58: inviteeSid = input.readString(); break;
                    case 66: inviteeSsid = input.readString(); break;
                    case 72: isCancelInvite = input.readBool(); break;
                    case 80: cancelType = input.readInt32(); break;
                    case 90: extend = input.readString(); break;
                    default: if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                }
            }
        }
    }

    public static final class InviteLiveInterconnectUnicast extends MessageNano {
        public int interconnectBzType;
        public Lpfm2ClientBase.UserInfo inviterUserInfo;
        public String inviterSid = "";
        public String inviterSsid = "";
        public boolean isCancelInvite;
        public String extend = "";

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (interconnectBzType != 0) output.writeInt32(1, interconnectBzType);
            if (inviterUserInfo != null) output.writeMessage(2, inviterUserInfo);
            if (!inviterSid.isEmpty()) output.writeString(3, inviterSid);
            if (!inviterSsid.isEmpty()) output.writeString(4, inviterSsid);
            if (isCancelInvite) output.writeBool(5, isCancelInvite);
            if (!extend.isEmpty()) output.writeString(6, extend);
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (interconnectBzType != 0) size += CodedOutputByteBufferNano.computeInt32Size(1, interconnectBzType);
            if (inviterUserInfo != null) size += CodedOutputByteBufferNano.computeMessageSize(2, inviterUserInfo);
            if (!inviterSid.isEmpty()) size += CodedOutputByteBufferNano.computeStringSize(3, inviterSid);
            if (!inviterSsid.isEmpty()) size += CodedOutputByteBufferNano.computeStringSize(4, inviterSsid);
            if (isCancelInvite) size += CodedOutputByteBufferNano.computeBoolSize(5, isCancelInvite);
            if (!extend.isEmpty()) size += CodedOutputByteBufferNano.computeStringSize(6, extend);
            return size;
        }

        @Override
        public InviteLiveInterconnectUnicast mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0: return this;
                    case 8: interconnectBzType = input.readInt32(); break;
                    case 18: if (inviterUserInfo == null) inviterUserInfo = new Lpfm2ClientBase.UserInfo(); input.readMessage(inviterUserInfo); break;
                    case 26: inviterSid = input.readString(); break;
                    case 34: inviterSsid = input.readString(); break;
                    case 40: isCancelInvite = input.readBool(); break;
                    case 50: extend = input.readString(); break;
                    default: if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                }
            }
        }
    }

    public static final class ReplyInviteLiveInterconnectReq extends MessageNano {
        public int interconnectBzType;
        public int mediaType;
        public String connectId = "";
        public long inviterUid;
        public String inviterSid = "";
        public String inviterSsid = "";
        public String inviteeSid = "";
        public String inviteeSsid = "";
        public boolean isAccept;
        public int refuseType;
        public String extend = "";

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (interconnectBzType != 0) output.writeInt32(1, interconnectBzType);
            if (mediaType != 0) output.writeInt32(2, mediaType);
            if (!connectId.isEmpty()) output.writeString(3, connectId);
            if (inviterUid != 0L) output.writeInt64(4, inviterUid);
            if (!inviterSid.isEmpty()) output.writeString(5, inviterSid);
            if (!inviterSsid.isEmpty()) output.writeString(6, inviterSsid);
            if (!inviteeSid.isEmpty()) output.writeString(7, inviteeSid);
            if (!inviteeSsid.isEmpty()) output.writeString(8, inviteeSsid);
            if (isAccept) output.writeBool(9, isAccept);
            if (refuseType != 0) output.writeInt32(10, refuseType);
            if (!extend.isEmpty()) output.writeString(11, extend);
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (interconnectBzType != 0) size += CodedOutputByteBufferNano.computeInt32Size(1, interconnectBzType);
            if (mediaType != 0) size += CodedOutputByteBufferNano.computeInt32Size(2, mediaType);
            if (!connectId.isEmpty()) size += CodedOutputByteBufferNano.computeStringSize(3, connectId);
            if (inviterUid != 0L) size += CodedOutputByteBufferNano.computeInt64Size(4, inviterUid);
            if (!inviterSid.isEmpty()) size += CodedOutputByteBufferNano.computeStringSize(5, inviterSid);
            if (!inviterSsid.isEmpty()) size += CodedOutputByteBufferNano.computeStringSize(6, inviterSsid);
            if (!inviteeSid.isEmpty()) size += CodedOutputByteBufferNano.computeStringSize(7, inviteeSid);
            if (!inviteeSsid.isEmpty()) size += CodedOutputByteBufferNano.computeStringSize(8, inviteeSsid);
            if (isAccept) size += CodedOutputByteBufferNano.computeBoolSize(9, isAccept);
            if (refuseType != 0) size += CodedOutputByteBufferNano.computeInt32Size(10, refuseType);
            if (!extend.isEmpty()) size += CodedOutputByteBufferNano.computeStringSize(11, extend);
            return size;
        }

        @Override
        public ReplyInviteLiveInterconnectReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0: return this;
                    case 8: interconnectBzType = input.readInt32(); break;
                    case 16: mediaType = input.readInt32(); break;
                    case 26: connectId = input.readString(); break;
                    case 32: inviterUid = input.readInt64(); break;
                    case 42: inviterSid = input.readString(); break;
                    case 50: inviterSsid = input.readString(); break;
                    case 58: inviteeSid = input.readString(); break;
                    case 66: inviteeSsid = input.readString(); break;
                    case 72: isAccept = input.readBool(); break;
                    case 80: refuseType = input.readInt32(); break;
                    case 90: extend = input.readString(); break;
                    default: if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                }
            }
        }
    }

    public static final class InviteLiveInterconnectResultUnicast extends MessageNano {
        public int interconnectBzType;
        public String connectId = "";
        public Lpfm2ClientBase.UserInfo inviteeUserInfo;
        public String inviteeSid = "";
        public String inviteeSsid = "";
        public boolean isAccept;
        public String extend = "";

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (interconnectBzType != 0) output.writeInt32(1, interconnectBzType);
            if (!connectId.isEmpty()) output.writeString(2, connectId);
            if (inviteeUserInfo != null) output.writeMessage(3, inviteeUserInfo);
            if (!inviteeSid.isEmpty()) output.writeString(4, inviteeSid);
            if (!inviteeSsid.isEmpty()) output.writeString(5, inviteeSsid);
            if (isAccept) output.writeBool(6, isAccept);
            if (!extend.isEmpty()) output.writeString(7, extend);
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (interconnectBzType != 0) size += CodedOutputByteBufferNano.computeInt32Size(1, interconnectBzType);
            if (!connectId.isEmpty()) size += CodedOutputByteBufferNano.computeStringSize(2, connectId);
            if (inviteeUserInfo != null) size += CodedOutputByteBufferNano.computeMessageSize(3, inviteeUserInfo);
            if (!inviteeSid.isEmpty()) size += CodedOutputByteBufferNano.computeStringSize(4, inviteeSid);
            if (!inviteeSsid.isEmpty()) size += CodedOutputByteBufferNano.computeStringSize(5, inviteeSsid);
            if (isAccept) size += CodedOutputByteBufferNano.computeBoolSize(6, isAccept);
            if (!extend.isEmpty()) size += CodedOutputByteBufferNano.computeStringSize(7, extend);
            return size;
        }

        @Override
        public InviteLiveInterconnectResultUnicast mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0: return this;
                    case 8: interconnectBzType = input.readInt32(); break;
                    case 18: connectId = input.readString(); break;
                    case 26: if (inviteeUserInfo == null) inviteeUserInfo = new Lpfm2ClientBase.UserInfo(); input.readMessage(inviteeUserInfo); break;
                    case 34: inviteeSid = input.readString(); break;
                    case 42: inviteeSsid = input.readString(); break;
                    case 48: isAccept = input.readBool(); break;
                    case 58: extend = input.readString(); break;
                    default: if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                }
            }
        }
    }

    public static final class CloseLiveInterconnectReq extends MessageNano {
        public int interconnectBzType;
        public long closeUid;
        public String connectId = "";
        public int endType;
        public String sid = "";
        public String ssid = "";
        public String extend = "";

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (interconnectBzType != 0) output.writeInt32(1, interconnectBzType);
            if (closeUid != 0L) output.writeInt64(2, closeUid);
            if (!connectId.isEmpty()) output.writeString(3, connectId);
            if (endType != 0) output.writeInt32(4, endType);
            if (!sid.isEmpty()) output.writeString(5, sid);
            if (!ssid.isEmpty()) output.writeString(6, ssid);
            if (!extend.isEmpty()) output.writeString(7, extend);
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (interconnectBzType != 0) size += CodedOutputByteBufferNano.computeInt32Size(1, interconnectBzType);
            if (closeUid != 0L) size += CodedOutputByteBufferNano.computeInt64Size(2, closeUid);
            if (!connectId.isEmpty()) size += CodedOutputByteBufferNano.computeStringSize(3, connectId);
            if (endType != 0) size += CodedOutputByteBufferNano.computeInt32Size(4, endType);
            if (!sid.isEmpty()) size += CodedOutputByteBufferNano.computeStringSize(5, sid);
            if (!ssid.isEmpty()) size += CodedOutputByteBufferNano.computeStringSize(6, ssid);
            if (!extend.isEmpty()) size += CodedOutputByteBufferNano.computeStringSize(7, extend);
            return size;
        }

        @Override
        public CloseLiveInterconnectReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0: return this;
                    case 8: interconnectBzType = input.readInt32(); break;
                    case 16: closeUid = input.readInt64(); break;
                    case 26: connectId = input.readString(); break;
                    case 32: endType = input.readInt32(); break;
                    case 42: sid = input.readString(); break;
                    case 50: ssid = input.readString(); break;
                    case 58: extend = input.readString(); break;
                    default: if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                }
            }
        }
    }

    public static final class LiveInterconnectHeartbeatReq extends MessageNano {
        public int interconnectBzType;
        public String sid = "";
        public String ssid = "";

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (interconnectBzType != 0) output.writeInt32(1, interconnectBzType);
            if (!sid.isEmpty()) output.writeString(2, sid);
            if (!ssid.isEmpty()) output.writeString(3, ssid);
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (interconnectBzType != 0) size += CodedOutputByteBufferNano.computeInt32Size(1, interconnectBzType);
            if (!sid.isEmpty()) size += CodedOutputByteBufferNano.computeStringSize(2, sid);
            if (!ssid.isEmpty()) size += CodedOutputByteBufferNano.computeStringSize(3, ssid);
            return size;
        }

        @Override
        public LiveInterconnectHeartbeatReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0: return this;
                    case 8: interconnectBzType = input.readInt32(); break;
                    case 18: sid = input.readString(); break;
                    case 26: ssid = input.readString(); break;
                    default: if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                }
            }
        }
    }

    public static final class LiveInterconnectInfo extends MessageNano {
        public Lpfm2ClientBase.UserInfo user;
        public String sid = "";
        public String ssid = "";

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (user != null) output.writeMessage(1, user);
            if (!sid.isEmpty()) output.writeString(2, sid);
            if (!ssid.isEmpty()) output.writeString(3, ssid);
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (user != null) size += CodedOutputByteBufferNano.computeMessageSize(1, user);
            if (!sid.isEmpty()) size += CodedOutputByteBufferNano.computeStringSize(2, sid);
            if (!ssid.isEmpty()) size += CodedOutputByteBufferNano.computeStringSize(3, ssid);
            return size;
        }

        @Override
        public LiveInterconnectInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0: return this;
                    case 10: if (user == null) user = new Lpfm2ClientBase.UserInfo(); input.readMessage(user); break;
                    case 18: sid = input.readString(); break;
                    case 26: ssid = input.readString(); break;
                    default: if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                }
            }
        }
    }

    public static final class LiveInterconnectingInfo extends MessageNano {
        public LiveInterconnectInfo[] connectInfos = new LiveInterconnectInfo[0];

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            for (MessageNano m : connectInfos) output.writeMessage(1, m);
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            for (MessageNano m : connectInfos) size += CodedOutputByteBufferNano.computeMessageSize(1, m);
            return size;
        }

        @Override
        public LiveInterconnectingInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0: return this;
                    case 10: connectInfos = Arrays.copyOf(connectInfos, connectInfos.length + 1); input.readMessage(connectInfos[connectInfos.length - 1] = new LiveInterconnectInfo()); break;
                    default: if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                }
            }
        }
    }

    public static final class LiveInterconnectUpdateInfo extends MessageNano {
        public long uid;
        public String sid = "";
        public String ssid = "";
        public int connectStatus;

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (uid != 0L) output.writeInt64(1, uid);
            if (!sid.isEmpty()) output.writeString(2, sid);
            if (!ssid.isEmpty()) output.writeString(3, ssid);
            if (connectStatus != 0) output.writeInt32(4, connectStatus);
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (uid != 0L) size += CodedOutputByteBufferNano.computeInt64Size(1, uid);
            if (!sid.isEmpty()) size += CodedOutputByteBufferNano.computeStringSize(2, sid);
            if (!ssid.isEmpty()) size += CodedOutputByteBufferNano.computeStringSize(3, ssid);
            if (connectStatus != 0) size += CodedOutputByteBufferNano.computeInt32Size(4, connectStatus);
            return size;
        }

        @Override
        public LiveInterconnectUpdateInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0: return this;
                    case 8: uid = input.readInt64(); break;
                    case 18: sid = input.readString(); break;
                    case 26: ssid = input.readString(); break;
                    case 32: connectStatus = input.readInt32(); break;
                    default: if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                }
            }
        }
    }

    public static final class LiveInterconnectInfoUnicast extends MessageNano {
        public int interconnectBzType;
        public long uid;
        public LiveInterconnectingInfo connectingInfo;

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (interconnectBzType != 0) output.writeInt32(1, interconnectBzType);
            if (uid != 0L) output.writeInt64(2, uid);
            if (connectingInfo != null) output.writeMessage(3, connectingInfo);
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (interconnectBzType != 0) size += CodedOutputByteBufferNano.computeInt32Size(1, interconnectBzType);
            if (uid != 0L) size += CodedOutputByteBufferNano.computeInt64Size(2, uid);
            if (connectingInfo != null) size += CodedOutputByteBufferNano.computeMessageSize(3, connectingInfo);
            return size;
        }

        @Override
        public LiveInterconnectInfoUnicast mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0: return this;
                    case 8: interconnectBzType = input.readInt32(); break;
                    case 16: uid = input.readInt64(); break;
                    case 26: if (connectingInfo == null) connectingInfo = new LiveInterconnectingInfo(); input.readMessage(connectingInfo); break;
                    default: if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                }
            }
        }
    }

    public static final class LiveInterconnectUpdateUnicast extends MessageNano {
        public int interconnectBzType;
        public long operateUid;
        public LiveInterconnectUpdateInfo[] updateInfos = new LiveInterconnectUpdateInfo[0];

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (interconnectBzType != 0) output.writeInt32(1, interconnectBzType);
            if (operateUid != 0L) output.writeInt64(2, operateUid);
            for (MessageNano m : updateInfos) output.writeMessage(3, m);
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (interconnectBzType != 0) size += CodedOutputByteBufferNano.computeInt32Size(1, interconnectBzType);
            if (operateUid != 0L) size += CodedOutputByteBufferNano.computeInt64Size(2, operateUid);
            for (MessageNano m : updateInfos) size += CodedOutputByteBufferNano.computeMessageSize(3, m);
            return size;
        }

        @Override
        public LiveInterconnectUpdateUnicast mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0: return this;
                    case 8: interconnectBzType = input.readInt32(); break;
                    case 16: operateUid = input.readInt64(); break;
                    case 26: updateInfos = Arrays.copyOf(updateInfos, updateInfos.length + 1); input.readMessage(updateInfos[updateInfos.length - 1] = new LiveInterconnectUpdateInfo()); break;
                    default: if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                }
            }
        }
    }
}
