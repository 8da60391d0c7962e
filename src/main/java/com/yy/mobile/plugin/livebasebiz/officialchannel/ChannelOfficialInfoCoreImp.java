/*
 * Keeps an in-memory map from channel sid to official program info and answers whether a channel
 * is official from it. The map is filled by an HTTP fetch, from a preferences copy of the last
 * good response, and by retries. The constructor binds the connectivity listener, registers with
 * ProtosMapper and schedules the first fetch three seconds later. A network returning from
 * unavailable triggers another fetch. Failures retry on a counter before falling back to the
 * stored copy. Other methods request an anchor list, a program preview list, and reservation state
 * or updates, and report each outcome as an RxBus event.
 */
package com.yy.mobile.plugin.livebasebiz.officialchannel;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.text.TextUtils;

import com.duowan.mobile.basemedia.api.channel.ChannelApi;
import com.google.gson.JsonObject;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.annotation.sneak.DartsRegister;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.mobile.RxBus;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.http.CronetMain;
import com.yy.mobile.http.DefaultCacheController;
import com.yy.mobile.http.RequestError;
import com.yy.mobile.http.RequestManager;
import com.yy.mobile.http.RequestParam;
import com.yy.mobile.http.ResponseErrorListener;
import com.yy.mobile.http.ResponseListener;
import com.yy.mobile.livebizwrapper.officialchannel.AnchorInfo;
import com.yy.mobile.livebizwrapper.officialchannel.IChannelOfficialInfoCore;
import com.yy.mobile.livebizwrapper.officialchannel.OfficialInfo;
import com.yy.mobile.livebizwrapper.officialchannel.ProgramPreListInfo;
import com.yy.mobile.livebizwrapper.officialchannel.event.IChannelOfficialInfoClient_OnReqAnchorListRsp_EventArgs;
import com.yy.mobile.livebizwrapper.officialchannel.event.IChannelOfficialInfoClient_onRequestProgramPreList_EventArgs;
import com.yy.mobile.livebizwrapper.officialchannel.event.IChannelOfficialInfoClient_onReserveProgramPreResult_EventArgs;
import com.yy.mobile.livebizwrapper.officialchannel.event.IChannelOfficialInfoClient_onReserveProgramPreState_EventArgs;
import com.yy.mobile.plugin.main.events.IConnectivityClient_onConnectivityChange_EventArgs;
import com.yy.mobile.pref2.SharedPreferencesUtils;
import com.yy.mobile.util.FP;
import com.yy.mobile.util.SafeDispatchHandler;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.json.JsonParser;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.pref.CommonPref;
import com.yy.mobile.util.pref.YSharedPref;
import com.yy.mobile.util.taskexecutor.YYTaskExecutor;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.AbstractBaseCore;
import com.garvato.core.UriProvider;
import com.garvato.core.businesstranport.BridgeSyncDataStore;
import com.garvato.core.ent.ProtosMapper;
import com.garvato.core.ent.event.IEntClient_onReceive_EventArgs;
import com.garvato.core.ent.protos.IEntProtocol;
import com.garvato.core.live.livecore.ILiveCoreProtocol;
import com.garvato.core.utils.CommonParamUtil;
import com.garvato.core.utils.IConnectivityCore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

@DartsRegister(dependent = IChannelOfficialInfoCore.class)
public class ChannelOfficialInfoCoreImp extends AbstractBaseCore implements IChannelOfficialInfoCore {

    private static final String TAG = "ChannelOfficialInfoCoreImp";

    /**
     * reqAnchorList and reqOfficialProgramInfo treat any nonzero value in this field as failure,
     * while requestProgramPreList fails only on LIVE_ERR_CODE.
     */
    private static final String CODE = "code";
    /**
     * Key used both in the ChannelOfficialInfoPref store and in the CommonPref store that
     * getOfficialChannelInfo still reads as a fallback.
     */
    private static String OFFICIAL_CHANNEL_INFO = "oficial_channel_info";
    /**
     * Code posted with every program preview failure, and the only preview response code treated
     * as an error.
     */
    private static int LIVE_ERR_CODE = -1;

    /**
     * Attached to the params of each official-info request.
     */
    private final DefaultCacheController cacheController = new DefaultCacheController();

