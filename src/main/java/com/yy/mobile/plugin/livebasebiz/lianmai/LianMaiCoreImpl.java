/*
 * Tracks LianMai (mic-linking) state for the current channel and sends its requests. It sends
 * auth, switch and apply-list protocol messages through the ent core, and
 * onProtocolSuccess/onProtocolError turn the replies into fields on the anchor and audience info
 * holders and into RxBus events. Channel events delivered to the @BusEvent methods (join, leave,
 * mic-queue update, drag-to-mic, tuoren change) re-query auth or show or hide the switch. Per-user
 * auth results are cached in the anchor info's map under "uid_tcid_scid" keys;
 * checkLianMaiAuthList and checkLianMaiAuthByUid refill that map and drop keys for users who are
 * no longer listed.
 */
package com.yy.mobile.plugin.livebasebiz.lianmai;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.duowan.mobile.basemedia.api.channel.ChannelApi;
import com.duowan.mobile.basemedia.api.channel.ChannelLoginPowerApi;
import com.duowan.mobile.basemedia.api.micinfo.MicTopInfo;
import com.duowan.mobile.livebasebiz.event.IMobileLiveClient_onAnchorStopLiveResult_EventArgs;
import com.duowan.mobile.livebasebiz.event.IMobileLiveClient_onLianMaiLiveStop_EventArgs;
import com.duowan.mobile.livebasebiz.events.IBasicFunctionClient_onLianMaiSwitchChanged_EventArgs;
import com.duowan.mobile.livebasebiz.events.ILianMaiClient_notifyApplyNumber_EventArgs;
import com.duowan.mobile.livebasebiz.events.ILianMaiClient_onCheckLianMaiAuth_EventArgs;
import com.duowan.mobile.livebasebiz.events.ILianMaiClient_onInviteLianMai_EventArgs;
import com.duowan.mobile.livebasebiz.events.ILianMaiClient_onLianMaiApplyList_EventArgs;
import com.duowan.mobile.livebasebiz.events.ILianMaiClient_onLianMaiApplySwitchChanged_EventArgs;
import com.duowan.mobile.livebasebiz.events.ILianMaiClient_onLianMaiMicTuorenResult_EventArgs;
import com.duowan.mobile.livebasebiz.events.ILianMaiClient_onLianMaiTimeout_EventArgs;
import com.duowan.mobile.livebasebiz.events.ILianMaiClient_onSetLianMaiApplySwitchFailure_EventArgs;
import com.duowan.mobile.livebasebiz.lianmai.ILianMaiCore;
import com.duowan.mobile.livebasebiz.lianmai.LianMaiApplyInfo;
import com.duowan.mobile.livebasebiz.lianmai.LianMaiAuthExInfo;
import com.duowan.mobile.livebasebiz.lianmai.LianMaiInfo;
import com.duowan.mobile.livebasebiz.lianmai.LianMaiRoleHolder;
import com.duowan.mobile.livebasebiz.media.IMediaCoreCacheApi;
import com.duowan.mobile.livebasebiz.mobilelive.MobileLiveTranscodingReq;
import com.duowan.mobile.livebasebiz.mobilelive.MobileLiveTranscodingRsp;
import com.duowan.mobile.livebasebiz.transchannellianmai.ITransChannelLianMaiCore;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.annotation.sneak.DartsRegister;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.hiidostatis.defs.obj.Property;
import com.yy.mobile.RxBus;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.livebizwrapper.R;
import com.yy.mobile.livebizwrapper.lianmai.AnchorLianMaiInfo;
import com.yy.mobile.livebizwrapper.lianmai.LianMainCountDownTimer;
import com.yy.mobile.livebizwrapper.lianmai.event.ILianmaiApplyRequestResultEvent;
import com.yy.mobile.livebizwrapper.media.BaseMediaEventUtil;
import com.yy.mobile.livebizwrapper.media.IEventProcessor;
import com.yy.mobile.livebizwrapper.mobilelive.model.MobileLiveModelManager;
import com.yy.mobile.plugin.livebasebiz.event.IMobileLiveClient_onNotifyStopCurrentLive_EventArgs;
import com.yy.mobile.plugin.livebasebiz.lianmai.interaction.AnchorLianMaiManager;
import com.yy.mobile.plugin.livebasebiz.lianmai.interaction.AudienceLianMaiManager;
import com.yy.mobile.plugin.livebasebiz.lianmai.interaction.LianMaiRequestHelper;
import com.yy.mobile.plugin.livebasebiz.lianmai.interaction.entity.LianMaiReqInfo;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_leaveCurrentChannel_EventArgs;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onChannelTuoRenChanged_EventArgs;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onJoinChannelSuccess_EventArgs;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_updateCurrentChannelMicQueue_EventArgs;
import com.yy.mobile.plugin.main.events.IChannelMicStateClient_channelMicStateDragAddMic_EventArgs;
import com.yy.mobile.plugin.main.events.IChannelMicStateClient_onMicTuorenFailure_EventArgs;
import com.yy.mobile.startlive.api.anchor.LiveBizType;
import com.yy.mobile.startlive.api.anchor.LiveBizTypeHolder;
import com.yy.mobile.startlive.api.manager.LinkMicRequestManager;
import com.yy.mobile.startlive.event.StartLiveResultEvent;
import com.yy.mobile.ui.widget.toast.Toast;
import com.yy.mobile.util.NetworkUtils;
import com.yy.mobile.util.RxUtils;
import com.yy.mobile.util.SafeDispatchHandler;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.pref.CommonPref;
import com.yy.mobile.util.taskexecutor.YYTaskExecutor;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.AbstractBaseCore;
import com.garvato.core.CoreFactory;
import com.garvato.core.channel.ChannelInfo;
import com.garvato.core.ent.DefaultEntRetryPolicy;
import com.garvato.core.ent.EntRetryPolicy;
import com.garvato.core.ent.ProtosMapper;
import com.garvato.core.ent.event.IEntClient_onError_EventArgs;
import com.garvato.core.ent.event.IEntClient_onReceive_EventArgs;
import com.garvato.core.ent.protos.IEntProtocol;
import com.garvato.core.jsonp.EntJSONPProtoHeader;
import com.garvato.core.jsonp.EntJSONPProtocol;
import com.garvato.core.jsonp.IEntJSONPCore;
import com.garvato.core.jsonp.JSONReqProtocol;
import com.garvato.core.statistic.IHiidoStatisticCore;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Registered through DartsRegister as the ILianMaiCore implementation. Extends AbstractBaseCore,
 * whose onProtocolSuccess and onProtocolError receive the replies for the two message max types
 * this core registers with ProtosMapper in its constructor.
 */
@DartsRegister(dependent = ILianMaiCore.class)
public class LianMaiCoreImpl extends AbstractBaseCore implements ILianMaiCore {

    private static final String TAG = "LianMaiCoreImpl";
    /**
     * Null until resetLianMaiTimer builds a countdown. startLianMaiTimer and cancelLianMaiTimer do
     * nothing while it is null.
     */
    private LianMainCountDownTimer mLianMaiTimer;
    /**
     * Set true only by the auth-ex reply and by updateCurrentChannelMicQueue, and only when the
     * current top mic is the authorized anchor and the phone is not low-end. Error, leave,
     * switch-hidden and failed-queue paths set it back to false.
     */
    private boolean mIsLianMaiSwitchShow = false;
    /**
     * Read and written only through lianMaiSwitchBefore and setLianMaiSwitchBefore. No other logic
     * in this class depends on it.
     */
    private boolean mIsLianMaiSwitchBefore = false;
    /**
     * 下次切换开关是否为手动操作
     **/
    private boolean isManualLianMai = false;
    /**
     * 只显示一次
     **/
    private boolean lianMaiSwitchToast = false;
    /**
     * 是不是1v1连麦
     **/
    private boolean isOneToOneLianMai = false;

    /**
     * Holds the last auth-ex reply. It is set to null on channel join and on tuoren change, so
     * updateCurrentChannelMicQueue keeps the switch hidden until a fresh reply arrives.
     */
    private LianMaiAuthExInfo mLianMaiAuthExInfo;
    /**
     * Created on the first accept of an off-mic applicant and then reused. It is posted on
     * mMainHandler with a 5 s delay and removed when the drag-to-mic succeeds or fails in time.
     */
    private Runnable mMicTimeOutRunnable;
    /**
     * Bound to the main looper, so the accept timeout runs on the UI thread.
     */
    private SafeDispatchHandler mMainHandler = new SafeDispatchHandler(Looper.getMainLooper());

    /**
     * Cached result of checkPhoneType, returned by isPhoneLow() once mHasCheckPhoneType is true.
     * isLianMaiOpen reads this field directly instead of calling isPhoneLow().
     */
    private boolean isPhoneLow;
    /**
     * Set by checkPhoneType so that the memory and SDK probe runs once per core instance.
     */
    private boolean mHasCheckPhoneType;
    private boolean isPersonalInfoCardShow = false;

    /**
     * Raw "status" value taken from the last auth-ex reply's extendInfo. It is null if that key
     * was absent.
     */
    private String mLianmaiAuthStaus;
    /**
     * Both managers are created once in the constructor. The audience manager holds the audience
     * info and the in-progress flag.
     */
    private  AudienceLianMaiManager mAudienceLianMaiManager;
    /**
     * Its AnchorLianMaiInfo holds the per-user auth map, the current link info, the apply switches
     * and counts, and the pending accept applicant.
     */
    private  AnchorLianMaiManager mAnchorLianMaiManager;

