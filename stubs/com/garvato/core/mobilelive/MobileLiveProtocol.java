package com.garvato.core.mobilelive;

import com.garvato.core.ent.ProtosMapper;
import com.garvato.core.ent.protos.EntProtocolAdapter;
import com.yy.mobile.yyprotocol.core.ByteString;
import com.yy.mobile.yyprotocol.core.MarshalContainer;
import com.yy.mobile.yyprotocol.core.Marshallable;
import com.yy.mobile.yyprotocol.core.Pack;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.yy.mobile.yyprotocol.core.UnmarshalContainer;
import com.yy.mobile.yyprotocol.core.Unpack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the host app's mobile-live protocol (com.garvato.core.mobilelive.MobileLiveProtocol): the messages the
 * plug-in sends and handles; requests marshal their fields in declaration order, replies unmarshal them in that order.
 */
public class MobileLiveProtocol {

    public static void registerProtocols() {
        ProtosMapper.add(
                AnchorSimpleAuthReq.class,
                AnchorSimpleAuthRsp.class,
                AnchorAuthRsp.class,
                AnchorChangeInfoReq.class,
                AnchorChangeInfoRsp.class,
                AnchorQueryScreenShotReq.class,
                AnchorQueryScreenShotRsp.class,
                FansSendBallotReq.class,
                FansSendBallotRsp.class,
                FansEnterLivingReq.class,
                LiveShowStatusReq.class,
                LiveShowStatusRsp.class,
                AnchorStopLiveRsp.class,
                GetTapeFansReq.class,
                GetTapeReq.class,
                GetTapeRsp.class,
                QueryVideoUrlReq.class,
                QueryVideoUrlRsp.class,
                QueryRecordHistoryReq.class,
                QueryRecordHistoryRes.class,
                AnchorAlterTitleReq.class,
                AnchorAlterTitleRsp.class,
                DeleteRecordHistoryReq.class,
                DeleteRecordHistoryRsp.class,
                QueryReplayNumReq.class,
                QueryReplayNumRsp.class,
                LivingAnchorAttentionBroad.class,
                AnchorQueryPredictReq.class,
                AnchorQueryPredictRsp.class,
                AnchorStartPredictReq.class,
                AnchorStartPredictRsp.class,
                AnchorAbandonPredictReq.class,
                AnchorAbandonPredictRsp.class,
                PGetChannelIdByUidReq.class,
                PGetChannelIdByUidRsp.class,
                GetUserLiveContextReq.class,
                GetUserLiveContextRsp.class,
                QueryAnchorCoverCheckResultRsp.class,
                GetBs2TokenReq.class,
                GetBs2TokenRsp.class,
                QueryRecentLiveReq.class,
                QueryLiveSetRecordReq.class,
                PQuerySingerIsGoldSingerReq.class,
                PQuerySingerIsGoldSingerRsp.class,
                QueryVirtualUserReq.class,
                QueryVirtualUserRsp.class,
                VirtualUserEnterBroadNew.class,
                FindLiveRecordWhiteReq4MobileReq.class,
                FindLiveRecordWhiteResp4MobileRsp.class,
                QueryLeaveReplayInfoReq.class,
                QueryLeaveReplayInfoRsp.class,
                QueryUserReplayReq.class,
                QueryUserReplayRes.class,
                PVideoWarnMessageInfo.class,
                PCliQueryCommonDataRes.class,
                PVideoMaskMessageInfo.class,
                ShareRecordReq.class,
                ShareRecordRsp.class,
                IsNeedRecordReq.class,
                IsNeedRecordRsp.class,
                AnchorPunishReq.class,
                AnchorPunishRsp.class);
    }

    static void popUint32List(Unpack u, List<Uint32> list) {
        for (int i = u.popUint32().intValue(); i > 0; i--) {
            list.add(u.popUint32());
        }
    }

    static void popUint32StringMap(Unpack u, Map<Uint32, String> map) {
        for (int i = u.popUint32().intValue(); i > 0; i--) {
            map.put(u.popUint32(), u.popString());
        }
    }

    public static class MsgMaxType {
        public static final Uint32 MSG_MAX_MOBILE_USERINFO = new Uint32(9000);
        public static final Uint32 MSG_MAX_MOBILE_GOLD_CHANNEL = new Uint32(9101);
        public static final Uint32 MSG_MAX_MOBILE_LIVE_ROBOT = new Uint32(9102);
        public static final Uint32 MSG_MAX_MOBILE_RECORD_WHITE = new Uint32(9103);
        public static final Uint32 MSG_MAX_TYPE_VIDEOAPP = new Uint32(9104);
        public static final Uint32 MSG_MAX_TYPE_REPLAY = new Uint32(9105);
        public static final Uint32 MSG_MAX_TYPE_PUNISH_CENTER = new Uint32(9106);
    }

