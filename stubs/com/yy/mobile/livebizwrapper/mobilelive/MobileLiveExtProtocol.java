package com.yy.mobile.livebizwrapper.mobilelive;

import com.garvato.core.ent.ProtosMapper;
import com.garvato.core.ent.protos.EntProtocolAdapter;
import com.garvato.core.mobilelive.MobileLiveProtocol;
import com.yy.mobile.yyprotocol.core.ByteString;
import com.yy.mobile.yyprotocol.core.MarshalContainer;
import com.yy.mobile.yyprotocol.core.Pack;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.yy.mobile.yyprotocol.core.UnmarshalContainer;
import com.yy.mobile.yyprotocol.core.Unpack;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the host app's MobileLiveExtProtocol: HQ sound and live-over hint/achievement ent messages, marshalled for real. */
public class MobileLiveExtProtocol {

    public static void registerProtocols() {
        ProtosMapper.add(new Class[]{PQueryAnchorHQSoundReq.class, PQueryAnchorHQSoundRsp.class,
                PQueryLiveOverHintReq.class, PQueryLiveOverHintRsp.class,
                PQueryLiveAchievementReq.class, PQueryLiveAchievementRsp.class});
    }

    public static final class MsgMaxType {
        public static final Uint32 MSG_MAX_MOBILE_LIVEOVERHINT = new Uint32(9601);
    }

    public static final class MsgMinType {
        public static final Uint32 VIDEO_HQ_SOUND_REQ = new Uint32(461);
        public static final Uint32 VIDEO_HQ_SOUND_RSP = new Uint32(462);
        public static final Uint32 MSG_MIN_LIVEOVER_HINT_REQ = new Uint32(1);
        public static final Uint32 MSG_MIN_LIVEOVER_HINT_RSP = new Uint32(2);
        public static final Uint32 MSG_MIN_LIVEOVER_ACHIEVEMENT_REQ = new Uint32(3);
        public static final Uint32 MSG_MIN_LIVEOVER_ACHIEVEMENT_RSP = new Uint32(4);
    }

    /** Requests carry only their extend map. */
    public abstract static class ExtendReq extends EntProtocolAdapter {
        public Map<String, String> extend = new HashMap<>();

        ExtendReq(Uint32 maxType, Uint32 minType) {
            super(maxType, minType);
        }

        @Override
        public void toString(ByteString bs) {
            Pack pack = new Pack();
            MarshalContainer.marshalMapStringString(pack, extend);
            bs.setBytes(pack.toBytes());
        }
    }

    public static class PQueryAnchorHQSoundReq extends ExtendReq {
        public PQueryAnchorHQSoundReq() {
            super(MobileLiveProtocol.MsgMaxType.MSG_MAX_TYPE_VIDEOAPP, MsgMinType.VIDEO_HQ_SOUND_REQ);
        }
    }

    public static class PQueryAnchorHQSoundRsp extends EntProtocolAdapter {
        public Uint32 result = new Uint32(0);
        public Uint32 isHQSound = new Uint32(0);
        public Map<String, String> extend = new HashMap<>();

        public PQueryAnchorHQSoundRsp() {
            super(MobileLiveProtocol.MsgMaxType.MSG_MAX_TYPE_VIDEOAPP, MsgMinType.VIDEO_HQ_SOUND_RSP);
        }

        @Override
        public void unString(ByteString bs) {
            Unpack unpack = new Unpack(bs.getBytes());
            result = unpack.popUint32();
            isHQSound = unpack.popUint32();
            UnmarshalContainer.unmarshalMapStringString(unpack, extend);
        }
    }

    public static class PQueryLiveOverHintReq extends ExtendReq {
        public PQueryLiveOverHintReq() {
            super(MsgMaxType.MSG_MAX_MOBILE_LIVEOVERHINT, MsgMinType.MSG_MIN_LIVEOVER_HINT_REQ);
        }
    }

    public static class PQueryLiveOverHintRsp extends EntProtocolAdapter {
        public Uint32 result = new Uint32(0);
        public String hintText = "";
        public Map<String, String> extend = new HashMap<>();

        public PQueryLiveOverHintRsp() {
            super(MsgMaxType.MSG_MAX_MOBILE_LIVEOVERHINT, MsgMinType.MSG_MIN_LIVEOVER_HINT_RSP);
        }

        @Override
        public void unString(ByteString bs) {
            Unpack unpack = new Unpack(bs.getBytes());
            result = unpack.popUint32();
            hintText = unpack.popString();
            UnmarshalContainer.unmarshalMapStringString(unpack, extend);
        }
    }

    public static class PQueryLiveAchievementReq extends ExtendReq {
        public PQueryLiveAchievementReq() {
            super(MsgMaxType.MSG_MAX_MOBILE_LIVEOVERHINT, MsgMinType.MSG_MIN_LIVEOVER_ACHIEVEMENT_REQ);
        }
    }

    public static class PQueryLiveAchievementRsp extends EntProtocolAdapter {
        public Uint32 result = new Uint32(0);
        public Uint32 liveCount = new Uint32(0);
        public Uint32 liveTotalTime = new Uint32(0);
        public Uint32 liveTotalWatcher = new Uint32(0);
        public Uint32 liveIncreaseFans = new Uint32(0);
        public Uint32 liveBlueDiamond = new Uint32(0);
        public String formatLine1 = "";
        public String formatLine2 = "";
        public String sharedId = "";
        public Map<String, String> extend = new HashMap<>();

        public PQueryLiveAchievementRsp() {
            super(MsgMaxType.MSG_MAX_MOBILE_LIVEOVERHINT, MsgMinType.MSG_MIN_LIVEOVER_ACHIEVEMENT_RSP);
        }

        @Override
        public void unString(ByteString bs) {
            Unpack unpack = new Unpack(bs.getBytes());
            result = unpack.popUint32();
            liveCount = unpack.popUint32();
            liveTotalTime = unpack.popUint32();
            liveTotalWatcher = unpack.popUint32();
            liveIncreaseFans = unpack.popUint32();
            liveBlueDiamond = unpack.popUint32();
            formatLine1 = unpack.popString();
            formatLine2 = unpack.popString();
            sharedId = unpack.popString();
            UnmarshalContainer.unmarshalMapStringString(unpack, extend);
        }
    }
}