    /**
     * Entries are only ever put, never removed in this class. A later fetch overwrites entries
     * with the same sid but keeps those missing from the new list. It is written from executor
     * tasks, from the main-looper handler and from lookup callers.
     */
    private volatile Map<Long, OfficialInfo> mOfficialInfos = new HashMap<>();
    /**
     * Retry budget. It is set to 5 by the constructor and after each successful fetch, and lowered
     * by each delayed retry. Starting at 5, five failures post five retries 5 s apart, and the
     * sixth failure loads the stored copy instead.
     */
    private int count;
    private int previewExpandPos = 0;
    /**
     * mEventId and mAct keep only the last reservation sent, so an update response is reported
     * with whichever request went out most recently.
     */
    private int mEventId = -1;
    private Uint32 mAct;


        /**
         * Retries and preview results are posted through this main-looper handler, so they run on
         * the main thread.
         */
        private SafeDispatchHandler mHandler = new SafeDispatchHandler(Looper.getMainLooper());

    public static final long RESERVATION_MAX = 9005L;
    private EventBinder mEventBinder;

    public ChannelOfficialInfoCoreImp() {
        this.onEventBind();
        count = 5;
        // Registers this core with ProtosMapper under RESERVATION_MAX.
        ProtosMapper.registerAbstractCore(RESERVATION_MAX,this);
        // The first fetch runs on the executor after 3000 ms rather than inside construction.
        YYTaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                reqOfficialProgramInfo();
            }
        },3000);
    }

    @Override
    public void onEventBind() {
        super.onEventBind();
        // The binder is created once and reused across unbind and rebind cycles; bindEvent ignores
        // repeats while bound.
        if (mEventBinder == null) {
            mEventBinder = new ChannelOfficialInfoCoreImp$$EventBinder();
        }
        mEventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        super.onEventUnBind();
        // The null check covers an unbind before any bind.
        if (mEventBinder != null) {
            mEventBinder.unBindEvent();
        }
    }

    public void reqAnchorList(long topSid, long subSid) {
        // For topSid 100 and subSid 200, the path is ANCHOR_LIST_INFO + "/100/200".
        String uri = UriProvider.ANCHOR_LIST_INFO + "/" + topSid + "/" + subSid;
        RequestParam param = CommonParamUtil.fillCommonParam();
        ResponseListener<String> successListener = new ResponseListener<String>() {
            @Override
            public void onResponse(String s) {
                List<AnchorInfo> anchorInfos = new ArrayList<>();
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    int code = jsonObject.optInt(CODE);
                    if (code != 0) {
                        RxBus.getDefault().post(new IChannelOfficialInfoClient_OnReqAnchorListRsp_EventArgs(anchorInfos));
                        return;
                    }
                    JSONArray jsonArray = jsonObject.optJSONArray("data");
                    if (jsonArray != null) {
                        anchorInfos = JsonParser.parseJsonList(jsonArray.toString(), AnchorInfo.class);
                    }
                } catch (Throwable e) {
                    // A parse failure is logged and falls through to post whatever anchorInfos
                    // holds at that point.
                    MLog.error(TAG, e);
                }
                RxBus.getDefault().post(new IChannelOfficialInfoClient_OnReqAnchorListRsp_EventArgs(anchorInfos));
            }
        };
        ResponseErrorListener errorListener = new ResponseErrorListener() {
            public void onErrorResponse(RequestError error) {
                RxBus.getDefault().post(new IChannelOfficialInfoClient_OnReqAnchorListRsp_EventArgs(new ArrayList<AnchorInfo>()));
            }
        };

        RequestManager.instance().submitStringQueryRequest(uri, param, successListener, errorListener, true);
    }

    @BusEvent
    public void onConnectivityChange(IConnectivityClient_onConnectivityChange_EventArgs args) {
        IConnectivityCore.ConnectivityState previousState = args.getPreviousState();
        IConnectivityCore.ConnectivityState currentState = args.getCurrentState();
        MLog.info(TAG, "onConnectivityChange previousState = " + previousState.name() + ", currentState = "
                + currentState.name());
        // Refetches only on a transition out of NetworkUnavailable; changes between two other
        // states do nothing.
        if (previousState == IConnectivityCore.ConnectivityState.NetworkUnavailable
                && currentState != IConnectivityCore.ConnectivityState.NetworkUnavailable) {
            reqOfficialProgramInfo();
        }
    }

    public void reqOfficialProgramInfo() {
        ResponseListener<String> successListener = new ResponseListener<String>() {
            @Override
            public void onResponse(final String response) {
                // The response is parsed and stored on the executor with no delay, off the
                // callback thread.
                YYTaskExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            List<OfficialInfo> officialInfos = new ArrayList<>();
                            JSONObject jsonObject = new JSONObject(response);
                            int code = jsonObject.optInt(CODE);
                            MLog.info(TAG, "reqOfficialProgramInfo response ： " + response);
                            // A nonzero code retries without touching the stored copy or the map.
                            if (code != 0) {
                                retryRequest();
                                return;
                            }
                            JSONArray jsonArray = jsonObject.optJSONArray("data");
                            String jsonStr = jsonArray != null ? jsonArray.toString() : null;
                            if (jsonArray != null && !TextUtils.isEmpty(jsonStr)) {
                                // After a good response, the value lives only in
                                // ChannelOfficialInfoPref; the CommonPref entry is dropped.
                                if (CommonPref.instance().contain(OFFICIAL_CHANNEL_INFO)) {
                                    CommonPref.instance().remove(OFFICIAL_CHANNEL_INFO);
                                }
                                String registration = ChannelOfficialInfoPref.instance().getString(OFFICIAL_CHANNEL_INFO);
                                // Writes only when the raw array text changed, avoiding a
                                // redundant preference write.
                                if (!StringUtils.equal(registration, jsonStr)) {
                                    ChannelOfficialInfoPref.instance().putString(OFFICIAL_CHANNEL_INFO, jsonStr);
                                }
                                officialInfos = JsonParser.parseJsonList(jsonStr, OfficialInfo.class);
                            }
                            // An empty or unparsed list counts as a failure. Success resets count
                            // to 5 so a later failure cycle gets the full budget.
                            if (officialInfos != null && officialInfos.size() > 0) {
                                for (int i = 0; i < officialInfos.size(); i++) {
                                    mOfficialInfos.put(officialInfos.get(i).getSid(), officialInfos.get(i));
                                    BridgeSyncDataStore.INSTANCE.addOfficialSet(officialInfos.get(i).getSid());
                                }
                                count = 5;
                                MLog.info(TAG, "mOfficialInfos  size  = " + (mOfficialInfos != null ? mOfficialInfos.size() : 0));
                            } else {
                                retryRequest();
                            }
                        } catch (Throwable e) {
                            // Any exception while parsing or storing loads the stored copy at
                            // once, without retrying.
                            getOfficialChannelInfo();
                            MLog.error(TAG, e);
                        }
                    }
                }, 0);
            }
        };
        ResponseErrorListener errorListener = new ResponseErrorListener() {
            public void onErrorResponse(RequestError error) {
                MLog.error(TAG, "reqOfficialProgramInfo onErrorResponse  = ", error);
                // A network error retries only while the map is empty; if earlier fetches or the
                // cache filled it, the error is just logged.
                if (mOfficialInfos.size() <= 0) {
                    retryRequest();
                }
            }
        };
        String url = UriProvider.OFFICIAL_CHANNEL_INFO;
        RequestParam params = CommonParamUtil.fillCommonParam();
        params.setCacheController(cacheController);
        // Headers come from CronetMain built for the "main_page" label and are sent with the
        // query.
        Map<String, String> cronetHeaders = CronetMain.INSTANCE.buildCronetHeaderMedium("main_page");

        RequestManager.instance().submitStringQueryRequest(url, params, cronetHeaders, successListener,
                errorListener, true);
    }

    private void retryRequest() {
        if (count > 0) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // count drops when the retry actually runs, not when it is scheduled.
                    count--;
                    reqOfficialProgramInfo();
                }
            }, 5 * 1000);
        } else {
            // With the budget spent, falls back to the stored copy instead of scheduling more
            // requests.
            getOfficialChannelInfo();
        }
    }

    private void getOfficialChannelInfo() {
        // Prefers the dedicated store and reads CommonPref only when that value is empty.
        String officialInfos = ChannelOfficialInfoPref.instance().getString(OFFICIAL_CHANNEL_INFO);
        if (StringUtils.isEmpty(officialInfos)) {
            if (CommonPref.instance().contain(OFFICIAL_CHANNEL_INFO)) {
                officialInfos = CommonPref.instance().getString(OFFICIAL_CHANNEL_INFO);
            }
        }
        MLog.info(TAG, "getOfficialChannelInfo  officialChannelInfo = " + officialInfos);

        if (!TextUtils.isEmpty(officialInfos)) {
            try {
                List<OfficialInfo> officialInfo2s = JsonParser.parseJsonList(officialInfos, OfficialInfo.class);
                //初始化或者从缓存中获取
                if (mOfficialInfos != null && officialInfo2s != null && officialInfo2s.size() > 0) {
                    for (int i = 0; i < officialInfo2s.size(); i++) {
                        mOfficialInfos.put(officialInfo2s.get(i).getSid(), officialInfo2s.get(i));
                        BridgeSyncDataStore.INSTANCE.addOfficialSet(officialInfo2s.get(i).getSid());
                    }
                }
            } catch (Throwable e) {
                MLog.error(TAG, e);
            }
        }
    }

    @Override
    public OfficialInfo getOfficialProgramInfo(long sid) {
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "sid  = " + sid + " mOfficialInfos.size = " + (mOfficialInfos != null ? mOfficialInfos.size() : 0));
        }
        if (mOfficialInfos == null) {
            mOfficialInfos = new HashMap<Long, OfficialInfo>();
        }
        // With an empty map, each lookup loads the stored copy synchronously and fires another
        // fetch. The first lookup can therefore be answered from the cache even before any fetch
        // succeeds.
        if (mOfficialInfos != null && mOfficialInfos.size() == 0){
            getOfficialChannelInfo();
            reqOfficialProgramInfo();
        }
        // A sid of zero or below always yields null.
        if (mOfficialInfos != null && mOfficialInfos.containsKey(sid) && sid > 0) {
            return mOfficialInfos.get(sid);
        }
        return null;
    }

    @Override
    public boolean isOfficialProgram(long sid) {
        // Has the same side effects as getOfficialProgramInfo, including a cache load and fetch
        // when the map is empty.
        OfficialInfo officialInfo = getOfficialProgramInfo(sid);
        return officialInfo != null;
    }

    public void clear() {

    }

    public void requestProgramPreList() {
        ResponseListener<String> successListener = new ResponseListener<String>() {
            @Override
            public void onResponse(final String response) {
                // An empty response is reported at once on the callback thread, without going
                // through the executor.
                if (FP.empty(response)) {
                    onPreviewInfoError();
                    return;
                }

                YYTaskExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            int code = LIVE_ERR_CODE;
                            com.google.gson.JsonParser parser = new com.google.gson.JsonParser();
                            JsonObject jsonObject = parser.parse(response).getAsJsonObject();
                            if (jsonObject != null) {
                                // A missing code field makes this throw, which lands in the catch
                                // and reports an error.
                                code = jsonObject.getAsJsonPrimitive(CODE).getAsInt();
                            }
                            // Only LIVE_ERR_CODE is an error. Any other code, nonzero included, is
                            // parsed as a list, and the success event always carries 0.
                            if (code == LIVE_ERR_CODE) {
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        onPreviewInfoError();
                                    }
                                });
                                return;
                            } else {
                                // Parsing happens on the executor, but the result is posted
                                // through mHandler so listeners receive it on the main thread.
                                final ProgramPreListInfo programPreListInfo = (ProgramPreListInfo) JsonParser.parseJsonObject(jsonObject, ProgramPreListInfo.class);
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (programPreListInfo == null) {
                                            onPreviewInfoError();
                                        } else {
                                            RxBus.getDefault().post(new IChannelOfficialInfoClient_onRequestProgramPreList_EventArgs(0, programPreListInfo.data));
                                        }
                                    }
                                });
                            }
                        } catch (Throwable throwable) {
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    onPreviewInfoError();
                                }
                            });
                        }
                    }
                } );
            }
        };
        ResponseErrorListener errorListener = new ResponseErrorListener() {
            public void onErrorResponse(RequestError error) {
                onPreviewInfoError();
            }
        };
        ChannelApi channelLinkCore = ChannelApi.Factory.get();
        // The current channel is read when the call is made. With topSid 100 and subSid 200 the
        // URL is OFFICIAL_PROGRAM_PREVIEW + "live/100/200".
        long topSid = channelLinkCore.getCurrentChannelInfo().topSid;
        long subSid = channelLinkCore.getCurrentChannelInfo().subSid;
        String url = UriProvider.OFFICIAL_PROGRAM_PREVIEW + "live/" + topSid + "/" + subSid;
        RequestParam params = CommonParamUtil.fillCommonParam();
        RequestManager.instance().submitStringQueryRequest(url, params, successListener, errorListener, true);
        MLog.info(TAG, "[channelpreview].[request]");
    }

    void onPreviewInfoError() {
        // Runs on the calling thread. Callbacks in requestProgramPreList call it directly or
        // through mHandler.
        RxBus.getDefault().post(new IChannelOfficialInfoClient_onRequestProgramPreList_EventArgs(LIVE_ERR_CODE, null));
    }

    public int getPreviewExpandPos() {
        return previewExpandPos;
    }

    public void setPreviewExpandPos(int previewExpandPos) {
        this.previewExpandPos = previewExpandPos;
    }

    public String getPreviewShareUrl() {
        return UriProvider.MOBILE_LIVE_PREVIEW_SHARE;
    }

    /**预约查询
     * */
    public void isReserveProgramPreState(List<Integer> eventIds) {
        // An empty list sends nothing, so no state event follows.
        if (FP.empty(eventIds)) {
            return;
        }
        ILiveCoreProtocol.PredictionStateReq req = new ILiveCoreProtocol.PredictionStateReq();
        for (int i = 0; i < eventIds.size(); i++) {
            // Each id is wrapped as a Uint32; the reply arrives as a PredictionStateRsp in
            // onProtocolSuccess.
            req.eventIdSet.add(new Uint32(eventIds.get(i)));
        }
        MLog.info(TAG, "isReserveProgramPreState: req = " + req);
        sendEntRequest(req);
    }

    /**预约上传
     * */
    public void reserveProgramPreResult(int eventId, Uint32 act) {
        ILiveCoreProtocol.UpdatePredictionStateReq req = new ILiveCoreProtocol.UpdatePredictionStateReq();
        // Stored before sending so the update response can be reported with the matching eventId
        // and action.
        mEventId = eventId;
        mAct = act;
        req.eventId = new Uint32(eventId);
        req.action = act;
        sendEntRequest(req);
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "reserveProgramPreResult: req = " + req);
        }
    }

    @Override
    public void onProtocolSuccess(IEntClient_onReceive_EventArgs args) {
        IEntProtocol p = args.getProtocol();
        // Dispatches on the protocol's min type; any other type is ignored.
        if (p.getMinType().equals(ILiveCoreProtocol.PredictionStateRsp.sMinType)) {
            ILiveCoreProtocol.PredictionStateRsp rsp = (ILiveCoreProtocol.PredictionStateRsp) p;
            MLog.info(TAG, " onReceive: PredictionStateRsp = " + rsp);
            Map<Integer, Boolean> map = parseIsReservationProgramMap(rsp.statusMap);
            RxBus.getDefault().post(new IChannelOfficialInfoClient_onReserveProgramPreState_EventArgs(map));
        } else if (p.getMinType().equals(ILiveCoreProtocol.UpdatePredictionStateRsp.sMinType)){
            ILiveCoreProtocol.UpdatePredictionStateRsp rsp = (ILiveCoreProtocol.UpdatePredictionStateRsp) p;
            MLog.debug(TAG, "onReceive: UpdatePredictionStateRsp = " + rsp);
            // A result of 0 means the update succeeded; any other value is reported as failure.
            boolean res = rsp.result.intValue() == 0;
            RxBus.getDefault().post(new IChannelOfficialInfoClient_onReserveProgramPreResult_EventArgs(res, mEventId, mAct));
        }
    }

    /** 解析预约结果 */
    private Map<Integer, Boolean> parseIsReservationProgramMap(Map<Uint32, Uint32> content) {
        // A null map gives null, which is posted as is in the state event.
        if (content == null) {
            return null;
        }
        Map<Integer, Boolean> map = new HashMap<>();
        Iterator it = content.keySet().iterator();
        if (it != null) {
            while (it.hasNext()) {
                Uint32 key = (Uint32) it.next();
                // Status 1 maps to true and anything else to false; for example {7:1, 8:0} becomes
                // {7:true, 8:false}.
                boolean result = content.get(key).intValue() == 1;
                map.put(key.intValue(), result);
            }
        }
        return map;
    }

    /**
     * A single shared instance wraps a private SharedPreferences file named "ChannelOfficial",
     * which holds the raw official-info array from the last good response.
     */
    public static class ChannelOfficialInfoPref extends YSharedPref {
        private static final String COMMONREF_NAME = "ChannelOfficial";
        private static volatile ChannelOfficialInfoPref sInst = null;

        private ChannelOfficialInfoPref(SharedPreferences pref) {
            super(pref);
        }

        /**
         * Created on first use from the app context. The method is synchronized and also
         * double-checks inside a class lock, so only one instance is built.
         */
        public static synchronized ChannelOfficialInfoPref instance() {
            if (sInst == null) {
                synchronized (ChannelOfficialInfoPref.class) {
                    if (sInst == null) {
                        sInst = new ChannelOfficialInfoPref(
                                SharedPreferencesUtils.getSharedPreferences(
                                        BasicConfig.getInstance().getAppContext(),
                                        COMMONREF_NAME,
                                        Context.MODE_PRIVATE));
                    }
                }
            }

            return sInst;
        }
    }

}