    /**
     * The order of these calls matters. The missing-event processors can call
     * channelMicStateDragAddMic, which reads the anchor manager, so initLianMaiManager has to run
     * before processMissingEvent. Protocol classes are registered before this core is mapped to
     * the two max types whose replies it decodes.
     */
    public LianMaiCoreImpl() {
        onEventBind();
        LianMaiProtocol.registerProtocols();
        initLianMaiManager();
        processMissingEvent();
        ProtosMapper.registerAbstractCore(LianMaiProtocol.MsgMaxType.MOBILE_LIVE_MAX.longValue(), this);
        ProtosMapper.registerAbstractCore(LianMaiProtocol.MsgMaxType.LIANMAI_APPLY_MAX.longValue(), this);
    }

    private void initLianMaiManager(){
        mAudienceLianMaiManager = new AudienceLianMaiManager();
        mAnchorLianMaiManager = new AnchorLianMaiManager();
    }

    /**
     * Dispatches on the max type, then on the min type together with an instanceof check, so a
     * reply whose class does not match its min type is skipped. A null protocol is ignored.
     */
    @Override
    public void onProtocolSuccess(IEntClient_onReceive_EventArgs busEventArgs) {
        IEntProtocol entProtocol = busEventArgs.getProtocol();
        if (entProtocol == null) {
            return;
        }

        if (entProtocol.getMaxType().equals(LianMaiProtocol.MsgMaxType.MOBILE_LIVE_MAX)) {
            if (entProtocol.getMinType().equals(LianMaiProtocol.MsgMinType.CHECK_LIANMAI_RES) && entProtocol instanceof LianMaiProtocol.PCheckLianMaiRes) {
                LianMaiProtocol.PCheckLianMaiRes res = ((LianMaiProtocol.PCheckLianMaiRes) entProtocol);
                MLog.info(TAG, "onReceive: PCheckLianMaiRes  = " + res);
                // The auth flags on both info holders change only when the reply concerns the
                // logged-in user. A result of 0 grants auth, and any other value clears the flags.
                if (LoginUtil.getUid() == res.uid.longValue()) {
                    getAnchorLianMaiInfo().hasLianMaiAuth = res.result.longValue() == 0;
                    mAudienceLianMaiManager.getAudienceLianMaiInfo().hasLianMaiAuth =  res.result.longValue() == 0;
                }
                // Every check reply is cached, whatever its uid. For example, uid 42, tcid 100 and
                // scid 200 give the key "42_100_200". An existing entry keeps its multiMicType.
                String key = getKey(res.uid.longValue(), res.tcid.longValue(), res.scid.longValue());
                updateLianMaiInfoButMicType(key, parseCheckLianMaiRes(res));
                // Listeners get the raw result code along with the uid and channel ids it applies
                // to.
                RxBus.getDefault().post(new ILianMaiClient_onCheckLianMaiAuth_EventArgs(res.result.longValue(), res.uid.longValue(), res.tcid.longValue(), res.scid.longValue()));
            }
            else if (entProtocol.getMinType().equals(LianMaiProtocol.MsgMinType.ANCHOR_LIANMAI_AUTH_RESP) && entProtocol instanceof LianMaiProtocol.PQueryLianmaiAuthExResp) {
                LianMaiProtocol.PQueryLianmaiAuthExResp res = (LianMaiProtocol.PQueryLianmaiAuthExResp) entProtocol;
                MLog.info(TAG, "onReceive: PQueryLianmaiAuthExResp  = " + res);
                // Each reply replaces the previous info object. Readers such as
                // updateCurrentChannelMicQueue and getmLianMaiAuthExInfo see only the newest
                // reply.
                mLianMaiAuthExInfo = new LianMaiAuthExInfo();
                mLianMaiAuthExInfo.result = res.result.intValue();
                mLianMaiAuthExInfo.anchorUid = res.anchorUid.longValue();
                mLianMaiAuthExInfo.uid = res.reqUid.longValue();
                mLianMaiAuthExInfo.tcid = res.tcid.longValue();
                mLianMaiAuthExInfo.scid = res.scid.longValue();

                // extendInfo is a string map, so a missing key yields null. That null then decides
                // the branch taken below.
                String checkViewerAuthResult = res.extendInfo.get("checkViewerAuthResult");
                String checkAnchorAuthResult = res.extendInfo.get("checkAnchorAuthResult");
                mLianmaiAuthStaus = res.extendInfo.get("status");

                // Anchor auth counts as passed only for the exact string "0". A null, empty or
                // other value means not passed.
                mLianMaiAuthExInfo.checkAnchorAuthResult = "0".equals(checkAnchorAuthResult);

                // There are three cases for viewer auth. Empty falls back to the stored
                // preference, which defaults to false. "0" stores true, and any other value stores
                // false. Both of those also store the current time, which needQViewerLianmaiAuth
                // compares against its 30-minute window.
                if (StringUtils.isEmpty(checkViewerAuthResult)) {
                    mLianMaiAuthExInfo.checkViewerAuthResult = CommonPref.instance().getBoolean(getViewerLianmaiAuthKey(), false);
                }
                else if ("0".equals(checkViewerAuthResult)) {
                    mLianMaiAuthExInfo.checkViewerAuthResult = true;
                    CommonPref.instance().putBoolean(getViewerLianmaiAuthKey(), true);
                    CommonPref.instance().putLong(getViewerLianmaiAuthTimeKey(), Calendar.getInstance().getTime().getTime());

                    // The secret code is stored only when the reply carries a non-empty one, so an
                    // earlier stored code survives otherwise.
                    String secretCode = res.extendInfo.get("secretCode");
                    if (!StringUtils.isEmpty(secretCode)) {
                        CommonPref.instance().putString(getViewerLianmaiAuthSecretCodeKey(), secretCode);
                    }
                }
                else {
                    mLianMaiAuthExInfo.checkViewerAuthResult = false;
                    CommonPref.instance().putBoolean(getViewerLianmaiAuthKey(), false);
                    CommonPref.instance().putLong(getViewerLianmaiAuthTimeKey(), Calendar.getInstance().getTime().getTime());

                    // Same rule as the success branch: an empty secret code leaves the stored one
                    // untouched.
                    String secretCode = res.extendInfo.get("secretCode");
                    if (!StringUtils.isEmpty(secretCode)) {
                        CommonPref.instance().putString(getViewerLianmaiAuthSecretCodeKey(), secretCode);
                    }
                }

                // Armed when the reply says the change was manual. getLianMaiSwitchToast reports
                // it once and then clears it.
                lianMaiSwitchToast = "1".equals(res.extendInfo.get("isManual"));

                // The switch is shown only if all of these hold: result 0, anchor auth passed, the
                // reply's sub and top channel ids equal the current channel, the reply's anchor is
                // the current top mic, and the phone is not low-end. For example, a reply for
                // subSid 200 that arrives after moving to subSid 201 hides the switch. Both
                // branches post the reply info.
                if (res.result.intValue() == 0
                        && mLianMaiAuthExInfo.checkAnchorAuthResult
                        && mLianMaiAuthExInfo.scid == ChannelApi.Factory.get().getCurrentChannelInfo().subSid
                        && mLianMaiAuthExInfo.tcid == ChannelApi.Factory.get().getCurrentChannelInfo().topSid
                        && mLianMaiAuthExInfo.anchorUid == ChannelApi.Factory.get().getCurrentTopMicId()
                        && !isPhoneLow()) {
                    MLog.info(TAG, "onReceive: setLianMaiSwitchShow true");
                    setLianMaiSwitchShow(true);
                    RxBus.getDefault().post(new IBasicFunctionClient_onLianMaiSwitchChanged_EventArgs(true, mLianMaiAuthExInfo));
                }
                else {
                    MLog.info(TAG, "onReceive: setLianMaiSwitchShow false");
                    setLianMaiSwitchShow(false);
                    RxBus.getDefault().post(new IBasicFunctionClient_onLianMaiSwitchChanged_EventArgs(false, mLianMaiAuthExInfo));
                }
            }
        }
        else if (entProtocol.getMaxType().equals(LianMaiProtocol.MsgMaxType.LIANMAI_APPLY_MAX)) {/**主播连麦相关协议回包***/
            if (entProtocol.getMinType().equals(LianMaiProtocol.MsgMinType.LIANMAI_APPLY_LIST_RES) && entProtocol instanceof LianMaiProtocol.PGetApplyListRsp) {
                LianMaiProtocol.PGetApplyListRsp res = ((LianMaiProtocol.PGetApplyListRsp) entProtocol);
                MLog.info(TAG, "onReceive: PGetApplyListRsp  = " + res);
                // A non-zero result posts a null list to everyone. A zero result posts the list
                // only when the reply matches the logged-in uid and the current top and sub
                // channel; otherwise nothing is posted.
                if(res.result.intValue()==0){
                    long uid = LoginUtil.getUid();
                    ChannelInfo channelInfo = ChannelApi.Factory.get().getCurrentChannelInfo();
                    MLog.info(TAG, " uid = " + uid + " " + channelInfo.toString());
                    if (LoginUtil.isLogined() && uid == res.uid.longValue() &&
                            channelInfo.topSid == res.cid.longValue() && channelInfo.subSid == res.sid.longValue()) {
                        ArrayList<LianMaiApplyInfo> infos = new ArrayList<>();
                        // Converts each string map into a LianMaiApplyInfo in server order. An
                        // empty list still posts an event with an empty ArrayList.
                        for (int i = 0; i < res.applyList.size(); i++) {
                            Map<String, String> map = res.applyList.get(i);
                            LianMaiApplyInfo info = new LianMaiApplyInfo();
                            // Long.parseLong needs a numeric "uid" entry. A missing or non-numeric
                            // value throws, and no list event is posted for this reply.
                            info.uid = Long.parseLong(map.get("uid"));
                            info.nick = map.get("nick");
                            info.logoUrl = map.get("logo");
                            info.noble = map.get("noble");
                            infos.add(info);
                        }

                        RxBus.getDefault().post(new ILianMaiClient_onLianMaiApplyList_EventArgs(res.result.longValue(), infos));
                    }
                }else{
                    RxBus.getDefault().post(new ILianMaiClient_onLianMaiApplyList_EventArgs(res.result.longValue(), null));
                }
            }
            else if(entProtocol.getMinType().equals(LianMaiProtocol.MsgMinType.LIANMAI_APPLY_NOTIFY) && entProtocol instanceof LianMaiProtocol.PNotifyApplyListInfo){
                LianMaiProtocol.PNotifyApplyListInfo res = (LianMaiProtocol.PNotifyApplyListInfo) entProtocol;
                MLog.info(TAG, "onReceive: PNotifyApplyListInfo  = " + res);
                ChannelInfo channelInfo = ChannelApi.Factory.get().getCurrentChannelInfo();
                // Notifications are ignored unless the apply tab is shown. The count is stored
                // only for the logged-in anchor in the current channel, and the number event is
                // held back in trans-channel mode even though the count is still updated.
                if(isLianMaiApplyTabShow()) {
                    MLog.info(TAG, "PNotifyApplyListInfo called, isLianMaiApplyTabShow = true");
                    if (LoginUtil.isLogined() && LoginUtil.getUid() == res.anchorId.longValue() &&
                            channelInfo.topSid == res.tid.longValue() && channelInfo.subSid == res.sid.longValue()) {
                        MLog.info(TAG, "PNotifyApplyListInfo called, login uid is self");
                        getAnchorLianMaiInfo().mCurrentApplyNum = res.num.intValue();
                        ITransChannelLianMaiCore transChannelLianMaiCore = CoreFactory.getCore(ITransChannelLianMaiCore.class);
                        if(!transChannelLianMaiCore.isInTransChannelMode()) {
                            MLog.info(TAG, "PNotifyApplyListInfo called, not in TransChannelMode, can send event");
                            RxBus.getDefault().post(new ILianMaiClient_notifyApplyNumber_EventArgs(res.num.intValue()));
                        }
                    }
                    IHiidoStatisticCore hiidoStatisticCore = CoreFactory.getCore(IHiidoStatisticCore.class);
                    // This statistic is sent on every notification received while the tab is
                    // shown, even one for another anchor or channel.
                    hiidoStatisticCore.sendEventStatistic(LoginUtil.getUid(), "51029", "0005");
                }
            }
            else if(entProtocol.getMinType().equals(LianMaiProtocol.MsgMinType.LIANMAI_APPLY_QUERY_SWITCH_RES) && entProtocol instanceof LianMaiProtocol.PGetMySwitchRsp){
                LianMaiProtocol.PGetMySwitchRsp res = (LianMaiProtocol.PGetMySwitchRsp) entProtocol;
                MLog.info(TAG, "onReceive: PGetMySwitchRsp  = " + res);
                // Only a successful reply for the logged-in uid updates state. Value 1 means open
                // for both the user switch and the system switch. The event carries only the user
                // switch.
                if (res.result.longValue() == 0 && LoginUtil.isLogined() && LoginUtil.getUid() == res.uid.longValue() ) {
                    getAnchorLianMaiInfo().mIsLianMaiApplyOpen = res.switcher.longValue()== 1;
                    getAnchorLianMaiInfo().mIsLianMaiApplySysOpen = res.sysSwitcher.longValue()== 1;//1开，0关
                    RxBus.getDefault().post(new ILianMaiClient_onLianMaiApplySwitchChanged_EventArgs(getAnchorLianMaiInfo().mIsLianMaiApplyOpen));
                    Property property = new Property();
                    // The statistic property records the switch value in its string form.
                    property.putString("key1", res.switcher.toString());
                    IHiidoStatisticCore hiidoStatisticCore = CoreFactory.getCore(IHiidoStatisticCore.class);
                    hiidoStatisticCore.sendEventStatistic(LoginUtil.getUid(), "51029", "0012", property);
                }

            }
            else if(entProtocol.getMinType().equals(LianMaiProtocol.MsgMinType.LIANMAI_APPLY_SET_SWITCH_RES) && entProtocol instanceof LianMaiProtocol.PSetMySwitchRsp){
                LianMaiProtocol.PSetMySwitchRsp res = (LianMaiProtocol.PSetMySwitchRsp) entProtocol;
                MLog.info(TAG, "onReceive: PSetMySwitchRsp  = " + res);
                // A successful set updates only the user switch, not the system switch. A failure
                // result posts the failure event. Both branches act only for the logged-in uid.
                if(res.result.longValue() == 0){
                    if (LoginUtil.isLogined() && LoginUtil.getUid() == res.uid.longValue() ) {
                        getAnchorLianMaiInfo().mIsLianMaiApplyOpen = res.switcher.longValue()== 1;
                        RxBus.getDefault().post(new ILianMaiClient_onLianMaiApplySwitchChanged_EventArgs(getAnchorLianMaiInfo().mIsLianMaiApplyOpen));
                    }
                }
                else{
                    if (LoginUtil.isLogined() && LoginUtil.getUid() == res.uid.longValue() ) {
                        RxBus.getDefault().post(new ILianMaiClient_onSetLianMaiApplySwitchFailure_EventArgs());
                    }
                }

            }
        }
    }