    public static class MsgMinType {
        public static final Uint32 ANCHOR_SIMPLE_AUTH_REQ = new Uint32(501);
        public static final Uint32 ANCHOR_SIMPLE_AUTH_RSP = new Uint32(502);
        public static final Uint32 ANCHOR_AUTH_RSP = new Uint32(503);
        public static final Uint32 ANCHOR_CHANGE_INFO_REQ = new Uint32(504);
        public static final Uint32 ANCHOR_CHANGE_INFO_RSP = new Uint32(505);
        public static final Uint32 ANCHOR_QRY_SCREEN_INFO_REQ = new Uint32(506);
        public static final Uint32 ANCHOR_QRY_SCREEN_INFO_RSP = new Uint32(507);
        public static final Uint32 FANS_SEND_BALLOT_REQ = new Uint32(508);
        public static final Uint32 FANS_SEND_BALLOT_RSP = new Uint32(509);
        public static final Uint32 FANS_ENTER_LIVING_REQ = new Uint32(510);
        public static final Uint32 LIVE_SHOW_STATUS_REQ = new Uint32(511);
        public static final Uint32 LIVE_SHOW_STATUS_RES = new Uint32(512);
        public static final Uint32 ANCHOR_FINISH_LIVE_RSP = new Uint32(513);
        public static final Uint32 GET_TAPE_FANS_REQ = new Uint32(514);
        public static final Uint32 GET_TAPE_REQ = new Uint32(515);
        public static final Uint32 GET_TAPE_RSP = new Uint32(516);
        public static final Uint32 QUERY_VIDEO_URL_REQ = new Uint32(517);
        public static final Uint32 QUERY_VIDEO_URL_RSP = new Uint32(518);
        public static final Uint32 QUERY_RECORD_HISTORY_REQ = new Uint32(519);
        public static final Uint32 QUERY_RECORD_HISTORY_RSP = new Uint32(520);
        public static final Uint32 ANCHOR_ALTER_TITLE_REQ = new Uint32(521);
        public static final Uint32 ANCHOR_ALTER_TITLE_RSP = new Uint32(522);
        public static final Uint32 DELETE_RECORD_HISTORY_REQ = new Uint32(523);
        public static final Uint32 DELETE_RECORD_HISTORY_RSP = new Uint32(524);
        public static final Uint32 QUERY_REPLAY_NUM_REQ = new Uint32(525);
        public static final Uint32 QUERY_REPLAY_NUM_RSP = new Uint32(526);
        public static final Uint32 LIVE_ATTENTION_BROAD = new Uint32(527);
        public static final Uint32 ANCHOR_QUERY_PREDICT_REQ = new Uint32(528);
        public static final Uint32 ANCHOR_QUERY_PREDICT_RES = new Uint32(529);
        public static final Uint32 ANCHOR_START_PREDICT_REQ = new Uint32(530);
        public static final Uint32 ANCHOR_START_PREDICT_RES = new Uint32(531);
        public static final Uint32 ANCHOR_ABANDON_PREDICT_REQ = new Uint32(532);
        public static final Uint32 ANCHOR_ABANDON_PREDICT_RES = new Uint32(533);
        public static final Uint32 GET_CHANNEL_ID_BY_UID_REQ = new Uint32(534);
        public static final Uint32 GET_CHANNEL_ID_BY_UID_RSP = new Uint32(535);
        public static final Uint32 GET_USER_LIVE_CONTEXT_REQ = new Uint32(536);
        public static final Uint32 GET_USER_LIVE_CONTEXT_RSP = new Uint32(537);
        public static final Uint32 QUERY_ANCHOR_COVER_CHECK_RSP = new Uint32(538);
        public static final Uint32 GET_BS2_TOKEN_REQ = new Uint32(539);
        public static final Uint32 GET_BS2_TOKEN_RSP = new Uint32(540);
        public static final Uint32 QUERY_RECENT_LIVE_REQ = new Uint32(541);
        public static final Uint32 QUERY_LIVE_SET_RECORD_REQ = new Uint32(542);
        public static final Uint32 GOLD_CHANNEL_QUERY_IS_GOLD_SINGER_REQ = new Uint32(1);
        public static final Uint32 GOLD_CHANNEL_QUERY_IS_GOLD_SINGER_RSP = new Uint32(2);
        public static final Uint32 QUERY_CH_VIRTUAL_USER_REQ = new Uint32(1);
        public static final Uint32 QUERY_CH_VIRTUAL_USER_RSP = new Uint32(2);
        public static final Uint32 CH_VIRTUAL_USER_ENTER_NEW_BC = new Uint32(3);
        public static final Uint32 FIND_LIVE_RECORD_WHITE_REQ = new Uint32(1);
        public static final Uint32 FIND_LIVE_RECORD_WHITE_RSP = new Uint32(2);
        public static final Uint32 QUERY_RECORD_LEAVE_REPLAY_REQ = new Uint32(3);
        public static final Uint32 QUERY_RECORD_LEAVE_REPLAY_RSP = new Uint32(4);
        public static final Uint32 ANCHOR_REPLAY_REQ = new Uint32(5);
        public static final Uint32 ANCHOR_REPLAY_RSP = new Uint32(6);
        public static final Uint32 VIDEO_WARN_MESSAGE_INFO = new Uint32(1);
        public static final Uint32 VIDEO_COMMON_DATA_RES = new Uint32(2);
        public static final Uint32 VIDEO_MASK_MESSAGE_INFO = new Uint32(3);
        public static final Uint32 SHARE_RECORD_REQ = new Uint32(1);
        public static final Uint32 SHARE_RECORD_RSP = new Uint32(2);
        public static final Uint32 IS_NEED_RECORD_REQ = new Uint32(3);
        public static final Uint32 IS_NEED_RECORD_RSP = new Uint32(4);
        public static final Uint32 PUNISH_SHADOW_REQ = new Uint32(1);
        public static final Uint32 PUNISH_SHADOW_RSP = new Uint32(2);
        public static final Uint32 ANCHOR_FINISH_LIVE_REQ = new Uint32(543);
        public static final Uint32 ANCHOR_FINISH_LIVE_BC = new Uint32(544);
        public static final Uint32 ANCHOR_HEART_BEAT_REQ = new Uint32(545);
    }

    public static class MobileLiveTanmuInfoMarshall implements Marshallable {
        public Uint32 uid = new Uint32(0);
        public String content = "";

        public void marshall(Pack p) {
            p.push(uid);
            p.push(content);
        }

        public void unmarshall(Unpack u) {
            uid = u.popUint32();
            content = u.popString();
        }
    }

    public static class MobileLiveTanmuList implements Marshallable {
        public List<MobileLiveTanmuInfoMarshall> content = new ArrayList<>();
        public Map<String, String> extendInfo = new HashMap<>();

        public void marshall(Pack p) {
            p.push(new Uint32(content.size()));
            for (MobileLiveTanmuInfoMarshall m : content) {
                m.marshall(p);
            }
            MarshalContainer.marshalMapStringString(p, extendInfo);
        }

        public void unmarshall(Unpack u) {
            for (int i = u.popUint32().intValue(); i > 0; i--) {
                MobileLiveTanmuInfoMarshall m = new MobileLiveTanmuInfoMarshall();
                m.unmarshall(u);
                content.add(m);
            }
            UnmarshalContainer.unmarshalMapStringString(u, extendInfo);
        }
    }

    public static class AnchorSimpleAuthReq extends EntProtocolAdapter {
        public Map<String, String> extendInfo = new HashMap<>();

