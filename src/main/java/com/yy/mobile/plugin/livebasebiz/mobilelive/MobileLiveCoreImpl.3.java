package com.yy.mobile.plugin.livebasebiz.mobilelive;
import android.text.TextUtils;

import com.duowan.mobile.basemedia.api.LiveRoomRxBus;
import com.duowan.mobile.livebasebiz.event.IMobileLiveClient_isNeedRecordResponse_EventArgs;
import com.duowan.mobile.livebasebiz.event.IMobileLiveClient_onAnchorAbandonPredict_EventArgs;
import com.duowan.mobile.livebasebiz.event.IMobileLiveClient_onAnchorAttentionNumChangeBroad_EventArgs;
import com.duowan.mobile.livebasebiz.event.IMobileLiveClient_onAnchorQueryPredict_EventArgs;
import com.duowan.mobile.livebasebiz.event.IMobileLiveClient_onAnchorQueryScreenshotRsp_EventArgs;
import com.duowan.mobile.livebasebiz.event.IMobileLiveClient_onAnchorStartPredict_EventArgs;
import com.duowan.mobile.livebasebiz.event.IMobileLiveClient_onAnchorStopLiveResult_EventArgs;
import com.duowan.mobile.livebasebiz.event.IMobileLiveClient_onCPublish_EventArgs;
import com.duowan.mobile.livebasebiz.event.IMobileLiveClient_onDPunish_EventArgs;
import com.duowan.mobile.livebasebiz.event.IMobileLiveClient_onGetAnchorCoverCheckRsp_EventArgs;
import com.duowan.mobile.livebasebiz.event.IMobileLiveClient_onGetAnchorSimpleAuth_EventArgs;
import com.duowan.mobile.livebasebiz.event.IMobileLiveClient_onGetFindLiveRecordWhiteResp4MobileRsp_EventArgs;
import com.duowan.mobile.livebasebiz.event.IMobileLiveClient_onGetLiveOVerHint_EventArgs;
import com.duowan.mobile.livebasebiz.event.IMobileLiveClient_onGetLiveOverAchievement_EventArgs;
import com.duowan.mobile.livebasebiz.event.IMobileLiveClient_onGetUserLiveContext_EventArgs;
import com.duowan.mobile.livebasebiz.event.IMobileLiveClient_onPQueryAnchorHQSoundRsp_EventArgs;
import com.duowan.mobile.livebasebiz.event.IMobileLiveClient_onPunishCenter_EventArgs;
import com.duowan.mobile.livebasebiz.event.IMobileLiveClient_onSetMobileLiveTitle_EventArgs;
import com.duowan.mobile.livebasebiz.event.IMobileLiveClient_onUpdateVirtualUserListNew_EventArgs;
import com.duowan.mobile.livebasebiz.event.IMobileLiveLinkClient_onPQuerySingerIsGoldSingerRsp_EventArgs;
import com.duowan.mobile.livebasebiz.event.IMobileLiveLinkClient_onSendHeartResult_EventArgs;
import com.duowan.mobile.livebasebiz.events.IMobileLiveClient_onGetTape_EventArgs;
import com.duowan.mobile.livebasebiz.events.IMobileLiveClient_onQueryRecordListInfo_EventArgs;
import com.duowan.mobile.livebasebiz.mobilelive.TapeDataInfo;
import com.yy.android.sniper.annotation.sneak.DartsRegister;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.RxBus;
import com.yy.mobile.livebizwrapper.events.IMobileLiveClient_onQueryLeaveReplayInfo_EventArgs;
import com.yy.mobile.livebizwrapper.events.IMobileLiveClient_onQueryUserReplayList_EventArgs;
import com.yy.mobile.livebizwrapper.mobilelive.IMobileLiveCoreEx;
import com.yy.mobile.livebizwrapper.mobilelive.MobileLiveExtProtocol;
import com.yy.mobile.plugin.livebasebiz.event.IMobileLiveLinkClient_onGetDescantAvailable_EventArgs;
import com.yy.mobile.plugin.main.events.IMobileLiveClient_onDeleteMobileLiveReplayHistories_EventArgs;
import com.yy.mobile.plugin.main.events.IMobileLiveClient_onGetReplayInfosWithTimeStamp_EventArgs;
import com.yy.mobile.plugin.main.events.IMobileLiveLinkClient_onGetChannelIdByUidRsp_EventArgs;
import com.yy.mobile.plugin.main.events.IMobileLiveLinkClient_onGetReplayNum_EventArgs;
import com.yy.mobile.util.FP;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.pref.CommonPref;
import com.yy.mobile.util.valid.BlankUtil;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.AbstractBaseCore;
import com.garvato.core.ent.event.IEntClient_onReceive_EventArgs;
import com.garvato.core.ent.protos.IEntProtocol;
import com.garvato.core.mobilelive.IMobileLiveCore;
import com.garvato.core.mobilelive.MobileLiveInfo;
import com.garvato.core.mobilelive.MobileLiveProtocol;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