    /**
     * Errors carry the request that failed, so matching is on the REQ min types. A failed auth-ex
     * query hides the switch but leaves mLianMaiAuthExInfo as it was. A failed list request posts
     * result 1 with a null list, and a failed switch set posts the failure event.
     */
    public void onProtocolError(IEntClient_onError_EventArgs busEventArgs) {
        IEntProtocol entProtocol = busEventArgs.getProtocol();
        if (entProtocol.getMaxType().equals(LianMaiProtocol.MsgMaxType.MOBILE_LIVE_MAX)) {
            if (entProtocol.getMinType().equals(LianMaiProtocol.MsgMinType.ANCHOR_LIANMAI_AUTH_REQ) && entProtocol instanceof LianMaiProtocol.PQueryLianmaiAuthExReq) {
                LianMaiProtocol.PQueryLianmaiAuthExReq res = ((LianMaiProtocol.PQueryLianmaiAuthExReq) entProtocol);
                MLog.info(TAG, "onReceive: PQueryLianmaiAuthExReq  = " + res);
                LianMaiAuthExInfo lianMaiAuthExInfo = new LianMaiAuthExInfo();
                // A result of -1 marks info built on the error path. Every other field keeps its
                // default.
                lianMaiAuthExInfo.result = -1;
                MLog.info(TAG, "onError: setLianMaiSwitchShow false");
                setLianMaiSwitchShow(false);
                RxBus.getDefault().post(new IBasicFunctionClient_onLianMaiSwitchChanged_EventArgs(false, lianMaiAuthExInfo));
            }
        }else if (entProtocol.getMaxType().equals(LianMaiProtocol.MsgMaxType.LIANMAI_APPLY_MAX)) {
            if (entProtocol.getMinType().equals(LianMaiProtocol.MsgMinType.LIANMAI_APPLY_LIST_REQ) && entProtocol instanceof LianMaiProtocol.PGetApplyListReq) {
                LianMaiProtocol.PGetApplyListReq req = ((LianMaiProtocol.PGetApplyListReq) entProtocol);
                MLog.warn(TAG, "onReceive: PGetApplyListReq  = " + req);
                if (LoginUtil.isLogined() && LoginUtil.getUid() == req.uid.longValue()) {
                    // Uses the same shape as a non-zero list reply: result code 1 and a null list,
                    // so listeners need only one failure path.
                    RxBus.getDefault().post(new ILianMaiClient_onLianMaiApplyList_EventArgs(1,null));
                }
            }
            else if (entProtocol.getMinType().equals(LianMaiProtocol.MsgMinType.LIANMAI_APPLY_SET_SWITCH_REQ) && entProtocol instanceof LianMaiProtocol.PSetMySwitchReq) {
                LianMaiProtocol.PSetMySwitchReq req = ((LianMaiProtocol.PSetMySwitchReq) entProtocol);
                MLog.warn(TAG, "onReceive: PSetMySwitchReq  = " + req);
                if (LoginUtil.isLogined() && LoginUtil.getUid() == req.uid.longValue()) {
                    RxBus.getDefault().post(new ILianMaiClient_onSetLianMaiApplySwitchFailure_EventArgs());
                }
            }
        }
    }

    /**
     * Maps a check reply to cache form. isMultiMicAuth is true only for result 0, and multiMicType
     * is not set here.
     */
    private LianMaiInfo parseCheckLianMaiRes(LianMaiProtocol.PCheckLianMaiRes res) {
        LianMaiInfo info = new LianMaiInfo();
        info.uid = res.uid.longValue();
        info.tcid = res.tcid.longValue();
        info.scid = res.scid.longValue();
        info.extendInfo = res.extendInfo;
        info.isMultiMicAuth = res.result.longValue() == 0;
        return info;
    }

    /**
     * Joins the three ids with underscores. For example, (7, 100, 200) gives "7_100_200". The key
     * includes the channel ids, so the same user in another channel is a different entry.
     */
    private String getKey(long uid, long tcid, long scid) {
        return uid + "_" + tcid + "_" + scid;
    }