        public AnchorSimpleAuthReq() {
            super(MsgMaxType.MSG_MAX_MOBILE_USERINFO, MsgMinType.ANCHOR_SIMPLE_AUTH_REQ);
        }

        public void toString(ByteString bs) {
            Pack p = new Pack();
            MarshalContainer.marshalMapStringString(p, extendInfo);
            bs.setBytes(p.toBytes());
        }
    }

    public static class AnchorSimpleAuthRsp extends EntProtocolAdapter {
        public Uint32 result = new Uint32(0);

        public AnchorSimpleAuthRsp() {
            super(MsgMaxType.MSG_MAX_MOBILE_USERINFO, MsgMinType.ANCHOR_SIMPLE_AUTH_RSP);
        }

        public void unString(ByteString bs) {
            Unpack u = new Unpack(bs.getBytes());
            result = u.popUint32();
        }
    }

    public static class AnchorAuthRsp extends EntProtocolAdapter {
        public static final Uint32 sMaxType = MsgMaxType.MSG_MAX_MOBILE_USERINFO;
        public static final Uint32 sMinType = MsgMinType.ANCHOR_AUTH_RSP;
        public Uint32 result = new Uint32(0);
        public Uint32 cid = new Uint32(0);
        public Map<String, String> extendInfo = new HashMap<>();

        public AnchorAuthRsp() {
            super(MsgMaxType.MSG_MAX_MOBILE_USERINFO, MsgMinType.ANCHOR_AUTH_RSP);
        }

        public void unString(ByteString bs) {
            Unpack u = new Unpack(bs.getBytes());
            result = u.popUint32();
            cid = u.popUint32();
            UnmarshalContainer.unmarshalMapStringString(u, extendInfo);
        }
    }

    public static class AnchorChangeInfoReq extends EntProtocolAdapter {
        public Map<String, String> extendInfo = new HashMap<>();

        public AnchorChangeInfoReq() {
            super(MsgMaxType.MSG_MAX_MOBILE_USERINFO, MsgMinType.ANCHOR_CHANGE_INFO_REQ);
        }

        public void toString(ByteString bs) {
            Pack p = new Pack();
            MarshalContainer.marshalMapStringString(p, extendInfo);
            bs.setBytes(p.toBytes());
        }
    }

    public static class AnchorChangeInfoRsp extends EntProtocolAdapter {
        public Map<String, String> extendInfo = new HashMap<>();

        public AnchorChangeInfoRsp() {
            super(MsgMaxType.MSG_MAX_MOBILE_USERINFO, MsgMinType.ANCHOR_CHANGE_INFO_RSP);
        }

        public void unString(ByteString bs) {
            Unpack u = new Unpack(bs.getBytes());
            UnmarshalContainer.unmarshalMapStringString(u, extendInfo);
        }
    }

    public static class AnchorQueryScreenShotReq extends EntProtocolAdapter {
        public String pid = "";

        public AnchorQueryScreenShotReq() {
            super(MsgMaxType.MSG_MAX_MOBILE_USERINFO, MsgMinType.ANCHOR_QRY_SCREEN_INFO_REQ);
        }

        public void toString(ByteString bs) {
            Pack p = new Pack();
            p.push(pid);
            bs.setBytes(p.toBytes());
        }
    }

    public static class AnchorQueryScreenShotRsp extends EntProtocolAdapter {
        public Uint32 result = new Uint32(0);
        public String pid = "";
        public String title = "";
        public Uint32 screenshot = new Uint32(0);

        public AnchorQueryScreenShotRsp() {
            super(MsgMaxType.MSG_MAX_MOBILE_USERINFO, MsgMinType.ANCHOR_QRY_SCREEN_INFO_RSP);
        }

        public void unString(ByteString bs) {
            Unpack u = new Unpack(bs.getBytes());
            result = u.popUint32();
            pid = u.popString();
            title = u.popString();
            screenshot = u.popUint32();
        }
    }

    public static class FansSendBallotReq extends EntProtocolAdapter {
        public Uint32 anchorUid = new Uint32(0);
        public Uint32 count = new Uint32(0);

        public FansSendBallotReq() {
            super(MsgMaxType.MSG_MAX_MOBILE_USERINFO, MsgMinType.FANS_SEND_BALLOT_REQ);
        }

        public void toString(ByteString bs) {
            Pack p = new Pack();
            p.push(anchorUid);
            p.push(count);
            bs.setBytes(p.toBytes());
        }
    }

    public static class FansSendBallotRsp extends EntProtocolAdapter {
        public Uint32 result = new Uint32(0);
        public Uint32 anchorUid = new Uint32(0);
        public Uint32 fansUid = new Uint32(0);
        public Uint32 count = new Uint32(0);

        public FansSendBallotRsp() {
            super(MsgMaxType.MSG_MAX_MOBILE_USERINFO, MsgMinType.FANS_SEND_BALLOT_RSP);
        }

        public void unString(ByteString bs) {
            Unpack u = new Unpack(bs.getBytes());
            result = u.popUint32();
            anchorUid = u.popUint32();
            fansUid = u.popUint32();
            count = u.popUint32();
        }
    }

    public static class FansEnterLivingReq extends EntProtocolAdapter {
        public Uint32 anchorUid = new Uint32(0);

        public FansEnterLivingReq() {
            super(MsgMaxType.MSG_MAX_MOBILE_USERINFO, MsgMinType.FANS_ENTER_LIVING_REQ);
        }

        public void toString(ByteString bs) {
            Pack p = new Pack();
            p.push(anchorUid);
            bs.setBytes(p.toBytes());
        }
    }

    public static class LiveShowStatusReq extends EntProtocolAdapter {
        public Uint32 anchorUid = new Uint32(0);

        public LiveShowStatusReq() {
            super(MsgMaxType.MSG_MAX_MOBILE_USERINFO, MsgMinType.LIVE_SHOW_STATUS_REQ);
        }

        public void toString(ByteString bs) {
            Pack p = new Pack();
            p.push(anchorUid);
            bs.setBytes(p.toBytes());
        }
    }

