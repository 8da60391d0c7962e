/*
 * Implements the slip-channel core. It holds settings that a remote config can change, keeps a
 * slip parameter list together with the fromId that callers set, and sends seen-live uid requests
 * over the entertainment protocol. The constructor creates an empty SlipParam and binds the
 * join-channel event at once, so onJoinChannelSuccess can run as soon as the object exists. After
 * each successful join it checks that the current channel is still in the list, and it drops the
 * list and the fromId when it is not. The shown code never leaves mSlipParam null.
 */
package com.yy.mobile.plugin.livebasebiz.touch;

import com.duowan.mobile.basemedia.api.channel.ChannelApi;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.annotation.sneak.DartsRegister;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.http.RequestError;
import com.yy.mobile.http.RequestManager;
import com.yy.mobile.http.ResponseErrorListener;
import com.yy.mobile.http.ResponseListener;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onJoinChannelSuccess_EventArgs;
import com.yy.mobile.util.FP;
import com.yy.mobile.util.TelephonyUtils;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.yyprotocol.core.Uint64;
import com.garvato.core.AbstractBaseCore;
import com.garvato.core.LinkUriProvider;
import com.garvato.core.channel.ChannelInfo;
import com.garvato.core.channel.slipchannel.ISlipChannelCore;
import com.garvato.core.channel.slipchannel.SlipChannelInfo;
import com.garvato.core.channel.slipchannel.SlipParam;
import com.garvato.core.live.livecore.ILiveCoreProtocol;
import com.garvato.core.utils.CommonParamUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 滑动换频道项目
 */
@DartsRegister(dependent = ISlipChannelCore.class)
public class SlipChannelImp extends AbstractBaseCore implements ISlipChannelCore {
    private static final String TAG = "SlipChannelImp";
    private static final String TAG_HISTORY = "history";
    private static final String TAG_LIVETIME = "livetime";
    private static final String TAG_ENABLED = "enabled";
    private static final String TAG_NEIGHBOR = "neighbor";
    private static final String TAG_UPDOWN = "updown";
    /**
     * These defaults hold until requestConfigInfo receives a reply with the matching key.
     * mLivetime is in seconds: 2 * 60 = 120.
     */
    private int maxHistoryRecoreds = 50;
    private int isEnabled = 1;
    private int neighbor = 6;
    private long mLivetime = 2 * 60;
    private int mUpDown = 10;
    private int mRecommend = 0;
    /**
     * mFromId is 0 after a reset, the caller's value after setSlipParam, and -1 once fromIdChange
     * has run.
     */
    private int mFromId = 0;
    private EventBinder mEventBinder;
    private SlipParam mSlipParam;

    public SlipChannelImp() {
        mSlipParam = new SlipParam();
        onEventBind();
    }

    private void resetData() {
        mFromId = 0;
        mRecommend = 0;
    }

    /**
     * 请求配置
     */
    @Override
    public void requestConfigInfo() {
        ResponseListener<String> configInfoSuccessListener = new ResponseListener<String>() {
            @Override
            public void onResponse(String response) {
                if (FP.empty(response)) {
                    MLog.info(TAG, "requestConfigInfo response is null");
                    return;
                }
                // Each key is applied only if it is present, so a partial reply changes only those
                // settings. If a value is not an integer, getAsInt throws and the catch logs it,
                // but fields assigned before that key keep their new values.
                try {
                    JsonParser jsonParser = new JsonParser();
                    JsonObject json = jsonParser.parse(response).getAsJsonObject();
                    if (json.has(TAG_HISTORY)) {
                        maxHistoryRecoreds = json.getAsJsonPrimitive(TAG_HISTORY).getAsInt();
                    }
                    if (json.has(TAG_ENABLED)) {
                        isEnabled = json.getAsJsonPrimitive(TAG_ENABLED).getAsInt();
                    }
                    if (json.has(TAG_LIVETIME)) {
                        mLivetime = json.getAsJsonPrimitive(TAG_LIVETIME).getAsInt();//秒
                    }
                    if (json.has(TAG_UPDOWN)) {
                        mUpDown = json.getAsJsonPrimitive(TAG_UPDOWN).getAsInt();
                    }
                    if (json.has(TAG_NEIGHBOR)) {
                        neighbor = json.getAsJsonPrimitive(TAG_NEIGHBOR).getAsInt();
                    }
                    MLog.info(TAG, "requestConfigInfo maxHistoryRecoreds = " + maxHistoryRecoreds+",isEnabled="+isEnabled);
                } catch (Throwable throwable) {
                    MLog.error(TAG, "requestConfigInfo onResponse Throwable", throwable);
                }
            }
        };
        ResponseErrorListener configInfoErrorListener = new ResponseErrorListener() {
            @Override
            public void onErrorResponse(RequestError result) {
                MLog.warn(TAG, "requestConfigInfo get config error [onErrorResponse]" + result);
            }
        };
        // The request is asynchronous, so the settings change later in the listener callback. An
        // error is only logged, and the current values stay.
        RequestManager.instance().submitStringQueryRequest(LinkUriProvider.SLIP_CHANNEL_CONFIG_URL, CommonParamUtil.fillCommonParam(),
                configInfoSuccessListener, configInfoErrorListener, false);
    }