    /**
     * Builds a cache entry with auth forced to the given flag and no extendInfo. The drag-to-mic
     * success path uses it to mark the applicant as authorized without waiting for a server check.
     */
    private LianMaiInfo newLianMaiInfo(ChannelInfo channelInfo, long uid, boolean hasAuth) {
        LianMaiInfo info = new LianMaiInfo();
        info.uid = uid;
        info.tcid = channelInfo.topSid;
        info.scid = channelInfo.subSid;
        info.extendInfo = null;
        info.isMultiMicAuth = hasAuth;
        return info;
    }

    private void processMissingEvent() {
        BaseMediaEventUtil.processMissingEvent(IChannelLinkClient_onChannelTuoRenChanged_EventArgs.class, new IEventProcessor<IChannelLinkClient_onChannelTuoRenChanged_EventArgs>() {
            @Override
            public void process(@NonNull IChannelLinkClient_onChannelTuoRenChanged_EventArgs s) {
                onChannelTuoRenChanged(s);
            }
        }, TAG);
        BaseMediaEventUtil.processMissingEvent(IChannelMicStateClient_channelMicStateDragAddMic_EventArgs.class, new IEventProcessor<IChannelMicStateClient_channelMicStateDragAddMic_EventArgs>() {
            @Override
            public void process(@NonNull IChannelMicStateClient_channelMicStateDragAddMic_EventArgs s) {
                channelMicStateDragAddMic(s);
            }
        }, TAG);
    }

    /**
     * Marks the local role as Anchor before the request goes through the anchor manager. The
     * builder is given the current channel as both channel pairs, and the top and sub sid are then
     * set again explicitly.
     */
    public void requestLianMai(long uid, long inviter, long invitee, long topcid, long subcid) {
        LianMaiRoleHolder.getInstance().setCurrentLianMaiRole(LianMaiRoleHolder.Role.Anchor);
        LianMaiReqInfo reqInfo = new LianMaiReqInfo.LianMaiReqBuilder(inviter, invitee, topcid, subcid, topcid, subcid).
                topSid(topcid).
                subSid(subcid).
                build();
        mAnchorLianMaiManager.requestLianMai(reqInfo);

    }


    /**
     * Shortcut with an empty error code and no retry policy.
     */
    public void respondLianMai(long uid, long inviter, long invitee, long topcid, long subcid, int respondType) {
        respondLianMai(uid, inviter, invitee, topcid, subcid, respondType, "", null);
    }

    /**
     * @param uid
     * @param inviter
     * @param invitee
     * @param topcid
     * @param subcid
     * @param respondType RESPOND_TYPE_ACCEPT = 0;  RESPOND_TYPE_REFUSE = 1;  RESPOND_TYPE_CANCEL = 2;
     */
    public void respondLianMai(long uid, long inviter, long invitee, long topcid, long subcid, int respondType, String errcode) {
        // Shortcut that keeps the error code and passes no retry policy.
        respondLianMai(uid, inviter, invitee, topcid, subcid, respondType, errcode, null);
    }


    /**
     * The respond type selects the call: 0 accepts, 2 cancels and 1 refuses, and any other value
     * sends nothing. Accepting sets the role to Audience and the audience mLianMai flag before the
     * request is sent. The connect id comes from LinkMicRequestManager at call time.
     */
    public void respondLianMai(long uid, long inviter, long invitee, long topcid,
                               long subcid, int respondType, String errcode, EntRetryPolicy entRetryPolicy) {
        LianMaiReqInfo info = new LianMaiReqInfo.LianMaiReqBuilder(inviter, invitee, topcid, subcid, topcid, subcid).errCode(errcode).
                connectId(LinkMicRequestManager.getInstance().getConnectId()).
                entRetryPolicy(entRetryPolicy).
                build();

        MLog.info(TAG, "respondLianMai: respondType:%d, info:%s", respondType, info);
        if (respondType == 0) {
            LianMaiRoleHolder.getInstance().setCurrentLianMaiRole(LianMaiRoleHolder.Role.Audience);
            mAudienceLianMaiManager.getAudienceLianMaiInfo().mLianMai = true;
            LianMaiRequestHelper.acceptLianMai(info);
        } else if (respondType == 2) {
            info.setCancelType(0);
            LianMaiRequestHelper.cancelLianMai(info);
        } else if (respondType == 1) {
            info.setRefuseType(0);
            LianMaiRequestHelper.refuseLianMai(info);
        }
    }

    /**
     * The reply arrives later in onProtocolSuccess as CHECK_LIANMAI_RES and is cached under its
     * key. The policy arguments (5000, 0, 0.5f, false) are shared by most sends here; only
     * queryLianmaiAuth passes 1 as the second argument.
     */
    public void checkLianMaiAuth(long uid, long tcid, long scid) {
        LianMaiProtocol.PCheckLianMaiReq req = new LianMaiProtocol.PCheckLianMaiReq();
        req.uid = new Uint32(uid);
        req.tcid = new Uint32(tcid);
        req.scid = new Uint32(scid);
        MLog.info(TAG, "checkLianMaiAuth req : " + req);
        CoreFactory.getEntCore().send(req, new DefaultEntRetryPolicy(5000, 0, 0.5f, false));
    }

    /**
     * Asynchronous: the method returns before mIsAllowMic changes. The flag is set when the JSONP
     * reply to "/mobtranscode/isAllowMicMob" parses, and errors only go through
     * RxUtils.errorConsumer, which leaves the flag as it was.
     */
    public void queryIsAllowMic() {
        MLog.info(TAG, "queryIsAllowMic");
        MobileLiveTranscodingReq mobileLiveTranscodingReq = new MobileLiveTranscodingReq();
        final EntJSONPProtoHeader header = new EntJSONPProtoHeader();
        header.setUri("/mobtranscode/isAllowMicMob");
        header.setData(mobileLiveTranscodingReq);
        JSONReqProtocol req = new EntJSONPProtocol.MobTranscodeJSONPReq(header, mobileLiveTranscodingReq);

        IEntJSONPCore entJSONPCore = CoreFactory.getCore(IEntJSONPCore.class);
        entJSONPCore.sendAsFlowable(EntJSONPProtocol.MobTranscodeJSONPRsp.class, req)
                .subscribe(new Consumer<EntJSONPProtocol.MobTranscodeJSONPRsp>() {
                    @Override
                    public void accept(EntJSONPProtocol.MobTranscodeJSONPRsp mobTranscodeJSONPRsp) throws Exception {
                        MLog.debug(TAG, "recevie mobtranscode:" + mobTranscodeJSONPRsp);
                        boolean isAllowMic = MobileLiveTranscodingRsp.parseIsAllowMic(mobTranscodeJSONPRsp.getJSONHeader());
                        MLog.info(TAG, "set isAllowMic:" + isAllowMic);
                        mAudienceLianMaiManager.getAudienceLianMaiInfo().mIsAllowMic = isAllowMic;
                    }
                }, RxUtils.errorConsumer(TAG));
    }

    /**
     * Uses the current channel. Only uids without a cached entry are requested, but every listed
     * uid's key is kept, and then the map is trimmed to those keys. For example, a map holding
     * 1_100_200 and 2_100_200 with list [2, 3] sends a request for 3 and removes the entry for 1.
     */
    public void checkLianMaiAuthByUid(List<Long> micList) {
        long tcid = ChannelApi.Factory.get().getCurrentChannelInfo().topSid;
        long scid = ChannelApi.Factory.get().getCurrentChannelInfo().subSid;
        Set<String> set = new HashSet<>();
        for (long uid : micList) {
            if (!isLianMaiAuthChecked(uid, tcid, scid)) {
                checkLianMaiAuth(uid, tcid, scid);
            }
            set.add(getKey(uid, tcid, scid));
        }
        trimToLianMaiAuthMap(set);
    }

    /**
     * Same as checkLianMaiAuthByUid but reads uids from MicTopInfo entries. The trim also drops
     * every entry cached for another channel, because keys include the channel ids.
     */
    public void checkLianMaiAuthList(List<MicTopInfo> micList) {
        long tcid = ChannelApi.Factory.get().getCurrentChannelInfo().topSid;
        long scid = ChannelApi.Factory.get().getCurrentChannelInfo().subSid;
        Set<String> set = new HashSet<>();
        for (MicTopInfo info : micList) {
            if (!isLianMaiAuthChecked(info.uid, tcid, scid)) {
                checkLianMaiAuth(info.uid, tcid, scid);
            }
            set.add(getKey(info.uid, tcid, scid));
        }
        trimToLianMaiAuthMap(set);
    }

    public String getLianmaiAuthStaus(){
        return mLianmaiAuthStaus;
    }

    /**
     * "Checked" means only that a key exists, whether or not auth was granted. A null map counts
     * as unchecked.
     */
    public boolean isLianMaiAuthChecked(long uid, long tcid, long scid) {
        return (getAnchorLianMaiInfo().mLianMaiInfoMap != null && getAnchorLianMaiInfo().mLianMaiInfoMap.containsKey(getKey(uid, tcid, scid)));
    }

    /**
     * Removing through the iterator avoids ConcurrentModificationException while the keys are
     * walked. With a null map there is nothing to trim.
     */
    private void trimToLianMaiAuthMap(Set<String> set) {
        if (getAnchorLianMaiInfo().mLianMaiInfoMap == null) {
            return;
        }
        Iterator<String> iterator = getAnchorLianMaiInfo().mLianMaiInfoMap.keySet().iterator();
        while (iterator.hasNext()) {
            String key = iterator.next();
            if (!set.contains(key)) {
                iterator.remove();
            }
        }
    }