    public static class LiveShowStatusRsp extends EntProtocolAdapter {
        public static final Uint32 OK = new Uint32(0);
        public static final Uint32 LIVE_SHOW_END = new Uint32(1);
        public static final Uint32 FAILED = new Uint32(2);
        public Uint32 result = new Uint32(0);
        public Uint32 cid = new Uint32(0);
        public Uint32 timeLength = new Uint32(0);
        public Uint32 ballotCount = new Uint32(0);
        public Uint32 guestCount = new Uint32(0);
        public String title = "";
        public String location = "";
        public Map<String, String> extend = new HashMap<>();

        public LiveShowStatusRsp() {
            super(MsgMaxType.MSG_MAX_MOBILE_USERINFO, MsgMinType.LIVE_SHOW_STATUS_RES);
        }

        public void unString(ByteString bs) {
            Unpack u = new Unpack(bs.getBytes());
            result = u.popUint32();
            cid = u.popUint32();
            timeLength = u.popUint32();
            ballotCount = u.popUint32();
            guestCount = u.popUint32();
            title = u.popString();
            location = u.popString();
            UnmarshalContainer.unmarshalMapStringString(u, extend);
        }
    }

    public static class AnchorStopLiveRsp extends EntProtocolAdapter {
        public static final Uint32 sMinType = MsgMinType.ANCHOR_FINISH_LIVE_RSP;
        public static final Uint32 FAILED = new Uint32(1);
        public Uint32 result = new Uint32(0);
        public Uint32 timeLength = new Uint32(0);
        public Uint32 ballotCount = new Uint32(0);
        public Uint32 guestCount = new Uint32(0);

        public AnchorStopLiveRsp() {
            super(MsgMaxType.MSG_MAX_MOBILE_USERINFO, MsgMinType.ANCHOR_FINISH_LIVE_RSP);
        }

        public void unString(ByteString bs) {
            Unpack u = new Unpack(bs.getBytes());
            result = u.popUint32();
            timeLength = u.popUint32();
            ballotCount = u.popUint32();
            guestCount = u.popUint32();
        }
    }

    public static class GetTapeFansReq extends EntProtocolAdapter {
        public String tapekey = "";

        public GetTapeFansReq() {
            super(MsgMaxType.MSG_MAX_MOBILE_USERINFO, MsgMinType.GET_TAPE_FANS_REQ);
        }

        public void toString(ByteString bs) {
            Pack p = new Pack();
            p.push(tapekey);
            bs.setBytes(p.toBytes());
        }
    }

    public static class GetTapeReq extends EntProtocolAdapter {
        public String tapeKey = "";
        public Uint32 beginTime = new Uint32(0);

        public GetTapeReq() {
            super(MsgMaxType.MSG_MAX_MOBILE_USERINFO, MsgMinType.GET_TAPE_REQ);
        }

        public void toString(ByteString bs) {
            Pack p = new Pack();
            p.push(tapeKey);
            p.push(beginTime);
            bs.setBytes(p.toBytes());
        }
    }

    public static class GetTapeRsp extends EntProtocolAdapter {
        public String tapeKey = "";
        public Uint32 beginTime = new Uint32(0);
        public Uint32 durationTime = new Uint32(0);
        public Uint32 isDirty = new Uint32(0);
        public Uint32 ballotCount = new Uint32(0);
        public Uint32 fansCount = new Uint32(0);
        public Map<Uint32, MobileLiveTanmuList> discussMap = new HashMap<>();

        public GetTapeRsp() {
            super(MsgMaxType.MSG_MAX_MOBILE_USERINFO, MsgMinType.GET_TAPE_RSP);
        }

        public void unString(ByteString bs) {
            Unpack u = new Unpack(bs.getBytes());
            tapeKey = u.popString();
            beginTime = u.popUint32();
            durationTime = u.popUint32();
            isDirty = u.popUint32();
            ballotCount = u.popUint32();
            fansCount = u.popUint32();
            for (int i = u.popUint32().intValue(); i > 0; i--) {
                Uint32 key = u.popUint32();
                MobileLiveTanmuList list = new MobileLiveTanmuList();
                list.unmarshall(u);
                discussMap.put(key, list);
            }
        }
    }

    public static class QueryVideoUrlReq extends EntProtocolAdapter {
        public static final Uint32 sMinType = MsgMinType.QUERY_VIDEO_URL_REQ;
        public String programID = "";
        public Map<String, String> extendInfo = new HashMap<>();

        public QueryVideoUrlReq() {
            super(MsgMaxType.MSG_MAX_MOBILE_USERINFO, MsgMinType.QUERY_VIDEO_URL_REQ);
        }

        public void toString(ByteString bs) {
            Pack p = new Pack();
            p.push(programID);
            MarshalContainer.marshalMapStringString(p, extendInfo);
            bs.setBytes(p.toBytes());
        }
    }

    public static class QueryVideoUrlRsp extends EntProtocolAdapter {
        public Uint32 result = new Uint32(0);
        public String videoUrl = "";
        public String imageUrl = "";
        public Map<String, String> extendInfo = new HashMap<>();

        public QueryVideoUrlRsp() {
            super(MsgMaxType.MSG_MAX_MOBILE_USERINFO, MsgMinType.QUERY_VIDEO_URL_RSP);
        }

        public void unString(ByteString bs) {
            Unpack u = new Unpack(bs.getBytes());
            result = u.popUint32();
            videoUrl = u.popString();
            imageUrl = u.popString();
            UnmarshalContainer.unmarshalMapStringString(u, extendInfo);
        }
    }

    public static class QueryRecordHistoryReq extends EntProtocolAdapter {
        public Uint32 anchorId = new Uint32(0);
        public Uint32 offset = new Uint32(0);
        public Uint32 size = new Uint32(0);

        public QueryRecordHistoryReq() {
            super(MsgMaxType.MSG_MAX_MOBILE_USERINFO, MsgMinType.QUERY_RECORD_HISTORY_REQ);
        }

        public void toString(ByteString bs) {
            Pack p = new Pack();
            p.push(anchorId);
            p.push(offset);
            p.push(size);
            bs.setBytes(p.toBytes());
        }
    }