@DartsRegister(dependent = IMobileLiveCore.class)
public class MobileLiveCoreImpl extends AbstractBaseCore implements EventCompat, IMobileLiveCoreEx {

    private MobileLiveInfo mCurrentMobileLiveInfo;

    private LinkedList<Long> mVirtualUserList = new LinkedList<>();
    public static String VIRTUAL_USER_EXTEND_INFO = "count";
    private long mVirtualUserCount;
    private String mRequestLiveShowStatusContext = "";

    private boolean isLoadMore = false;

    // Routes each incoming protocol reply or broadcast to the matching event on the bus.
    @Override
    public void onProtocolSuccess(IEntClient_onReceive_EventArgs busEventArgs) {
        IEntProtocol protocol = busEventArgs.getProtocol();
        Uint32 maxType = protocol.getMaxType();
        Uint32 minType = protocol.getMinType();
        if (maxType.equals(MobileLiveProtocol.MsgMaxType.MSG_MAX_MOBILE_USERINFO)) {
            if (minType.equals(MobileLiveProtocol.MsgMinType.ANCHOR_SIMPLE_AUTH_RSP)) {
                MobileLiveProtocol.AnchorSimpleAuthRsp rsp = (MobileLiveProtocol.AnchorSimpleAuthRsp) protocol;
                RxBus.getDefault().post(new IMobileLiveClient_onGetAnchorSimpleAuth_EventArgs(rsp.result.intValue()));
            } else if (minType.equals(MobileLiveProtocol.MsgMinType.ANCHOR_CHANGE_INFO_RSP)) {
                if (protocol instanceof MobileLiveProtocol.AnchorChangeInfoRsp) {
                    MobileLiveProtocol.AnchorChangeInfoRsp rsp = (MobileLiveProtocol.AnchorChangeInfoRsp) protocol;
                    copyToClipboardInDebug(rsp.extendInfo.get("pid"));
                }
            } else if (minType.equals(MobileLiveProtocol.MsgMinType.ANCHOR_QRY_SCREEN_INFO_RSP)) {

                MobileLiveProtocol.AnchorQueryScreenShotRsp rsp = (MobileLiveProtocol.AnchorQueryScreenShotRsp) protocol;
                RxBus.getDefault().post(new IMobileLiveClient_onAnchorQueryScreenshotRsp_EventArgs(rsp.result.intValue(), rsp.pid, rsp.title, rsp.screenshot.intValue()));

            } else if (minType.equals(MobileLiveProtocol.MsgMinType.FANS_SEND_BALLOT_RSP)) {
                MobileLiveProtocol.FansSendBallotRsp rsp = (MobileLiveProtocol.FansSendBallotRsp) protocol;
                RxBus.getDefault().post(new IMobileLiveLinkClient_onSendHeartResult_EventArgs(rsp.result.intValue(),
                        rsp.anchorUid.longValue(), rsp.fansUid.longValue(), rsp.count.longValue()));
            } else if (minType.equals(MobileLiveProtocol.MsgMinType.LIVE_SHOW_STATUS_RES)) {
                if (FP.empty(mRequestLiveShowStatusContext)) {
                    MLog.warn("MobileLiveCoreImpl", "LIVE_SHOW_STATUS_RES mRequestLiveShowStatusContext empty");
                    return;
                }
                mRequestLiveShowStatusContext = "";
                MobileLiveProtocol.LiveShowStatusRsp rsp = (MobileLiveProtocol.LiveShowStatusRsp) protocol;
                if (rsp.result.equals(MobileLiveProtocol.LiveShowStatusRsp.OK)) {//开播中
                    mCurrentMobileLiveInfo.state = MobileLiveInfo.State.Live;
                    mCurrentMobileLiveInfo.cid = rsp.cid.longValue();
                    mCurrentMobileLiveInfo.timeLength = rsp.timeLength.longValue();
                    mCurrentMobileLiveInfo.heartCount = rsp.ballotCount.longValue();
                    mCurrentMobileLiveInfo.guestCount = rsp.guestCount.longValue();
                    mCurrentMobileLiveInfo.title = rsp.title;
                    mCurrentMobileLiveInfo.location = rsp.location;

                    if (rsp.extend != null && !rsp.extend.equals("")) {
                        mCurrentMobileLiveInfo.start = StringUtils.safeParseLong(rsp.extend.get("beginTime"));
                        mCurrentMobileLiveInfo.programId = rsp.extend.get("programID");
                        if (rsp.extend.get("streamType") != null && !rsp.extend.get("streamType").equals("")) {
                            if (rsp.extend.get("streamType").equals("1")) {
                                mCurrentMobileLiveInfo.streamType = MobileLiveInfo.StreamType.PCLive;
                            } else if (rsp.extend.get("streamType").equals("0")) {
                                mCurrentMobileLiveInfo.streamType = MobileLiveInfo.StreamType.MobileLive;
                            } else {
                                mCurrentMobileLiveInfo.streamType = MobileLiveInfo.StreamType.Unknown;
                            }
                        }
                    }
                } else if (rsp.result.equals(MobileLiveProtocol.LiveShowStatusRsp.LIVE_SHOW_END)) {
                    mCurrentMobileLiveInfo.state = MobileLiveInfo.State.LiveEnd;
                    mCurrentMobileLiveInfo.cid = rsp.cid.longValue();
                    mCurrentMobileLiveInfo.timeLength = rsp.timeLength.longValue();
                    mCurrentMobileLiveInfo.heartCount = rsp.ballotCount.longValue();
                    mCurrentMobileLiveInfo.guestCount = rsp.guestCount.longValue();
                    mCurrentMobileLiveInfo.title = rsp.title;
                    mCurrentMobileLiveInfo.location = rsp.location;
                    if (rsp.extend != null && !rsp.extend.equals("")) {
                        mCurrentMobileLiveInfo.start = StringUtils.safeParseLong(rsp.extend.get("beginTime"));
                        mCurrentMobileLiveInfo.programId = rsp.extend.get("programID");
                    }
                } else if( rsp.result.equals(MobileLiveProtocol.LiveShowStatusRsp.FAILED)) {
                    mCurrentMobileLiveInfo.state = MobileLiveInfo.State.Failed;
                }
                if(CommonPref.instance().getBoolean("PREF_MOBILE_LIVE_PRODUCT_CHANNEL", false)){
                    return;
                }
            } else if (minType.equals(MobileLiveProtocol.AnchorStopLiveRsp.sMinType)) {
                MobileLiveProtocol.AnchorStopLiveRsp rsp = (MobileLiveProtocol.AnchorStopLiveRsp) protocol;
                MLog.info("MobileLiveCoreImpl", "onReceive: AnchorStopLiveRsp rsp.result = " + rsp.result);
                RxBus.getDefault().post(new IMobileLiveClient_onAnchorStopLiveResult_EventArgs(rsp.result.intValue(),
                        rsp.timeLength.longValue(), rsp.ballotCount.longValue(), rsp.guestCount.longValue()));
            } else if (minType.equals(MobileLiveProtocol.MsgMinType.ANCHOR_FINISH_LIVE_BC)) {
                // the finish broadcast needs no handling here
            } else if (minType.equals(MobileLiveProtocol.MsgMinType.GET_TAPE_RSP)) {
                MobileLiveProtocol.GetTapeRsp rsp = (MobileLiveProtocol.GetTapeRsp) protocol;
                TapeDataInfo info = new TapeDataInfo();
                info.tapeKey = rsp.tapeKey;
                info.beginTime = rsp.beginTime.intValue();
                info.durationTime = rsp.durationTime.intValue();
                info.isDirty = rsp.isDirty.intValue();
                info.ballotCount = rsp.ballotCount.intValue();
                info.fansCount = rsp.fansCount.intValue();
                info.discussMap = parseMobileLiveTanmuListItem(rsp.discussMap);
                RxBus.getDefault().post(new IMobileLiveClient_onGetTape_EventArgs(info));
            } else if (minType.equals(MobileLiveProtocol.MsgMinType.QUERY_VIDEO_URL_RSP)) {
                MobileLiveProtocol.QueryVideoUrlRsp rsp = (MobileLiveProtocol.QueryVideoUrlRsp) protocol;

                int isLiving = 0;
                long timestamp = 0;

                if (rsp.extendInfo != null) {
                    String isLivingStr = rsp.extendInfo.get("isLiving");
                    isLiving = StringUtils.safeParseInt(isLivingStr);

                    String timestampStr = BlankUtil.isBlank(rsp.extendInfo.get("timestamp")) ? "" : rsp.extendInfo.get("timestamp");
                    if (!BlankUtil.isBlank(timestampStr)) {
                        timestamp = StringUtils.safeParseLong(timestampStr);
                    }

                    RxBus.getDefault().post(new IMobileLiveClient_onGetReplayInfosWithTimeStamp_EventArgs(rsp.result.intValue(), rsp.videoUrl, rsp.imageUrl, isLiving, timestamp));
                }

                MLog.info("MobileLiveCoreImpl", "onReceive: QUERY_VIDEO_URL_RSP info = " + rsp);
            } else if (minType.equals(MobileLiveProtocol.MsgMinType.QUERY_RECORD_HISTORY_RSP)) {
                MobileLiveProtocol.QueryRecordHistoryRes rsp = (MobileLiveProtocol.QueryRecordHistoryRes) protocol;
                int isLastPage = 0;
                if (rsp.extendInfo != null) {
                    isLastPage = StringUtils.safeParseInt(rsp.extendInfo.get("has_more")) == 1 ? 0 : 1;
                }
                RxBus.getDefault().post(new IMobileLiveClient_onQueryRecordListInfo_EventArgs(rsp.result.intValue(), rsp.anchorId.longValue(), parseAnchorReplayInfo(rsp.recordlist, isLastPage)));

                MLog.info("MobileLiveCoreImpl", "onReceive: QUERY_RECORD_HISTORY_RSP info = " + rsp);
            } else if (minType.equals(MobileLiveProtocol.MsgMinType.ANCHOR_ALTER_TITLE_RSP)) {
                MobileLiveProtocol.AnchorAlterTitleRsp rsp = (MobileLiveProtocol.AnchorAlterTitleRsp) protocol;
                mCurrentMobileLiveInfo.title = rsp.title;
                RxBus.getDefault().post(new IMobileLiveClient_onSetMobileLiveTitle_EventArgs(rsp.result.intValue(), rsp.title));
                MLog.info("MobileLiveCoreImpl", "onReceive: ANCHOR_ALTER_TITLE_RSP info = " + rsp);
            } else if (minType.equals(MobileLiveProtocol.MsgMinType.DELETE_RECORD_HISTORY_RSP)) {
                MobileLiveProtocol.DeleteRecordHistoryRsp rsp = (MobileLiveProtocol.DeleteRecordHistoryRsp) protocol;
                RxBus.getDefault().post(new IMobileLiveClient_onDeleteMobileLiveReplayHistories_EventArgs(rsp.result.intValue()));
                MLog.info("MobileLiveCoreImpl", "onReceive: DELETE_RECORD_HISTORY_RSP info = + " + rsp);
            } else if (minType.equals(MobileLiveProtocol.MsgMinType.QUERY_REPLAY_NUM_RSP)) {
                MobileLiveProtocol.QueryReplayNumRsp rsp = (MobileLiveProtocol.QueryReplayNumRsp) protocol;
                MLog.info("MobileLiveCoreImpl", "onReceive: QUERY_REPLAY_NUM_RSP info = + " + rsp);
                if (rsp.result.intValue() == 0) {
                    RxBus.getDefault().post(new IMobileLiveLinkClient_onGetReplayNum_EventArgs(rsp.uid.longValue(), rsp.count.intValue()));
                }
            } else if (minType.equals(MobileLiveProtocol.MsgMinType.LIVE_ATTENTION_BROAD)) {
                MobileLiveProtocol.LivingAnchorAttentionBroad rsp = (MobileLiveProtocol.LivingAnchorAttentionBroad) protocol;
                MLog.info("MobileLiveCoreImpl", "onReceive: LivingAnchorAttentionBroad rsp =  " + rsp);
                RxBus.getDefault().post(new IMobileLiveClient_onAnchorAttentionNumChangeBroad_EventArgs(rsp.anchorUid.longValue(), rsp.attentionCount.intValue()));
            } else if (minType.equals(MobileLiveProtocol.MsgMinType.ANCHOR_QUERY_PREDICT_RES)) {
                MobileLiveProtocol.AnchorQueryPredictRsp rsp = (MobileLiveProtocol.AnchorQueryPredictRsp) protocol;
                MLog.info("MobileLiveCoreImpl", "onReceive: AnchorQueryPredictRsp rsp =  " + rsp);
                RxBus.getDefault().post(new IMobileLiveClient_onAnchorQueryPredict_EventArgs(rsp.result.intValue(), rsp.previewId.longValue(), rsp.title));
            } else if (minType.equals(MobileLiveProtocol.MsgMinType.ANCHOR_START_PREDICT_RES)) {
                MobileLiveProtocol.AnchorStartPredictRsp rsp = (MobileLiveProtocol.AnchorStartPredictRsp) protocol;
                MLog.info("MobileLiveCoreImpl", "onReceive: AnchorStartPredictRsp rsp =  " + rsp);
                RxBus.getDefault().post(new IMobileLiveClient_onAnchorStartPredict_EventArgs(rsp.result.intValue()));
            } else if (minType.equals(MobileLiveProtocol.MsgMinType.ANCHOR_ABANDON_PREDICT_RES)) {
                MobileLiveProtocol.AnchorAbandonPredictRsp rsp = (MobileLiveProtocol.AnchorAbandonPredictRsp) protocol;
                MLog.info("MobileLiveCoreImpl", "onReceive: AnchorAbandonPredictRsp rsp =  " + rsp);
                RxBus.getDefault().post(new IMobileLiveClient_onAnchorAbandonPredict_EventArgs(rsp.result.intValue()));
            } else if (minType.equals(MobileLiveProtocol.MsgMinType.GET_CHANNEL_ID_BY_UID_RSP)) {
                MobileLiveProtocol.PGetChannelIdByUidRsp rsp = (MobileLiveProtocol.PGetChannelIdByUidRsp) protocol;
                MLog.info("MobileLiveCoreImpl", "onReceive: " + rsp);
                long shortCid = 0;
                if (!FP.empty(rsp.extendInfo.get("short_cid"))) {
                    try {
                        shortCid = Long.valueOf(rsp.extendInfo.get("short_cid"));
                    } catch (Exception e) {
                        MLog.error("MobileLiveCoreImpl", e.getMessage());
                    }
                }
                RxBus.getDefault().post(new IMobileLiveLinkClient_onGetChannelIdByUidRsp_EventArgs(rsp.result.intValue(), rsp.cid.longValue(), shortCid));
            } else if (minType.equals(MobileLiveProtocol.GetUserLiveContextRsp.sMinType)) {
                MobileLiveProtocol.GetUserLiveContextRsp rsp = (MobileLiveProtocol.GetUserLiveContextRsp) protocol;
                MLog.info("MobileLiveCoreImpl", "onReceive: GetUserLiveContextRsp result = " + rsp.result);
                RxBus.getDefault().post(new IMobileLiveClient_onGetUserLiveContext_EventArgs(rsp.result.longValue(), rsp.cid.longValue(), rsp.sid.longValue(), rsp.ts.longValue()));
            } else if (minType.equals(MobileLiveProtocol.MsgMinType.QUERY_ANCHOR_COVER_CHECK_RSP)) {
                MobileLiveProtocol.QueryAnchorCoverCheckResultRsp rsp = (MobileLiveProtocol.QueryAnchorCoverCheckResultRsp) protocol;
                MLog.info("MobileLiveCoreImpl", "onReceive: " + rsp);
                RxBus.getDefault().post(new IMobileLiveClient_onGetAnchorCoverCheckRsp_EventArgs(rsp.result.intValue(), rsp.url, rsp.extendInfo));
            }
        } else if (maxType.equals(MobileLiveProtocol.MsgMaxType.MSG_MAX_MOBILE_GOLD_CHANNEL)) {
            if (minType.equals(MobileLiveProtocol.MsgMinType.GOLD_CHANNEL_QUERY_IS_GOLD_SINGER_RSP)) {
                MobileLiveProtocol.PQuerySingerIsGoldSingerRsp rsp = (MobileLiveProtocol.PQuerySingerIsGoldSingerRsp) protocol;
                MLog.info("MobileLiveCoreImpl", "onReceive: " + rsp);
                RxBus.getDefault().post(new IMobileLiveLinkClient_onPQuerySingerIsGoldSingerRsp_EventArgs(rsp.result.intValue(), rsp.uid.longValue(), rsp.state.intValue()));
            }
        } else if (maxType.equals(MobileLiveProtocol.MsgMaxType.MSG_MAX_MOBILE_LIVE_ROBOT)) {
            MLog.info("MobileLiveCoreImpl", "onReceive: " + protocol);
            if (minType.equals(MobileLiveProtocol.MsgMinType.QUERY_CH_VIRTUAL_USER_RSP)) {
                MobileLiveProtocol.QueryVirtualUserRsp rsp = (MobileLiveProtocol.QueryVirtualUserRsp) protocol;
                MLog.info("MobileLiveCoreImpl", "QueryVirtualUserRsp " + rsp);
                MLog.info("MobileLiveCoreImpl", "QueryVirtualUserRsp anchorUid=" + mCurrentMobileLiveInfo.anchorUid + "  userList.size=" + rsp.userList.size());
                if (rsp.result.intValue() == 0 && rsp.anchorUid.longValue() == mCurrentMobileLiveInfo.anchorUid && rsp.userList.size() > 0) {
                    mVirtualUserList.clear();
                    mVirtualUserCount = 0;
                    for (Uint32 uid : rsp.userList) {
                        mVirtualUserList.add(uid.longValue());
                    }
                    long nowAllVirtualUserCount = 0;
                    if (rsp.extendInfo.containsKey(VIRTUAL_USER_EXTEND_INFO)) {
                        try {
                            nowAllVirtualUserCount = Long.valueOf(rsp.extendInfo.get(VIRTUAL_USER_EXTEND_INFO));
                        } catch (Exception ex) {
                            MLog.warn("MobileLiveCoreImpl", "count parse error!");
                        }
                    }

                    if (MLog.isLogLevelAboveDebug()) {
                        MLog.debug("MobileLiveCoreImpl", "result = 0, increaseCount = " + nowAllVirtualUserCount + " totalCount=" + nowAllVirtualUserCount);
                    }
                    updateVirtualUser(nowAllVirtualUserCount);
                } else if (rsp.result.intValue() == 1 && rsp.anchorUid.longValue() == mCurrentMobileLiveInfo.anchorUid && rsp.userList.size() == 0) {
                    if (MLog.isLogLevelAboveDebug()) {
                        MLog.debug("MobileLiveCoreImpl", "result = 0, increaseCount = 0 totalCount=0");
                    }
                    updateVirtualUser(0);
                }
            } else if (minType.equals(MobileLiveProtocol.MsgMinType.CH_VIRTUAL_USER_ENTER_NEW_BC)) {
                MobileLiveProtocol.VirtualUserEnterBroadNew bc = (MobileLiveProtocol.VirtualUserEnterBroadNew) protocol;
                long increaseCount = bc.incCount.intValue();
                if (bc.anchorid.longValue() == mCurrentMobileLiveInfo.anchorUid &&
                        increaseCount > 0) {
                    List<Long> virtualUserUidList = new ArrayList<Long>();
                    mVirtualUserCount = bc.totalCount.longValue();
                    if (!FP.empty(bc.userlist)) //这里有可能是空的
                        for (Uint32 uid : bc.userlist) {
                            virtualUserUidList.add(uid.longValue());
                            mVirtualUserList.add(uid.longValue());
                        }
                    if (MLog.isLogLevelAboveDebug()) {
                        MLog.debug("MobileLiveCoreImpl", "VirtualUserEnterBroadNew increaseCount = " + increaseCount + " totalCount=" + mVirtualUserCount);
                    }
                    RxBus.getDefault().post(
                            new IMobileLiveClient_onUpdateVirtualUserListNew_EventArgs(virtualUserUidList,
                                    increaseCount,
                                    mVirtualUserCount)
                    );
                }
            }
        } else if (maxType.equals(MobileLiveProtocol.MsgMaxType.MSG_MAX_MOBILE_RECORD_WHITE)) {
            if (minType.equals(MobileLiveProtocol.FindLiveRecordWhiteResp4MobileRsp.sMinType)) {
                MobileLiveProtocol.FindLiveRecordWhiteResp4MobileRsp rsp = (MobileLiveProtocol.FindLiveRecordWhiteResp4MobileRsp) protocol;
                MLog.info("MobileLiveCoreImpl", "onReceive:FindLiveRecordWhiteResp4MobileRsp  " + rsp);
                RxBus.getDefault().post(new IMobileLiveClient_onGetFindLiveRecordWhiteResp4MobileRsp_EventArgs(rsp.result.longValue(), rsp.flag.longValue(), rsp.extendInfo));
            } else if (minType.equals(MobileLiveProtocol.MsgMinType.QUERY_RECORD_LEAVE_REPLAY_RSP)) {
                MobileLiveProtocol.QueryLeaveReplayInfoRsp rsp = (MobileLiveProtocol.QueryLeaveReplayInfoRsp) protocol;
                LiveRoomRxBus.getInstance().post(new IMobileLiveClient_onQueryLeaveReplayInfo_EventArgs(rsp.result.intValue(), rsp.type.longValue(), parseLeaveReplayInfo(rsp.recordlist)));
                MLog.info("MobileLiveCoreImpl", "onReceive: QUERY_RECORD_LEAVE_REPLAY_RSP info = " + rsp);
            } else if (minType.equals(MobileLiveProtocol.MsgMinType.ANCHOR_REPLAY_RSP)) {
                MobileLiveProtocol.QueryUserReplayRes rsp = (MobileLiveProtocol.QueryUserReplayRes) protocol;
                int isLastPage = 0;
                if (rsp.extendInfo != null) {
                    isLastPage = StringUtils.safeParseInt(rsp.extendInfo.get("has_more")) == 1 ? 0 : 1;
                }
                RxBus.getDefault().post(new IMobileLiveClient_onQueryUserReplayList_EventArgs(rsp.result.intValue(), parseAnchorReplayInfo(rsp.recordlist, isLastPage), rsp.extendInfo, (isLastPage == 1), isLoadMore));
                MLog.info("MobileLiveCoreImpl", "onReceive: onQueryUserReplayList info = " + rsp);
            }
        } else if (maxType.equals(MobileLiveProtocol.MsgMaxType.MSG_MAX_TYPE_VIDEOAPP)) {
            if (minType.equals(MobileLiveProtocol.PVideoWarnMessageInfo.sMinType)) {
                MobileLiveProtocol.PVideoWarnMessageInfo pVideoWarnMessageInfo = (MobileLiveProtocol.PVideoWarnMessageInfo) protocol;
                MLog.info("MobileLiveCoreImpl", "PVideoWarnMessageInfo=" + pVideoWarnMessageInfo);
                String cPublish = "您本月内已累计C类违规1次，如再次违规将被中断直播，请严守直播条例。";
                if (pVideoWarnMessageInfo.extendInfo.containsKey(MobileLiveProtocol.PVideoWarnMessageInfo.PUBLISH_MSG_KEY)) {
                    cPublish = pVideoWarnMessageInfo.extendInfo.get(MobileLiveProtocol.PVideoWarnMessageInfo.PUBLISH_MSG_KEY);
                    cPublish = cPublish.replace("<br>", "\n");
                }
                String punishId = pVideoWarnMessageInfo.extendInfo.get(new Uint32(190));
                if (pVideoWarnMessageInfo.extendInfo.containsKey(MobileLiveProtocol.PVideoWarnMessageInfo.PUBLISH_MSG_KEY_IS_WARNING) &&
                        pVideoWarnMessageInfo.extendInfo.get(MobileLiveProtocol.PVideoWarnMessageInfo.PUBLISH_MSG_KEY_IS_WARNING).equals("1")) {
                    RxBus.getDefault().post(new IMobileLiveClient_onCPublish_EventArgs(cPublish, true, punishId));
                } else {
                    RxBus.getDefault().post(new IMobileLiveClient_onCPublish_EventArgs(cPublish, false, punishId));
                }
            } else if (minType.equals(MobileLiveProtocol.MsgMinType.VIDEO_COMMON_DATA_RES)) {
                MobileLiveProtocol.PCliQueryCommonDataRes rsp = (MobileLiveProtocol.PCliQueryCommonDataRes) protocol;
                MLog.info("MobileLiveCoreImpl", "onReceive requestDescant:" + rsp);
                if (rsp.result.intValue() == 0) {
                    boolean available = "1".equals(rsp.value);
                    RxBus.getDefault().post(new IMobileLiveLinkClient_onGetDescantAvailable_EventArgs(rsp.uid.longValue(), rsp.tid.longValue(), rsp.sid.longValue(), available));
                }
            } else if (minType.equals(MobileLiveExtProtocol.MsgMinType.VIDEO_HQ_SOUND_RSP)) {
                MobileLiveExtProtocol.PQueryAnchorHQSoundRsp rsp = (MobileLiveExtProtocol.PQueryAnchorHQSoundRsp) protocol;
                if (rsp.result.intValue() == 0) {
                    RxBus.getDefault().post(new IMobileLiveClient_onPQueryAnchorHQSoundRsp_EventArgs(rsp.isHQSound.intValue()));
                }
            } else if (minType.equals(MobileLiveProtocol.MsgMinType.VIDEO_MASK_MESSAGE_INFO)) {
                MobileLiveProtocol.PVideoMaskMessageInfo rsp = (MobileLiveProtocol.PVideoMaskMessageInfo) protocol;
                String punishContent = null;
                long punishDuration = 0;
                if (rsp.extendInfo.containsKey(MobileLiveProtocol.PVideoMaskMessageInfo.PUBLISH_MSG_KEY)) {
                    punishContent = rsp.extendInfo.get(MobileLiveProtocol.PVideoMaskMessageInfo.PUBLISH_MSG_KEY);
                }
                if (rsp.extendInfo.containsKey(MobileLiveProtocol.PVideoMaskMessageInfo.PUBLISH_DURATION_KEY)) {
                    String mDuration = rsp.extendInfo.get(MobileLiveProtocol.PVideoMaskMessageInfo.PUBLISH_DURATION_KEY);
                    punishDuration = TextUtils.isEmpty(mDuration) ? 0 : Long.parseLong(mDuration);
                }
                MLog.info("MobileLiveCoreImpl", "VIDEO_MASK_MESSAGE_INFO, punishContent = " + punishContent + ", punishDuration = " + punishDuration + "s");
                RxBus.getDefault().post(new IMobileLiveClient_onDPunish_EventArgs(punishContent, punishDuration));
            }
        } else if (maxType.equals(MobileLiveProtocol.MsgMaxType.MSG_MAX_TYPE_REPLAY)) {
            if (minType.equals(MobileLiveProtocol.ShareRecordRsp.sMinType)) {
                MobileLiveProtocol.ShareRecordRsp  shareRecordRsp = (MobileLiveProtocol.ShareRecordRsp) protocol;
                MLog.info("MobileLiveCoreImpl", "shareRecordRsp=" + protocol.toString());

            }else if (minType.equals(MobileLiveProtocol.IsNeedRecordRsp.sMinType)) {
                MobileLiveProtocol.IsNeedRecordRsp  isNeedRecordRsp = (MobileLiveProtocol.IsNeedRecordRsp) protocol;
                if( isNeedRecordRsp.result.intValue() == 0 && isNeedRecordRsp.flag.intValue() == 1 )
                {
                    RxBus.getDefault().post(new IMobileLiveClient_isNeedRecordResponse_EventArgs(true));
                }
                else
                {
                    RxBus.getDefault().post(new IMobileLiveClient_isNeedRecordResponse_EventArgs(false));
                }
                MLog.info("MobileLiveCoreImpl", "IsNeedRecordRsp=" + isNeedRecordRsp +"");
            }
        }else if (maxType.equals(MobileLiveExtProtocol.MsgMaxType.MSG_MAX_MOBILE_LIVEOVERHINT)) {
            if(minType.equals(MobileLiveExtProtocol.MsgMinType.MSG_MIN_LIVEOVER_HINT_RSP)) {
                MobileLiveExtProtocol.PQueryLiveOverHintRsp rsp = (MobileLiveExtProtocol.PQueryLiveOverHintRsp) protocol;
                RxBus.getDefault().post(new IMobileLiveClient_onGetLiveOVerHint_EventArgs(rsp.hintText,rsp.extend));
                if (MLog.isLogLevelAboveDebug()) {
                    MLog.debug("devtester", "onGetLiveOVerHint rsp= " + rsp);
                }
            }else if(minType.equals(MobileLiveExtProtocol.MsgMinType.MSG_MIN_LIVEOVER_ACHIEVEMENT_RSP)) {
                MobileLiveExtProtocol.PQueryLiveAchievementRsp rsp = (MobileLiveExtProtocol.PQueryLiveAchievementRsp) protocol;
                MLog.info("MobileLiveCoreImpl", "rsp.sharedId = " + rsp.sharedId);
                RxBus.getDefault().post(new IMobileLiveClient_onGetLiveOverAchievement_EventArgs(rsp.liveCount,rsp.liveTotalTime,rsp.liveTotalWatcher,
                        rsp.liveIncreaseFans,rsp.liveBlueDiamond,rsp.formatLine1,rsp.formatLine2,rsp.sharedId,rsp.extend));
                if (MLog.isLogLevelAboveDebug()) {
                    MLog.debug("devtester", "onGetLiveOverAchievement rsp=" + rsp );
                }
            }
        } else if (maxType.equals(MobileLiveProtocol.MsgMaxType.MSG_MAX_TYPE_PUNISH_CENTER)) {
            if (minType.equals(MobileLiveProtocol.MsgMinType.PUNISH_SHADOW_RSP)) {
                MobileLiveProtocol.AnchorPunishRsp rsp = (MobileLiveProtocol.AnchorPunishRsp) protocol;
                MLog.debug("MobileLiveCoreImpl", "get punish info rsp= "+rsp);
                RxBus.getDefault().post(new IMobileLiveClient_onPunishCenter_EventArgs(rsp.result.intValue(),rsp.uid.longValue(),rsp.remainTime.longValue(),rsp.content,rsp.extendInfo));
            }
        }
    }

}