    /**
     * Returns false for users with no cached entry, so callers cannot tell "denied" from "not yet
     * checked".
     */
    public boolean hasLianMaiAuth(long uid, long tcid, long scid) {
        boolean hasLianMaiAuth = false;
        if (isLianMaiAuthChecked(uid, tcid, scid)) {
            hasLianMaiAuth = getAnchorLianMaiInfo().mLianMaiInfoMap.get(getKey(uid, tcid, scid)).isMultiMicAuth;
        }
        MLog.info(TAG, "hasLianMaiAuth called, hasLianMaiAuth = " + hasLianMaiAuth + " uid = " + uid + ", sid = " + tcid + ", ssid = " + scid);
        return hasLianMaiAuth;
    }

    /**
     * True only when a cached entry exists and its multiMicType equals 2.
     */
    public boolean isLianMai(long uid, long tcid, long scid) {
        if (isLianMaiAuthChecked(uid, tcid, scid)) {
            return getAnchorLianMaiInfo().mLianMaiInfoMap.get(getKey(uid, tcid, scid)).multiMicType == 2;
        }
        return false;
    }

    /**
     * Returns 0 when the user has no cached entry, otherwise the cached multiMicType.
     */
    public int getLianMaiState(long uid, long tcid, long scid) {
        int lianMaiState = 0;
        if (isLianMaiAuthChecked(uid, tcid, scid)) {
            lianMaiState = getAnchorLianMaiInfo().mLianMaiInfoMap.get(getKey(uid, tcid, scid)).multiMicType;
        }
        MLog.info(TAG, "getLianMaiState called, lianMaiState = " + lianMaiState + ", uid = " + uid + ", sid = " + tcid + ", ssid = " + scid);
        return lianMaiState;
    }

    /**
     * A null or empty mic queue counts as not on the queue.
     */
    private boolean isOnMicQueue(long uid) {
        List<Long> micList = ChannelApi.Factory.get().getCurrentMicQueue();
        if (micList == null || micList.size() <= 0 || !micList.contains(uid)) {
            return false;
        }
        return true;
    }

    public boolean isAudienceLianMai() {
        return mAudienceLianMaiManager.getAudienceLianMaiInfo().mLianMai;
    }

    public long getLianMaiInviter() {
        return mAudienceLianMaiManager.getAudienceLianMaiInfo().mLianMaiInviter;
    }

    /**
     * Needs a current channel and a false isPhoneLow field.
     */
    public boolean isLianMaiOpen() {
        boolean isLianMaiOpen;
        ChannelInfo channelInfo = ChannelApi.Factory.get().getCurrentChannelInfo();
        isLianMaiOpen = channelInfo != null && !isPhoneLow;
        MLog.info(TAG, "isLianMaiOpen called, isLianMaiOpen = " + isLianMaiOpen + ", channelInfo = " + channelInfo + ", isPhoneLow = " + isPhoneLow);
        return isLianMaiOpen;
    }

    /**
     * Probes the device only on the first call and returns the cached value after that.
     */
    @Override
    public boolean isPhoneLow() {
        if (!mHasCheckPhoneType) {
            isPhoneLow = checkPhoneType();
        }
        return isPhoneLow;
    }

    private AnchorLianMaiInfo getAnchorLianMaiInfo(){
        return  mAnchorLianMaiManager.getAnchorLianMaiInfo();
    }

    /**
     * The result starts as true. Below SDK 18 the device is low-end. At SDK 18 it is low-end when
     * total memory is at most 1 GiB. Above 18, only one manufacturer string is compared against
     * memory, and every other maker counts as not low. An exception keeps the value held when it
     * was thrown. Either way, the check is marked done.
     */
    private synchronized boolean checkPhoneType() {
        boolean isPhoneLow = true;
        ActivityManager am = (ActivityManager) getContext().getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(mi);

        // 1024^3 = 1,073,741,824 bytes, which fits in an int and is widened when compared with the
        // long totalMem. A device reporting exactly that amount counts as low-end.
        int memoryOneG = 1024 * 1024 * 1024;

        try {
            MLog.info(TAG, "Build.VERSION.SDK_INT =" + Build.VERSION.SDK_INT);
            if (Build.VERSION.SDK_INT < 18) {
                isPhoneLow = true;
            } else if (Build.VERSION.SDK_INT == 18) {
                isPhoneLow = mi.totalMem <= memoryOneG;//内存
                MLog.info(TAG, "mi.totalMem =" + mi.totalMem);
            } else if (Build.VERSION.SDK_INT > 18) {
                // The manufacturer comparison is exact and case-sensitive.
                if (Build.MANUFACTURER.equals("Xiaomi")) {
                    isPhoneLow = mi.totalMem <= memoryOneG;//内存
                } else {
                    isPhoneLow = false;
                }
                MLog.info(TAG, "mi.totalMem =" + mi.totalMem);
            }
        } catch (Throwable e) {
            MLog.error(TAG, e);
        }
        MLog.info(TAG, "isPhoneLow =" + isPhoneLow);
        mHasCheckPhoneType = true;
        return isPhoneLow;
    }

    /**
     * True when the logged-in user holds either the OW or the VP power in the channel.
     */
    public boolean isMicManagerOpen() {
        return (ChannelLoginPowerApi.Factory.get().isChannelOW() || ChannelLoginPowerApi.Factory.get().isChannelVP());
    }


    /**
     * Acts only while a current link info exists. It posts the live-stop event, resets the live
     * type to normal, and closes the link with end type 0.
     */
    public void cancelLianMaiByInviter() {
        if (getAnchorLianMaiInfo().mCurrentLianMaiInfo != null) {
            RxBus.getDefault().post(new IMobileLiveClient_onLianMaiLiveStop_EventArgs());
            IMediaCoreCacheApi.getMediaCore().setLiveType(LiveBizType.NORMAL_LIVE);
            MLog.info(TAG, "cancelLianMaiByInviter");
            closeLianMai(0);
        }
    }

    /**
     * Unlike the inviter path, this runs whether or not a current link info exists.
     */
    public void cancelLianMaiByInvitee() {
        IMediaCoreCacheApi.getMediaCore().setLiveType(LiveBizType.NORMAL_LIVE);
        MLog.info(TAG, "cancelLianMaiByInvitee");
        closeLianMai(0);
    }

    public boolean hasLianMaiAuthByAnchor() {
        return getAnchorLianMaiInfo().hasLianMaiAuth;
    }

    /**
     * A logged-out user, or one not on the mic queue, gets the flag forced to true before it is
     * returned. Only a user on the queue sees the value set by the check reply.
     */
    public boolean hasLianMaiAuthByAudience() {
        if (!LoginUtil.isLogined() || !isOnMicQueue(LoginUtil.getUid())) {
            mAudienceLianMaiManager.getAudienceLianMaiInfo().hasLianMaiAuth = true;
        }
        return mAudienceLianMaiManager.getAudienceLianMaiInfo().hasLianMaiAuth;
    }

    /**
     * Never returns null. With no current link it returns a fresh empty LianMaiInfo, which is not
     * stored.
     */
    public LianMaiInfo getCurrentLianMaiInfo() {
        if (getAnchorLianMaiInfo().mCurrentLianMaiInfo == null) {
            return new LianMaiInfo();
        }
        return getAnchorLianMaiInfo().mCurrentLianMaiInfo;
    }

    /**
     * Returns 0 when no link is current, otherwise the current entry's multiMicType.
     */
    @Override
    public int getCurrentLianMaiState() {
        int currentLianMaiState = 0;
        if (getAnchorLianMaiInfo().mCurrentLianMaiInfo != null) {
            currentLianMaiState = getAnchorLianMaiInfo().mCurrentLianMaiInfo.multiMicType;
        }
        MLog.info(TAG, "getCurrentLianMaiState called, currentLianMaiState = " + currentLianMaiState);
        return currentLianMaiState;
    }

    /**
     * While an apply is in progress and the user is logged in, this clears the flag, stops the
     * countdown and cancels the apply with type 2. A logged-in user then has the switch hidden
     * with a result-104 info. A logged-out user gets neither step.
     */
    @BusEvent
    public void leaveCurrentChannel(IChannelLinkClient_leaveCurrentChannel_EventArgs busEventArgs) {
        if (isLainMaing() && LoginUtil.isLogined()) {
            setLainMaing(false);
            cancelLianMaiTimer();
            cancelLianMai(2);
        }
        if (LoginUtil.isLogined()) {
            LianMaiAuthExInfo lianMaiAuthExInfo = new LianMaiAuthExInfo();
            lianMaiAuthExInfo.result = 104;
            MLog.info(TAG, "leaveCurrentChannel: setLianMaiSwitchShow false");
            setLianMaiSwitchShow(false);
            RxBus.getDefault().post(new IBasicFunctionClient_onLianMaiSwitchChanged_EventArgs(false, lianMaiAuthExInfo));
        }
    }

    /**
     * May be null right after a join or tuoren change, until a new auth-ex reply arrives.
     */
    public LianMaiAuthExInfo getmLianMaiAuthExInfo() {
        return mLianMaiAuthExInfo;
    }

    /**
     * The reply is handled in onProtocolSuccess under LIANMAI_APPLY_QUERY_SWITCH_RES, which
     * updates both switches.
     */
    public void queryLianMaiSwitch() {
        LianMaiProtocol.PGetMySwitchReq req = new LianMaiProtocol.PGetMySwitchReq();
        req.uid = new Uint32(LoginUtil.getUid());
        MLog.info(TAG, "queryLianMaiSwitch " + req.toString());
        CoreFactory.getEntCore().send(req, new DefaultEntRetryPolicy(5000, 0, 0.5f, false));
    }