    public static class QueryRecordHistoryRes extends EntProtocolAdapter {
        public Uint32 result = new Uint32(0);
        public Uint32 anchorId = new Uint32(0);
        public List<Map<String, String>> recordlist = new ArrayList<>();
        public Map<String, String> extendInfo = new HashMap<>();

        public QueryRecordHistoryRes() {
            super(MsgMaxType.MSG_MAX_MOBILE_USERINFO, MsgMinType.QUERY_RECORD_HISTORY_RSP);
        }

        public void unString(ByteString bs) {
            Unpack u = new Unpack(bs.getBytes());
            result = u.popUint32();
            anchorId = u.popUint32();
            UnmarshalContainer.unmarshalColMapStringString(u, recordlist);
            UnmarshalContainer.unmarshalMapStringString(u, extendInfo);
        }
    }

    public static class AnchorAlterTitleReq extends EntProtocolAdapter {
        public String title = "";

        public AnchorAlterTitleReq() {
            super(MsgMaxType.MSG_MAX_MOBILE_USERINFO, MsgMinType.ANCHOR_ALTER_TITLE_REQ);
        }

        public void toString(ByteString bs) {
            Pack p = new Pack();
            p.push(title);
            bs.setBytes(p.toBytes());
        }
    }

    public static class AnchorAlterTitleRsp extends EntProtocolAdapter {
        public static final Uint32 TIME_OUT = new Uint32(100);
        public Uint32 result = new Uint32(0);
        public String title = "";

        public AnchorAlterTitleRsp() {
            super(MsgMaxType.MSG_MAX_MOBILE_USERINFO, MsgMinType.ANCHOR_ALTER_TITLE_RSP);
        }

        public void unString(ByteString bs) {
            Unpack u = new Unpack(bs.getBytes());
            result = u.popUint32();
            title = u.popString();
        }
    }

    public static class DeleteRecordHistoryReq extends EntProtocolAdapter {
        public List<String> pidList = new ArrayList<>();

        public DeleteRecordHistoryReq() {
            super(MsgMaxType.MSG_MAX_MOBILE_USERINFO, MsgMinType.DELETE_RECORD_HISTORY_REQ);
        }

        public void toString(ByteString bs) {
            Pack p = new Pack();
            p.push(new Uint32(pidList.size()));
            for (String s : pidList) {
                p.push(s);
            }
            bs.setBytes(p.toBytes());
        }
    }

    public static class DeleteRecordHistoryRsp extends EntProtocolAdapter {
        public Uint32 result = new Uint32(0);

        public DeleteRecordHistoryRsp() {
            super(MsgMaxType.MSG_MAX_MOBILE_USERINFO, MsgMinType.DELETE_RECORD_HISTORY_RSP);
        }

        public void unString(ByteString bs) {
            Unpack u = new Unpack(bs.getBytes());
            result = u.popUint32();
        }
    }

    public static class QueryReplayNumReq extends EntProtocolAdapter {
        public Uint32 uid = new Uint32(0);

        public QueryReplayNumReq() {
            super(MsgMaxType.MSG_MAX_MOBILE_USERINFO, MsgMinType.QUERY_REPLAY_NUM_REQ);
        }

        public void toString(ByteString bs) {
            Pack p = new Pack();
            p.push(uid);
            bs.setBytes(p.toBytes());
        }
    }

    public static class QueryReplayNumRsp extends EntProtocolAdapter {
        public Uint32 result = new Uint32(0);
        public Uint32 uid = new Uint32(0);
        public Uint32 count = new Uint32(0);

        public QueryReplayNumRsp() {
            super(MsgMaxType.MSG_MAX_MOBILE_USERINFO, MsgMinType.QUERY_REPLAY_NUM_RSP);
        }

        public void unString(ByteString bs) {
            Unpack u = new Unpack(bs.getBytes());
            result = u.popUint32();
            uid = u.popUint32();
            count = u.popUint32();
        }
    }

    public static class LivingAnchorAttentionBroad extends EntProtocolAdapter {
        public Uint32 anchorUid = new Uint32(0);
        public Uint32 attentionCount = new Uint32(0);

        public LivingAnchorAttentionBroad() {
            super(MsgMaxType.MSG_MAX_MOBILE_USERINFO, MsgMinType.LIVE_ATTENTION_BROAD);
        }

        public void unString(ByteString bs) {
            Unpack u = new Unpack(bs.getBytes());
            anchorUid = u.popUint32();
            attentionCount = u.popUint32();
        }
    }

    public static class AnchorQueryPredictReq extends EntProtocolAdapter {
        public AnchorQueryPredictReq() {
            super(MsgMaxType.MSG_MAX_MOBILE_USERINFO, MsgMinType.ANCHOR_QUERY_PREDICT_REQ);
        }
    }

    public static class AnchorQueryPredictRsp extends EntProtocolAdapter {
        public Uint32 result = new Uint32(0);
        public Uint32 previewId = new Uint32(0);
        public String title = "";

        public AnchorQueryPredictRsp() {
            super(MsgMaxType.MSG_MAX_MOBILE_USERINFO, MsgMinType.ANCHOR_QUERY_PREDICT_RES);
        }

        public void unString(ByteString bs) {
            Unpack u = new Unpack(bs.getBytes());
            result = u.popUint32();
            previewId = u.popUint32();
            title = u.popString();
        }
    }

    public static class AnchorStartPredictReq extends EntProtocolAdapter {
        public Uint32 previewId = new Uint32(0);
        public String programId = "";

        public AnchorStartPredictReq() {
            super(MsgMaxType.MSG_MAX_MOBILE_USERINFO, MsgMinType.ANCHOR_START_PREDICT_REQ);
        }

        public void toString(ByteString bs) {
            Pack p = new Pack();
            p.push(previewId);
            p.push(programId);
            bs.setBytes(p.toBytes());
        }
    }

    public static class AnchorStartPredictRsp extends EntProtocolAdapter {
        public Uint32 result = new Uint32(0);

        public AnchorStartPredictRsp() {
            super(MsgMaxType.MSG_MAX_MOBILE_USERINFO, MsgMinType.ANCHOR_START_PREDICT_RES);
        }