    public int getPageNeighbor() {
        return neighbor;
    }

    @Override
    public int getRecommd() {
        return mRecommend;
    }

    public void setSlipParam(int fromId, SlipParam slipParam) {
        resetData();
        MLog.info(TAG, "setSlipParam fromId = " + fromId + " param.slipChannelInfos size = " + (null == slipParam ? 0 : slipParam.slipChannelInfos.size()));
        mFromId = fromId;
        // A null param is replaced by an empty SlipParam, so getSlipParam and onJoinChannelSuccess
        // never see null.
        if (null == slipParam) {
            mSlipParam = new SlipParam();
        } else {
            mSlipParam = slipParam;
        }
    }

    @Override
    public SlipParam getSlipParam() {
        return mSlipParam;
    }

    @Override
    public int getFromId() {
        return mFromId;
    }

    @BusEvent
    public void onJoinChannelSuccess(IChannelLinkClient_onJoinChannelSuccess_EventArgs busEventArgs) {
        // Acts only for fromId 25 with a non-empty list. Once fromIdChange sets -1, later joins
        // return here until setSlipParam is called again.
        if (mFromId != 25 || null == mSlipParam || FP.empty(mSlipParam.slipChannelInfos)) {
            return;
        }
        ChannelInfo channelInfo = ChannelApi.Factory.get().getCurrentChannelInfo();
        // With no current channel, or a subSid of 0 or less, there is nothing to compare, so the
        // list is kept.
        if (null == channelInfo || channelInfo.subSid <= 0) {
            return;
        }
        // The probe carries only topSid and subSid, with 0 in the other two fields, so the match
        // depends on how SlipChannelInfo defines equality. For example, if the list holds subSids
        // 100 and 200, joining subSid 300 finds no match and clears the state.
        SlipChannelInfo slipChannelInfo = new SlipChannelInfo(0, channelInfo.topSid, channelInfo.subSid, 0);
        boolean contains = mSlipParam.slipChannelInfos.contains(slipChannelInfo);
        if (!contains) {
            MLog.info(TAG, "onJoinChannelSuccess fromId changed curSid:" + channelInfo.subSid);
            fromIdChange();
        }
    }

    /**
     * fromId切换，清空等着上报的数据
     */
    private void fromIdChange() {
        // The value -1 fails the check at the top of onJoinChannelSuccess. Using a new SlipParam
        // instead of null keeps getSlipParam from returning null.
        mFromId = -1;
        mSlipParam = new SlipParam();
    }

    public long getLiveTime() {
        return mLivetime;
    }

    /**
     * Builds one request from the whole uid list, converting each Long to Uint64 in order, and
     * passes it to sendEntRequest from the base core. moduleId is sent as its decimal string in
     * extendInfo, along with the device mac and the given type.
     */
    public void sendLiveUids(List<Long> uids, String biz, int moduleId,String type) {
        ILiveCoreProtocol.SendEverSeenLiveUidsReq req = new ILiveCoreProtocol.SendEverSeenLiveUidsReq();
        req.imei = TelephonyUtils.getImei(BasicConfig.getInstance().getAppContext());
        req.biz = biz;
        List<Uint64> list = new ArrayList<>();
        for (int i = 0; i < uids.size(); i++) {
            Uint64 uint64 = Uint64.toUInt(uids.get(i));
            list.add(uint64);
        }
        req.uids = list;
        req.extendInfo.put("moduleId",String.valueOf(moduleId));
        req.extendInfo.put("mac", CommonParamUtil.getMac());
        req.extendInfo.put("type",type);
        sendEntRequest(req);
    }

    @Override
    public void onEventBind() {
        super.onEventBind();
        // The binder is created once and reused. Its own compareAndSet ignores repeat binds while
        // it is already bound.
        if(mEventBinder == null){
            mEventBinder = new SlipChannelImp$$EventBinder();
        }
        mEventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        super.onEventUnBind();
        if(mEventBinder!=null){
            mEventBinder.unBindEvent();
        }
    }
}