    /**
     * Sends 1 to open and 0 to close. The manual flag is one-shot: if it is armed, "isManual" is
     * sent as "1" and the flag is cleared, so the next change goes as "0" unless it is armed
     * again.
     */
    @Override
    public void changeLianMaiSwitch(boolean open) {
        LianMaiProtocol.PSetMySwitchReq req = new LianMaiProtocol.PSetMySwitchReq();
        req.uid = new Uint32(LoginUtil.getUid());
        req.switcher = open ? new Uint32(1) : new Uint32(0);

        if (isManualLianMai) {
            req.extendInfo.put("isManual", "1");
            isManualLianMai = false;
        } else {
            req.extendInfo.put("isManual", "0");
        }

        MLog.info(TAG, "changeLianMaiSwitch (0:open,1:close)" + req.toString());
        CoreFactory.getEntCore().send(req, new DefaultEntRetryPolicy(5000, 0, 0.5f, false));
    }

    /**
     * Arms the manual flag for the next changeLianMaiSwitch call only.
     */
    public void setIsManualLianMaiTrue() {
        isManualLianMai = true;
    }

    /**
     * Returns true at most once for each reply that armed the toast flag, because reading it
     * clears the flag.
     */
    public boolean getLianMaiSwitchToast() {
        boolean isToast = false;
        if (lianMaiSwitchToast) {
            isToast = true;
            lianMaiSwitchToast = false;
        }
        return isToast;
    }

    /**
     * The reply posts the list event only when it matches the logged-in uid and the current
     * channel.
     */
    public void queryLianMaiApplyList() {
        LianMaiProtocol.PGetApplyListReq req = new LianMaiProtocol.PGetApplyListReq();
        req.uid = new Uint32(LoginUtil.getUid());
        MLog.info(TAG, "queryLianMaiApplyList " + req.toString());
        CoreFactory.getEntCore().send(req, new DefaultEntRetryPolicy(5000, 0, 0.5f, false));
    }

    /**
     * No reply handling for this request appears in onProtocolSuccess or onProtocolError.
     */
    public void deleteApplys(List<Uint32> uidList) {
        LianMaiProtocol.PDeleteApplyReq req = new LianMaiProtocol.PDeleteApplyReq();
        req.uids = uidList;
        MLog.info(TAG, "deleteApplys " + req.toString());
        CoreFactory.getEntCore().send(req, new DefaultEntRetryPolicy(5000, 0, 0.5f, false));
    }

    /**
     * Both conditions are evaluated and logged before they are combined. The tab shows only when
     * the user switch is open and isLianMaiApplyOpen holds.
     */
    public boolean isLianMaiApplyTabShow() {
        boolean lianMaiApplySwitchOpen = isLianMaiApplySwitchOpen();
        boolean lianMaiApplyOpen = isLianMaiApplyOpen();
        MLog.info(TAG, "isLianMaiApplyTabShow called, lianMaiApplySwitchOpen = " + lianMaiApplySwitchOpen + ", lianMaiApplyOpen = " + lianMaiApplyOpen);
        return lianMaiApplyOpen && lianMaiApplySwitchOpen;
    }

    @Override
    public boolean isLianMaiApplySwitchOpen() {
        boolean isLianMaiApplyOpen = getAnchorLianMaiInfo().mIsLianMaiApplyOpen;
        MLog.info(TAG, "isLianMaiApplySwitchOpen called, isLianMaiApplyOpen = " + isLianMaiApplyOpen);
        return isLianMaiApplyOpen;
    }

    /**
     * All four must hold: LianMai open for the channel and device, the system switch on, the OW
     * power, and the live model allowing applies.
     */
    public boolean isLianMaiApplyOpen() {
        boolean lianMaiOpen = isLianMaiOpen();
        boolean channelOW = ChannelLoginPowerApi.Factory.get().isChannelOW();
        boolean canApplyLianMai = MobileLiveModelManager.instance().canApplyLianMai();
        boolean isLianMaiApplySysOpen = getAnchorLianMaiInfo().mIsLianMaiApplySysOpen;
        MLog.info(TAG, "isLianMaiApplyOpen called, mIsLianMaiApplySysOpen = " + isLianMaiApplySysOpen + ", channelOW = " + channelOW + ", canApplyLianMai = " + canApplyLianMai + ", lianMaiOpen = " + lianMaiOpen);
        return lianMaiOpen && isLianMaiApplySysOpen && channelOW && canApplyLianMai;
    }

    public int getLianMaiApplyNumber() {
        return getAnchorLianMaiInfo().mCurrentApplyNum;
    }

    /**
     * An applicant already on the mic queue is requested directly. Otherwise the accept time and
     * applicant are recorded, a 5 s timeout is armed, and a drag to the mic is requested;
     * channelMicStateDragAddMic finishes the flow when the applicant lands. Any earlier pending
     * timeout is removed first, so only one is ever queued.
     */
    public void acceptLianMaiApply(long applicant) {
        MLog.info(TAG, "acceptLianMaiApply uid " + applicant);
        List<Long> micLists = ChannelApi.Factory.get().getCurrentMicQueue();
        ChannelInfo channelInfo = ChannelApi.Factory.get().getCurrentChannelInfo();
        long uid = LoginUtil.getUid();
        if (micLists.contains(applicant)) {//抢到对方麦上
            requestLianMai(uid, uid, applicant, channelInfo.topSid, channelInfo.subSid);
            IHiidoStatisticCore hiidoStatisticCore = CoreFactory.getCore(IHiidoStatisticCore.class);
            hiidoStatisticCore.sendEventStatistic(LoginUtil.getUid(), "51029", "0008");
        } else {//抢到麦下
            MLog.info(TAG, "acceptLianMaiApply sessMicTuorenReq uid " + applicant);
            getAnchorLianMaiInfo().mCurrentAcceptTime = System.currentTimeMillis();
            getAnchorLianMaiInfo().mCurrentAcceptApplicant = applicant;
            if (mMicTimeOutRunnable != null) {
                mMainHandler.removeCallbacks(mMicTimeOutRunnable);
            }
            if (mMicTimeOutRunnable == null) {
                // The runnable is shared across accepts. On expiry it clears the pending applicant
                // and time and posts a failed drag result.
                mMicTimeOutRunnable = new Runnable() { //5秒倒计时，上麦成功则走单向连麦请求
                    @Override
                    public void run() {
                        MLog.info(TAG, "channelMicStateDragAddMic timeout");
                        getAnchorLianMaiInfo().mCurrentAcceptTime = 0;
                        getAnchorLianMaiInfo().mCurrentAcceptApplicant = 0;
                        RxBus.getDefault().post(new ILianMaiClient_onLianMaiMicTuorenResult_EventArgs(false));
                    }
                };
            }
            // The timeout is queued before the drag request is sent, so even a very fast failure
            // reply finds a timeout it can remove.
            mMainHandler.postDelayed(mMicTimeOutRunnable, 5000);
            ChannelApi.Factory.get().sessMicTuorenReq(applicant);
        }
    }

    /**
     * Acts only for the pending applicant and only before acceptTimeOut reports expiry. It caches
     * a granted auth entry, removes the timeout, sends the anchor's request and posts success.
     * Drags of any other user are ignored.
     */
    @BusEvent
    public void channelMicStateDragAddMic(IChannelMicStateClient_channelMicStateDragAddMic_EventArgs busEventArgs) {
        ChannelInfo channelInfo = busEventArgs.getChannelInfo();
        long micUid = busEventArgs.getMicUid();
        long adminUid = busEventArgs.getAdminUid();
        MLog.info(TAG, "channelMicStateDragAddMic = " + micUid + " adminUid " + adminUid);
        long uid = LoginUtil.getUid();
        if (micUid == getAnchorLianMaiInfo().mCurrentAcceptApplicant && !getAnchorLianMaiInfo().acceptTimeOut()) {
            String key = getKey(getAnchorLianMaiInfo().mCurrentAcceptApplicant, channelInfo.topSid, channelInfo.subSid);
            updateLianMaiInfoButMicType(key, newLianMaiInfo(channelInfo,getAnchorLianMaiInfo().mCurrentAcceptApplicant, true));
            mMainHandler.removeCallbacks(mMicTimeOutRunnable);
            requestLianMai(uid, uid, getAnchorLianMaiInfo().mCurrentAcceptApplicant, channelInfo.topSid, channelInfo.subSid);
            MLog.info(TAG, "onLianMaiMicTuorenResult success");
            RxBus.getDefault().post(new ILianMaiClient_onLianMaiMicTuorenResult_EventArgs(true));
            IHiidoStatisticCore hiidoStatisticCore = CoreFactory.getCore(IHiidoStatisticCore.class);
            hiidoStatisticCore.sendEventStatistic(LoginUtil.getUid(), "51029", "0008");
        }
    }


    /**
     * For the logged-in admin in the current top channel, a failure before the timeout cancels the
     * timer, clears the pending applicant and posts failure. After the timeout this does nothing.
     * Failures that do not match, including for a logged-out user, show a short toast.
     */
    @BusEvent
    public void onMicTuorenFailure(IChannelMicStateClient_onMicTuorenFailure_EventArgs busEventArgs) {
        long adminUid = busEventArgs.getAdminUid();
        long cid = busEventArgs.getCid();
        long sid = busEventArgs.getSid();
        MLog.info(TAG, "onMicTuorenFailure failure adminUid " + adminUid + " cid " + cid + " sid " + sid);
        long uid = LoginUtil.getUid();
        ChannelInfo channelInfo = ChannelApi.Factory.get().getCurrentChannelInfo();
        if (LoginUtil.isLogined() && uid == adminUid && channelInfo.topSid == cid) {
            if (!getAnchorLianMaiInfo().acceptTimeOut()) {//没有超时
                mMainHandler.removeCallbacks(mMicTimeOutRunnable);
                getAnchorLianMaiInfo().mCurrentAcceptTime = 0;
                getAnchorLianMaiInfo().mCurrentAcceptApplicant = 0;
                RxBus.getDefault().post(new ILianMaiClient_onLianMaiMicTuorenResult_EventArgs(false));
            }
        } else {
            Toast.makeText(getContext(), "操作失败", 0).show();
        }
    }