        public void unString(ByteString bs) {
            Unpack u = new Unpack(bs.getBytes());
            result = u.popUint32();
        }
    }

    public static class AnchorAbandonPredictReq extends EntProtocolAdapter {
        public Uint32 previewId = new Uint32(0);

        public AnchorAbandonPredictReq() {
            super(MsgMaxType.MSG_MAX_MOBILE_USERINFO, MsgMinType.ANCHOR_ABANDON_PREDICT_REQ);
        }

        public void toString(ByteString bs) {
            Pack p = new Pack();
            p.push(previewId);
            bs.setBytes(p.toBytes());
        }
    }

    public static class AnchorAbandonPredictRsp extends EntProtocolAdapter {
        public Uint32 result = new Uint32(0);

        public AnchorAbandonPredictRsp() {
            super(MsgMaxType.MSG_MAX_MOBILE_USERINFO, MsgMinType.ANCHOR_ABANDON_PREDICT_RES);
        }

        public void unString(ByteString bs) {
            Unpack u = new Unpack(bs.getBytes());
            result = u.popUint32();
        }
    }

    public static class PGetChannelIdByUidReq extends EntProtocolAdapter {
        public Uint32 uid = new Uint32(0);

        public PGetChannelIdByUidReq() {
            super(MsgMaxType.MSG_MAX_MOBILE_USERINFO, MsgMinType.GET_CHANNEL_ID_BY_UID_REQ);
        }

        public void toString(ByteString bs) {
            Pack p = new Pack();
            p.push(uid);
            bs.setBytes(p.toBytes());
        }
    }

    public static class PGetChannelIdByUidRsp extends EntProtocolAdapter {
        public Uint32 result = new Uint32(0);
        public Uint32 cid = new Uint32(0);
        public Map<String, String> extendInfo = new HashMap<>();

        public PGetChannelIdByUidRsp() {
            super(MsgMaxType.MSG_MAX_MOBILE_USERINFO, MsgMinType.GET_CHANNEL_ID_BY_UID_RSP);
        }

        public void unString(ByteString bs) {
            Unpack u = new Unpack(bs.getBytes());
            result = u.popUint32();
            cid = u.popUint32();
            UnmarshalContainer.unmarshalMapStringString(u, extendInfo);
        }
    }

    public static class GetUserLiveContextReq extends EntProtocolAdapter {
        public GetUserLiveContextReq() {
            super(MsgMaxType.MSG_MAX_MOBILE_USERINFO, MsgMinType.GET_USER_LIVE_CONTEXT_REQ);
        }
    }

    public static class GetUserLiveContextRsp extends EntProtocolAdapter {
        public static final Uint32 sMinType = MsgMinType.GET_USER_LIVE_CONTEXT_RSP;
        public Uint32 result = new Uint32(0);
        public Uint32 cid = new Uint32(0);
        public Uint32 sid = new Uint32(0);
        public Uint32 ts = new Uint32(0);

        public GetUserLiveContextRsp() {
            super(MsgMaxType.MSG_MAX_MOBILE_USERINFO, MsgMinType.GET_USER_LIVE_CONTEXT_RSP);
        }

        public void unString(ByteString bs) {
            Unpack u = new Unpack(bs.getBytes());
            result = u.popUint32();
            cid = u.popUint32();
            sid = u.popUint32();
            ts = u.popUint32();
        }
    }

    public static class QueryAnchorCoverCheckResultRsp extends EntProtocolAdapter {
        public Uint32 result = new Uint32(0);
        public String url = "";
        public Map<String, String> extendInfo = new HashMap<>();

        public QueryAnchorCoverCheckResultRsp() {
            super(MsgMaxType.MSG_MAX_MOBILE_USERINFO, MsgMinType.QUERY_ANCHOR_COVER_CHECK_RSP);
        }

        public void unString(ByteString bs) {
            Unpack u = new Unpack(bs.getBytes());
            result = u.popUint32();
            url = u.popString();
            UnmarshalContainer.unmarshalMapStringString(u, extendInfo);
        }
    }

    public static class GetBs2TokenReq extends EntProtocolAdapter {
        public String filename = "";

        public GetBs2TokenReq() {
            super(MsgMaxType.MSG_MAX_MOBILE_USERINFO, MsgMinType.GET_BS2_TOKEN_REQ);
        }

        public void toString(ByteString bs) {
            Pack p = new Pack();
            p.push(filename);
            bs.setBytes(p.toBytes());
        }
    }

    public static class GetBs2TokenRsp extends EntProtocolAdapter {
        public GetBs2TokenRsp() {
            super(MsgMaxType.MSG_MAX_MOBILE_USERINFO, MsgMinType.GET_BS2_TOKEN_RSP);
        }
    }

    public static class QueryRecentLiveReq extends EntProtocolAdapter {
        public QueryRecentLiveReq() {
            super(MsgMaxType.MSG_MAX_MOBILE_USERINFO, MsgMinType.QUERY_RECENT_LIVE_REQ);
        }
    }

    public static class QueryLiveSetRecordReq extends EntProtocolAdapter {
        public String programId = "";

        public QueryLiveSetRecordReq() {
            super(MsgMaxType.MSG_MAX_MOBILE_USERINFO, MsgMinType.QUERY_LIVE_SET_RECORD_REQ);
        }

        public void toString(ByteString bs) {
            Pack p = new Pack();
            p.push(programId);
            bs.setBytes(p.toBytes());
        }
    }

    public static class PQuerySingerIsGoldSingerReq extends EntProtocolAdapter {
        public Uint32 uid = new Uint32(0);

        public PQuerySingerIsGoldSingerReq() {
            super(MsgMaxType.MSG_MAX_MOBILE_GOLD_CHANNEL, MsgMinType.GOLD_CHANNEL_QUERY_IS_GOLD_SINGER_REQ);
        }

        public void toString(ByteString bs) {
            Pack p = new Pack();
            p.push(uid);
            bs.setBytes(p.toBytes());
        }
    }

    public static class PQuerySingerIsGoldSingerRsp extends EntProtocolAdapter {
        public Uint32 result = new Uint32(0);
        public Uint32 uid = new Uint32(0);
        public Uint32 state = new Uint32(0);

        public PQuerySingerIsGoldSingerRsp() {
            super(MsgMaxType.MSG_MAX_MOBILE_GOLD_CHANNEL, MsgMinType.GOLD_CHANNEL_QUERY_IS_GOLD_SINGER_RSP);
        }

        public void unString(ByteString bs) {
            Unpack u = new Unpack(bs.getBytes());
            result = u.popUint32();
            uid = u.popUint32();
            state = u.popUint32();
        }
    }

    public static class QueryVirtualUserReq extends EntProtocolAdapter {
        public Uint32 anchorUid = new Uint32(0);
        public Map<String, String> extendInfo = new HashMap<>();

        public QueryVirtualUserReq() {
            super(MsgMaxType.MSG_MAX_MOBILE_LIVE_ROBOT, MsgMinType.QUERY_CH_VIRTUAL_USER_REQ);
        }

        public void toString(ByteString bs) {
            Pack p = new Pack();
            p.push(anchorUid);
            MarshalContainer.marshalMapStringString(p, extendInfo);
            bs.setBytes(p.toBytes());
        }
    }

    public static class QueryVirtualUserRsp extends EntProtocolAdapter {
        public Uint32 result = new Uint32(0);
        public Uint32 anchorUid = new Uint32(0);
        public List<Uint32> userList = new ArrayList<>();
        public Map<String, String> extendInfo = new HashMap<>();

        public QueryVirtualUserRsp() {
            super(MsgMaxType.MSG_MAX_MOBILE_LIVE_ROBOT, MsgMinType.QUERY_CH_VIRTUAL_USER_RSP);
        }

        public void unString(ByteString bs) {
            Unpack u = new Unpack(bs.getBytes());
            result = u.popUint32();
            anchorUid = u.popUint32();
            popUint32List(u, userList);
            UnmarshalContainer.unmarshalMapStringString(u, extendInfo);
        }
    }

    public static class VirtualUserEnterBroadNew extends EntProtocolAdapter {
        public Uint32 anchorid = new Uint32(0);
        public Uint32 incCount = new Uint32(0);
        public Uint32 totalCount = new Uint32(0);
        public List<Uint32> userlist = new ArrayList<>();

        public VirtualUserEnterBroadNew() {
            super(MsgMaxType.MSG_MAX_MOBILE_LIVE_ROBOT, MsgMinType.CH_VIRTUAL_USER_ENTER_NEW_BC);
        }

        public void unString(ByteString bs) {
            Unpack u = new Unpack(bs.getBytes());
            anchorid = u.popUint32();
            incCount = u.popUint32();
            totalCount = u.popUint32();
            popUint32List(u, userlist);
        }
    }

    public static class FindLiveRecordWhiteReq4MobileReq extends EntProtocolAdapter {
        public Uint32 uid = new Uint32(0);
        public Uint32 cid = new Uint32(0);

        public FindLiveRecordWhiteReq4MobileReq() {
            super(MsgMaxType.MSG_MAX_MOBILE_RECORD_WHITE, MsgMinType.FIND_LIVE_RECORD_WHITE_REQ);
        }

        public void toString(ByteString bs) {
            Pack p = new Pack();
            p.push(uid);
            p.push(cid);
            bs.setBytes(p.toBytes());
        }
    }

    public static class FindLiveRecordWhiteResp4MobileRsp extends EntProtocolAdapter {
        public static final Uint32 sMinType = MsgMinType.FIND_LIVE_RECORD_WHITE_RSP;
        public Uint32 result = new Uint32(0);
        public Uint32 flag = new Uint32(0);
        public Map<String, String> extendInfo = new HashMap<>();

        public FindLiveRecordWhiteResp4MobileRsp() {
            super(MsgMaxType.MSG_MAX_MOBILE_RECORD_WHITE, MsgMinType.FIND_LIVE_RECORD_WHITE_RSP);
        }

        public void unString(ByteString bs) {
            Unpack u = new Unpack(bs.getBytes());
            result = u.popUint32();
            flag = u.popUint32();
            UnmarshalContainer.unmarshalMapStringString(u, extendInfo);
        }
    }

    public static class QueryLeaveReplayInfoReq extends EntProtocolAdapter {
        public String pid = "";
        public Uint32 anchorId = new Uint32(0);
        public Uint32 uid = new Uint32(0);

        public QueryLeaveReplayInfoReq() {
            super(MsgMaxType.MSG_MAX_MOBILE_RECORD_WHITE, MsgMinType.QUERY_RECORD_LEAVE_REPLAY_REQ);
        }

        public void toString(ByteString bs) {
            Pack p = new Pack();
            p.push(pid);
            p.push(anchorId);
            p.push(uid);
            bs.setBytes(p.toBytes());
        }
    }

    public static class QueryLeaveReplayInfoRsp extends EntProtocolAdapter {
        public Uint32 result = new Uint32(0);
        public Uint32 type = new Uint32(0);
        public List<Map<String, String>> recordlist = new ArrayList<>();

        public QueryLeaveReplayInfoRsp() {
            super(MsgMaxType.MSG_MAX_MOBILE_RECORD_WHITE, MsgMinType.QUERY_RECORD_LEAVE_REPLAY_RSP);
        }

        public void unString(ByteString bs) {
            Unpack u = new Unpack(bs.getBytes());
            result = u.popUint32();
            type = u.popUint32();
            UnmarshalContainer.unmarshalColMapStringString(u, recordlist);
        }
    }

    public static class QueryUserReplayReq extends EntProtocolAdapter {
        public Uint32 anchorId = new Uint32(0);
        public Uint32 offset = new Uint32(0);
        public Uint32 size = new Uint32(0);
        public Map<String, String> extendInfo = new HashMap<>();

        public QueryUserReplayReq() {
            super(MsgMaxType.MSG_MAX_MOBILE_RECORD_WHITE, MsgMinType.ANCHOR_REPLAY_REQ);
        }

        public void toString(ByteString bs) {
            Pack p = new Pack();
            p.push(anchorId);
            p.push(offset);
            p.push(size);
            MarshalContainer.marshalMapStringString(p, extendInfo);
            bs.setBytes(p.toBytes());
        }
    }