    /**
     * The switch is shown when the queue is non-empty, its new top uid is positive and equals the
     * anchor from the last auth-ex reply, anchor auth passed, and the phone is not low-end. This
     * does not recheck the reply's result code. Every other case hides the switch with a
     * result-104 info.
     */
    @BusEvent
    public void updateCurrentChannelMicQueue(IChannelLinkClient_updateCurrentChannelMicQueue_EventArgs busEventArgs) {
        List<Long> micList = busEventArgs.getMicList();
        long oldTopUid = busEventArgs.getOldTopUid();
        long newTopUid = busEventArgs.getNewTopUid();
        boolean changeTop = busEventArgs.getChangeTop();
        MLog.info(TAG, "updateCurrentChannelMicQueue : " + micList + " " + oldTopUid + " " + newTopUid + " " + changeTop);
        // 有上麦人后，manager处于麦序中，就需要显示连麦开关按钮
        if (micList != null
                && micList.size() > 0
                && newTopUid > 0
                && mLianMaiAuthExInfo != null
                && newTopUid == mLianMaiAuthExInfo.anchorUid
                && mLianMaiAuthExInfo.checkAnchorAuthResult
                && !isPhoneLow()) {
            MLog.info(TAG, "updateCurrentChannelMicQueue: setLianMaiSwitchShow true");
            setLianMaiSwitchShow(true);
            RxBus.getDefault().post(new IBasicFunctionClient_onLianMaiSwitchChanged_EventArgs(true, mLianMaiAuthExInfo));
        } else {
            LianMaiAuthExInfo lianMaiAuthExInfo = new LianMaiAuthExInfo();
            lianMaiAuthExInfo.result = 104;
            MLog.info(TAG, "updateCurrentChannelMicQueue: setLianMaiSwitchShow false");
            setLianMaiSwitchShow(false);
            RxBus.getDefault().post(new IBasicFunctionClient_onLianMaiSwitchChanged_EventArgs(false, lianMaiAuthExInfo));
        }

    }