    public static class QueryUserReplayRes extends EntProtocolAdapter {
        public Uint32 result = new Uint32(0);
        public List<Map<String, String>> recordlist = new ArrayList<>();
        public Map<String, String> extendInfo = new HashMap<>();

        public QueryUserReplayRes() {
            super(MsgMaxType.MSG_MAX_MOBILE_RECORD_WHITE, MsgMinType.ANCHOR_REPLAY_RSP);
        }

        public void unString(ByteString bs) {
            Unpack u = new Unpack(bs.getBytes());
            result = u.popUint32();
            UnmarshalContainer.unmarshalColMapStringString(u, recordlist);
            UnmarshalContainer.unmarshalMapStringString(u, extendInfo);
        }
    }

    public static class PVideoWarnMessageInfo extends EntProtocolAdapter {
        public static final Uint32 sMinType = MsgMinType.VIDEO_WARN_MESSAGE_INFO;
        public static final Uint32 PUBLISH_MSG_KEY = new Uint32(1);
        public static final Uint32 PUBLISH_MSG_KEY_IS_WARNING = new Uint32(2);
        public Map<Uint32, String> extendInfo = new HashMap<>();

        public PVideoWarnMessageInfo() {
            super(MsgMaxType.MSG_MAX_TYPE_VIDEOAPP, MsgMinType.VIDEO_WARN_MESSAGE_INFO);
        }

        public void unString(ByteString bs) {
            Unpack u = new Unpack(bs.getBytes());
            popUint32StringMap(u, extendInfo);
        }
    }

    public static class PCliQueryCommonDataRes extends EntProtocolAdapter {
        public Uint32 result = new Uint32(0);
        public Uint32 uid = new Uint32(0);
        public Uint32 tid = new Uint32(0);
        public Uint32 sid = new Uint32(0);
        public String value = "";

        public PCliQueryCommonDataRes() {
            super(MsgMaxType.MSG_MAX_TYPE_VIDEOAPP, MsgMinType.VIDEO_COMMON_DATA_RES);
        }

        public void unString(ByteString bs) {
            Unpack u = new Unpack(bs.getBytes());
            result = u.popUint32();
            uid = u.popUint32();
            tid = u.popUint32();
            sid = u.popUint32();
            value = u.popString();
        }
    }

    public static class PVideoMaskMessageInfo extends EntProtocolAdapter {
        public static final Uint32 PUBLISH_MSG_KEY = new Uint32(1);
        public static final Uint32 PUBLISH_DURATION_KEY = new Uint32(3);
        public Map<Uint32, String> extendInfo = new HashMap<>();

        public PVideoMaskMessageInfo() {
            super(MsgMaxType.MSG_MAX_TYPE_VIDEOAPP, MsgMinType.VIDEO_MASK_MESSAGE_INFO);
        }

        public void unString(ByteString bs) {
            Unpack u = new Unpack(bs.getBytes());
            popUint32StringMap(u, extendInfo);
        }
    }

    public static class ShareRecordReq extends EntProtocolAdapter {
        public String pid = "";
        public Uint32 topCid = new Uint32(0);
        public Uint32 subCid = new Uint32(0);
        public Uint32 anchorUid = new Uint32(0);
        public Uint32 userUid = new Uint32(0);
        public String channel = "";

        public ShareRecordReq() {
            super(MsgMaxType.MSG_MAX_TYPE_REPLAY, MsgMinType.SHARE_RECORD_REQ);
        }

        public void toString(ByteString bs) {
            Pack p = new Pack();
            p.push(pid);
            p.push(topCid);
            p.push(subCid);
            p.push(anchorUid);
            p.push(userUid);
            p.push(channel);
            bs.setBytes(p.toBytes());
        }
    }

    public static class ShareRecordRsp extends EntProtocolAdapter {
        public static final Uint32 sMinType = MsgMinType.SHARE_RECORD_RSP;

        public ShareRecordRsp() {
            super(MsgMaxType.MSG_MAX_TYPE_REPLAY, MsgMinType.SHARE_RECORD_RSP);
        }
    }

    public static class IsNeedRecordReq extends EntProtocolAdapter {
        public String pid = "";

        public IsNeedRecordReq() {
            super(MsgMaxType.MSG_MAX_TYPE_REPLAY, MsgMinType.IS_NEED_RECORD_REQ);
        }

        public void toString(ByteString bs) {
            Pack p = new Pack();
            p.push(pid);
            bs.setBytes(p.toBytes());
        }
    }

    public static class IsNeedRecordRsp extends EntProtocolAdapter {
        public static final Uint32 sMinType = MsgMinType.IS_NEED_RECORD_RSP;
        public Uint32 result = new Uint32(0);
        public Uint32 flag = new Uint32(0);

        public IsNeedRecordRsp() {
            super(MsgMaxType.MSG_MAX_TYPE_REPLAY, MsgMinType.IS_NEED_RECORD_RSP);
        }

        public void unString(ByteString bs) {
            Unpack u = new Unpack(bs.getBytes());
            result = u.popUint32();
            flag = u.popUint32();
        }
    }

    public static class AnchorPunishReq extends EntProtocolAdapter {
        public AnchorPunishReq() {
            super(MsgMaxType.MSG_MAX_TYPE_PUNISH_CENTER, MsgMinType.PUNISH_SHADOW_REQ);
        }
    }

    public static class AnchorPunishRsp extends EntProtocolAdapter {
        public Uint32 result = new Uint32(0);
        public Uint32 uid = new Uint32(0);
        public Uint32 remainTime = new Uint32(0);
        public String content = "";
        public Map<String, String> extendInfo = new HashMap<>();

        public AnchorPunishRsp() {
            super(MsgMaxType.MSG_MAX_TYPE_PUNISH_CENTER, MsgMinType.PUNISH_SHADOW_RSP);
        }

        public void unString(ByteString bs) {
            Unpack u = new Unpack(bs.getBytes());
            result = u.popUint32();
            uid = u.popUint32();
            remainTime = u.popUint32();
            content = u.popString();
            UnmarshalContainer.unmarshalMapStringString(u, extendInfo);
        }
    }
}