    /**
     * Resets the role, then queries the apply switch if applies are possible. Cached auth-ex info
     * is dropped, and the auth query runs 500 ms later on YYTaskExecutor, using the join event's
     * channel rather than a later one.
     */
    @BusEvent
    public void onJoinChannelSuccess(IChannelLinkClient_onJoinChannelSuccess_EventArgs busEventArgs) {
        LianMaiRoleHolder.getInstance().setCurrentLianMaiRole(null);
        final ChannelInfo channelInfo = busEventArgs.getInfo();
        MLog.info(TAG, "onJoinChannelSuccess : " + channelInfo);

        if (isLianMaiOpen() && MobileLiveModelManager.instance().canApplyLianMai()) {/**查询连麦开关**/
            queryLianMaiSwitch();
        }

        mLianMaiAuthExInfo = null;
        if (channelInfo != null && !isPhoneLow()) {
            YYTaskExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    queryLianmaiAuth(needQViewerLianmaiAuth(), channelInfo.topSid, channelInfo.subSid);
                }
            }, 500);
        }
    }

    /**
     * Unlike a join, the query here runs immediately and only for a logged-in user. The cached
     * info is cleared in both cases.
     */
    @BusEvent
    public void onChannelTuoRenChanged(IChannelLinkClient_onChannelTuoRenChanged_EventArgs busEventArgs) {
        ChannelInfo channelInfo = busEventArgs.getInfo();
        MLog.info(TAG, "onChannelTuoRenChanged : " + channelInfo.toString());

        mLianMaiAuthExInfo = null;
        if (LoginUtil.isLogined() && !isPhoneLow()) {
            queryLianmaiAuth(needQViewerLianmaiAuth(), channelInfo.topSid, channelInfo.subSid);
        }
    }

    /**
     * Viewer auth is requested again when the stored check is older than 30 minutes (1,800,000 ms)
     * or when no secret code is stored. A missing timestamp reads as 0, so the elapsed time is
     * large and the method returns true.
     */
    private boolean needQViewerLianmaiAuth() {
        Date time = Calendar.getInstance().getTime();
        long preTime = CommonPref.instance().getLong(getViewerLianmaiAuthTimeKey(), 0);
        if (time.getTime() - preTime > 30 * 60 * 1000) return true;

        String secrectCode = CommonPref.instance().getString(getViewerLianmaiAuthSecretCodeKey());
        return secrectCode == null;
    }

    /**
     * Each of these three keys starts with the uid, so stored viewer auth is kept per account, and
     * a different login reads separate values.
     */
    private String getViewerLianmaiAuthTimeKey() {
        return LoginUtil.getUid() + "_" + "PREF_VIEWER_LIANMAI_AUTH_TIME";
    }

    private String getViewerLianmaiAuthKey() {
        return LoginUtil.getUid() + "_" + "PREF_VIEWER_LIANMAI_AUTH";
    }

    private String getViewerLianmaiAuthSecretCodeKey() {
        return LoginUtil.getUid() + "_" + "PREF_VIEWER_LIANMAI_AUTH_KEY";
    }


    /**
     * Delegates the viewer-side apply to the audience manager.
     */
    public void applyLianMai(long anchorUid) {
        mAudienceLianMaiManager.applyLianMai(anchorUid);
    }

    /**
     * The cancel type is passed through: leaving uses 2, timeout uses 1 and a hidden switch uses
     * 3.
     */
    public void cancelLianMai(int cancelType) {
        mAudienceLianMaiManager.cancelApplyLianMai(cancelType);
    }

    /**
     * Resets the live type first, then builds a close request with inviter and invitee set to 0
     * and the current channel as both pairs, plus the end type and the current connect id.
     */
    @Override
    public void closeLianMai(int endType) {
        IMediaCoreCacheApi.getMediaCore().setLiveType(LiveBizType.NORMAL_LIVE);
        long topSid = ChannelApi.Factory.get().getCurrentChannelInfo().topSid;
        long subSid = ChannelApi.Factory.get().getCurrentChannelInfo().subSid;
        LianMaiReqInfo info = new LianMaiReqInfo.LianMaiReqBuilder(0, 0, topSid, subSid, topSid, subSid).build();
        info.setEndType(endType);
        info.setConnectId(LinkMicRequestManager.getInstance().getConnectId());
        LianMaiRequestHelper.closeLianMai(info);
    }

    /**
     * Stops only when the current link state is 1 or 2. Any other state, including 0 with no link,
     * leaves the live session alone.
     */
    @BusEvent(sync = true)
    public void onNotifyStopCurrentLive(IMobileLiveClient_onNotifyStopCurrentLive_EventArgs busEventArgs) {
        MLog.info(TAG, "onNotifyStopCurrentLive");
        if (getCurrentLianMaiState() == 2 || getCurrentLianMaiState() == 1) {
            MLog.info(TAG, "onNotifyStopCurrentLive : stopped");
            cancelLianMaiByInviter();
        }
    }

    /**
     * Reacts only to a failed start of the "link_mic" type and reports it as an anchor stop result
     * with code 26.
     */
    @BusEvent
    public void onLinkMicLiveResult(StartLiveResultEvent event) {
        if (!event.startLiveSuccess
                && TextUtils.equals(event.startLiveType, "link_mic")) {

            MLog.info(TAG, "onLinkMicLiveResult called, startLiveFail");
            RxBus.getDefault().post(new IMobileLiveClient_onAnchorStopLiveResult_EventArgs(26, 0, 0, 0));
        }
    }

    /**
     * Skipped when the logged-in user owns the channel. Anchor auth is always requested; viewer
     * auth is asked with "1" or declined with "-1", and "status" tells the server whether the user
     * is logged in. This is the one send here whose policy passes 1 as its second argument.
     */
    public void queryLianmaiAuth(boolean needViewerRequest, long tid, long sid) {
        MLog.info(TAG, "queryLianmaiAuth : " + needViewerRequest + " " + tid + " " + sid);
        if (ChannelApi.Factory.get().getChannelOwUid() == LoginUtil.getUid()) {
            MLog.info(TAG, "queryLianmaiAuth: anchor ignore");
            return;
        }

        LianMaiProtocol.PQueryLianmaiAuthExReq req = new LianMaiProtocol.PQueryLianmaiAuthExReq();
        req.tcid = new Uint32(tid);
        req.scid = new Uint32(sid);
        req.extendInfo.put("checkAnchorAuth", "1");
        if (needViewerRequest) req.extendInfo.put("checkViewerAuth", "1");
        else req.extendInfo.put("checkViewerAuth", "-1");

        String status = LoginUtil.isLogined() ? "1" : "0"; //status字段标识用户是否登录（0：未登录、1：已登录）
        req.extendInfo.put("status", status);
        MLog.info(TAG, "queryLianmaiAuth " + req);
        CoreFactory.getEntCore().send(req, new DefaultEntRetryPolicy(5000, 1, 0.5f, false));
    }


    /**
     * Bus entry point that forwards to the no-argument method below.
     */
    @BusEvent
    public void onLianMaiTimeout(ILianMaiClient_onLianMaiTimeout_EventArgs busEventArgs) {
        onLianMaiTimeout();
    }

    /**
     * The in-progress apply is cancelled with type 1 and the toast shown only when one exists. The
     * flag, and with it isFromClient, is cleared in every case.
     */
    public void onLianMaiTimeout() {
        MLog.info(TAG, "onLianMaiTimeout() : timeout");
        if (isLainMaing()) {
            cancelLianMai(1);
            Toast.makeText(getContext(), "主播未回应您的连麦申请", 1).show();
        }
        setLainMaing(false);
    }

    /**
     * When the invite comes from the current top mic, this clears only the in-progress flag and
     * stops the countdown. It leaves isFromClient as it was, unlike setLainMaing.
     */
    @BusEvent
    public void onInviteLianMai(ILianMaiClient_onInviteLianMai_EventArgs busEventArgs) {
        long inviter = busEventArgs.getInviter();
        long invitee = busEventArgs.getInvitee();
        long topcid = busEventArgs.getTopcid();
        long subcid = busEventArgs.getSubcid();
        MLog.info(TAG, "onInviteLianMai : " + inviter + " " + invitee + " " + topcid + " " + subcid);
        if (ChannelApi.Factory.get().getCurrentTopMicId() == inviter) {
            mAudienceLianMaiManager.setLainMaing(false);
            cancelLianMaiTimer();
        }
    }

    /**
     * Only a hide triggers cleanup. Any apply in progress is cancelled with type 3, then the
     * switch, flags and countdown are reset. Several methods here post this event with false, and
     * when the bus delivers those here they run this cleanup as well.
     */
    @BusEvent
    public void onLianMaiSwitchChanged(IBasicFunctionClient_onLianMaiSwitchChanged_EventArgs busEventArgs) {
        boolean isShow = busEventArgs.getIsShow();
        MLog.info(TAG, "onLianMaiSwitchChanged : isShow = " + isShow);
        if (!isShow) {
            if (isLainMaing() && LoginUtil.isLogined()) {
                cancelLianMai(3);
            }
            MLog.info(TAG, "onLianMaiSwitchChanged: setLianMaiSwitchShow false");
            setLianMaiSwitchShow(false);
            setLainMaing(false);
            cancelLianMaiTimer();
        }
    }

    /**
     * Builds a new 10-minute countdown (600,000 ms) with 1,000 ms ticks and replaces the stored
     * reference.
     */
    public void resetLianMaiTimer() {
        mLianMaiTimer = new LianMainCountDownTimer(10 * 60 * 1000, 1000);
    }

    /**
     * Does nothing until resetLianMaiTimer has created a timer.
     */
    public void startLianMaiTimer() {
        if (mLianMaiTimer != null) {
            mLianMaiTimer.start();
        }
    }

    public void cancelLianMaiTimer() {
        if (mLianMaiTimer != null) {
            mLianMaiTimer.cancel();
        }
    }

    /**
     * The state lives in the audience manager, not in this core.
     */
    public boolean isLainMaing() {
        return  mAudienceLianMaiManager.isLainMaing();
    }

    /**
     * Sets both the in-progress flag and isFromClient to the same value.
     */
    public void setLainMaing(boolean isLainMai) {
        MLog.info(TAG, "setLainMaing: isLianMai:%b", isLainMai);
        mAudienceLianMaiManager.setLainMaing(isLainMai);
        mAudienceLianMaiManager.setIsFromClient(isLainMai);
    }

    @Override
    public boolean isLianMaiSwitchShow() {
        return mIsLianMaiSwitchShow;
    }

    public void setLianMaiSwitchShow(boolean mIsLianMaiSwitchShow) {
        MLog.info(TAG, "setLianMaiSwitchShow : " + mIsLianMaiSwitchShow);
        this.mIsLianMaiSwitchShow = mIsLianMaiSwitchShow;
    }

    @Override
    public boolean lianMaiSwitchBefore() {
        return mIsLianMaiSwitchBefore;
    }

    @Override
    public void setLianMaiSwitchBefore(boolean mIsLianMaiSwitchShow) {
        this.mIsLianMaiSwitchBefore = mIsLianMaiSwitchShow;
    }

    /**
     * Changes only the isFromClient flag on the audience manager.
     */
    public void setIsFromClient(boolean isFormClient) {
        MLog.info(TAG, "setIsFromClient: isFromClient:%b", isFormClient);
        mAudienceLianMaiManager.setIsFromClient(isFormClient);
    }

    public boolean isFromClient() {
        return  mAudienceLianMaiManager.isFromClient();
    }

    public boolean getIsPersonalInfoCardShow() {
        return isPersonalInfoCardShow;
    }

    public void setIsPersonalInfoCardShow(boolean isShow) {
        isPersonalInfoCardShow = isShow;
    }

    /**
     * Stops early with a network message or with the first failing reason from
     * hasLianmaiAuthByAnchorWithTip. Otherwise it sends a check for the user in the current
     * channel, and that result arrives asynchronously as a check reply.
     */
    public void requestLianMaiByAnchor(long uid){
        if (!NetworkUtils.isNetworkAvailable(getContext())) {
            RxBus.getDefault().post(new ILianmaiApplyRequestResultEvent(false, "网络不给力"));
            return;
        }
        if (!hasLianmaiAuthByAnchorWithTip()) {
            return;
        }
        ChannelInfo channelInfo = ChannelApi.Factory.get().getCurrentChannelInfo();
        checkLianMaiAuth(uid, channelInfo.topSid, channelInfo.subSid);
    }

    /**
     * An empty key or a null info is logged and ignored. A new key stores the info object itself;
     * an existing entry copies every field except multiMicType, which keeps the state recorded for
     * that user.
     */
    private void updateLianMaiInfoButMicType(String key, LianMaiInfo info) {
        if (StringUtils.isEmpty(key) || info == null) {
            MLog.info(TAG, "updateLianMaiInfo: key:%s, info:%s", key, info);
            return;
        }

        LianMaiInfo current = getAnchorLianMaiInfo().mLianMaiInfoMap.get(key);
        if (current == null) {
            getAnchorLianMaiInfo().mLianMaiInfoMap.put(key, info);
        } else {
            current.uid = info.uid;
            current.scid = info.scid;
            current.tcid = info.tcid;
            current.isMultiMicAuth = info.isMultiMicAuth;
            current.extendInfo = info.extendInfo;
        }
    }

    /**
     * Checks run in order and the first failure posts its reason: low-end phone, LianMai closed,
     * then lacking both VP and OW power. Normal and LUN_MIC live types pass. Link-mic fails with
     * reason 2; any other type fails with reason 16 in trans-channel mode and reason 10 otherwise.
     */
    private boolean hasLianmaiAuthByAnchorWithTip(){
            if (isPhoneLow()) {
                RxBus.getDefault().post(new ILianmaiApplyRequestResultEvent(false, R.string.no_lianmai_auth_reason_4));
                return false;
            }
            if (!isLianMaiOpen()) {
                RxBus.getDefault().post(new ILianmaiApplyRequestResultEvent(false, R.string.no_lianmai_auth_reason_1));
                return false;
            }
            if (!ChannelLoginPowerApi.Factory.get().isChannelVP() && !ChannelLoginPowerApi.Factory.get().isChannelOW()) {
                RxBus.getDefault().post(new ILianmaiApplyRequestResultEvent(false, R.string.no_lianmai_auth_reason_3));
                return false;
            }
            LiveBizType mobileLiveType = LiveBizTypeHolder.getInstance().getLiveBizType();

            if (mobileLiveType == LiveBizType.NORMAL_LIVE || mobileLiveType == LiveBizType.LUN_MIC) {
                return true;
            }
            else if (LiveBizTypeHolder.getInstance().isLinkMic()){
                RxBus.getDefault().post(new ILianmaiApplyRequestResultEvent(false, R.string.no_lianmai_auth_reason_2));
                return false;
            }
            else {
                ITransChannelLianMaiCore transChannelLianMaiCore = CoreFactory.getCore(ITransChannelLianMaiCore.class);
                if(transChannelLianMaiCore.isInTransChannelMode()){
                    RxBus.getDefault().post(new ILianmaiApplyRequestResultEvent(false, R.string.no_lianmai_auth_reason_16));
                    return false;
                }
                RxBus.getDefault().post(new ILianmaiApplyRequestResultEvent(false, R.string.no_lianmai_auth_reason_10));
                return false;
            }
    }

    /**
     * Plain flag with no effect on the logic in this class.
     */
    public boolean isOneToOneLianMai() {
        return isOneToOneLianMai;
    }

    public void setOneToOneLianMai(boolean oneToOneLianMai) {
        isOneToOneLianMai = oneToOneLianMai;
    }

    /**
     * Generated binder, created on the first bind and reused for later binds.
     */
    private EventBinder mEventBinder;

    /**
     * The constructor calls this first. Reusing the existing binder means a rebind after
     * onEventUnBind binds the same object again rather than a new one.
     */
    @Override
    public void onEventBind() {
        super.onEventBind();
        if(mEventBinder==null) {
            mEventBinder = new LianMaiCoreImpl$$EventBinder();
        }
        mEventBinder.bindEvent(this);
    }

    /**
     * Nothing is unbound if binding never ran, because the binder is null until the first bind.
     */
    @Override
    public void onEventUnBind() {
        super.onEventUnBind();
        if(mEventBinder!=null) {
            mEventBinder.unBindEvent();
        }
    }
}
