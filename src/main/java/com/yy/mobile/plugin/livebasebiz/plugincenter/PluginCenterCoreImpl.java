/*
 * Fetches and holds the plugin list for the current live channel and tracks per-account "new" and
 * red-dot flags for each plugin. getPlugins posts a signed JSON request, and onParsePlugs turns
 * the reply into pluginInfo. mergePlugin then folds in any locally added ex plugins so the two
 * sources appear as one list. The same core queries and sets the users holding ow rights and turns
 * pushed service data and ent protocol messages into RxBus and LiveRoomDataCenter updates. The
 * constructor must bind events, subscribe to service data and register the protocol types before
 * any of those pushes can reach the handlers. All shared state lives in plain fields without
 * locking; mFilterableProtocols is the only synchronized collection.
 */
package com.yy.mobile.plugin.livebasebiz.plugincenter;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.duowan.mobile.basemedia.api.LiveRoomRxBus;
import com.duowan.mobile.basemedia.api.channel.ChannelApi;
import com.duowan.mobile.basemedia.api.channel.ChannelLoginPowerApi;
import com.duowan.mobile.livebasebiz.event.IPluginCenterClient_getOwUserSuccess_EventArgs;
import com.duowan.mobile.livebasebiz.event.IPluginCenterClient_onGetOwUserError_EventArgs;
import com.duowan.mobile.livebasebiz.event.IPluginCenterClient_onOwRightChange_EventArgs;
import com.duowan.mobile.livebasebiz.event.IPluginCenterClient_onSetOwUsersError_EventArgs;
import com.duowan.mobile.livebasebiz.event.IPluginCenterClient_onSetOwUsers_EventArgs;
import com.duowan.mobile.livebasebiz.event.IPluginCenterClient_pluginCenterViewShow_EventArgs;
import com.duowan.mobile.livebasebiz.event.IPluginCenterClient_updateRedDot_EventArgs;
import com.duowan.mobile.livebasebiz.events.ITransChannelLianMaiClient_onQueryTransLianMaiAuth_EventArgs;
import com.duowan.mobile.livebasebiz.plugincenter.data.ExSinglePluginInfo;
import com.duowan.mobile.livebasebiz.plugincenter.data.SinglePluginInfo;
import com.duowan.mobile.livebasebiz.transchannellianmai.ITransChannelLianMaiCore;
import com.duowan.mobile.main.kinds.Kinds;
import com.duowan.mobile.plugin.Plugins;
import com.example.configcenter.Publess;
import com.google.gson.JsonObject;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.annotation.sneak.DartsRegister;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.datacenter.LiveRoomDataCenter;
import com.yy.datacenter.action.LiveRoomDataState_CurrentRunningPluginIdAction;
import com.yy.mobile.RxBus;
import com.yy.mobile.baseapi.AppidPlatform;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.encrypt.EncryptManager;
import com.yy.mobile.framework.unionapi.IAppIdCore;
import com.yy.mobile.http.CronetMain;
import com.yy.mobile.http.DefaultRequestParam;
import com.yy.mobile.http.RequestError;
import com.yy.mobile.http.RequestManager;
import com.yy.mobile.http.RequestParam;
import com.yy.mobile.http.ResponseErrorListener;
import com.yy.mobile.http.ResponseListener;
import com.yy.mobile.http.StringPostRequest;
import com.yy.mobile.livebizwrapper.plugincenter.control.IPluginCenterCore;
import com.yy.mobile.livebizwrapper.plugincenter.data.PluginCenterBannerInfo;
import com.yy.mobile.livebizwrapper.plugincenter.data.PluginInfo;
import com.yy.mobile.plugin.livebasebiz.PluginBus;
import com.yy.mobile.plugin.livebasebiz.plugincenter.control.PluginCenterController;
import com.yy.mobile.plugin.livebasebiz.plugincenter.control.PluginCenterLoadUtil;
import com.yy.mobile.plugin.livebasebiz.plugincenter.data.PluginCenterJsonObject;
import com.yy.mobile.plugin.livebasebiz.plugincenter.data.PluginCenterProtocol;
import com.yy.mobile.plugin.livebasebiz.plugincenter.event.PluginBarrageEventArgs;
import com.yy.mobile.plugin.livebasebiz.slidefunction.util.PluginIdTagMapHelper;
import com.yy.mobile.sdkwrapper.login.LoginProtocol;
import com.yy.mobile.sdkwrapper.yylive.utils.SvcUtils;
import com.yy.mobile.small.SmallProxy;
import com.yy.mobile.ui.utils.AesUtils;
import com.yy.mobile.util.FP;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.VersionUtil;
import com.yy.mobile.util.json.JsonParser;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.pref.AccountPref;
import com.garvato.core.AbstractBaseCore;
import com.garvato.core.BaseEnv;
import com.garvato.core.CoreFactory;
import com.garvato.core.LinkUriProvider;
import com.garvato.core.channel.ChannelLoginUserPowerInfo;
import com.garvato.core.config.model.AppBasicsData;
import com.garvato.core.ent.ProtosMapper;
import com.garvato.core.ent.event.IEntClient_onReceive_EventArgs;
import com.garvato.core.ent.event.ISvcDataClient_onSvcDataNotify_EventArgs;
import com.garvato.core.ent.protos.IEntProtocol;
import com.garvato.core.mobilelive.IMobileLiveCore;
import com.garvato.core.user.IUserCore;
import com.garvato.core.utils.CommonParamUtil;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.reactivestreams.Publisher;

/**
 * The annotation names IPluginCenterCore as the interface this class is registered under; the
 * class also extends AbstractBaseCore so it can send and receive ent protocol messages.
 */
@DartsRegister(dependent = IPluginCenterCore.class)
public class PluginCenterCoreImpl extends AbstractBaseCore implements IPluginCenterCore {
    private static String TAG = "PluginCenterCoreImpl";
    /**
     * The base address must end with a slash, because every endpoint is appended as a relative
     * path such as "v1/channel/plugins".
     */
    private static String URL = "https://plugincenter.example/";
    private static String TEST_URL = "https://test-plugincenter.example/";
    /**
     * This is the per-account preference key under which clicked plugin ids are stored as one
     * comma-joined string.
     */
    private static final String PLUGINCENTER_CLICK_LIST_PREF = "PLUGINCENTER_CLICK_LIST_PREF";
    /**
     * An id that itself contains a comma would be split into two entries when read back.
     */
    private static final String DELIMITER = ",";
    /**
     * 2 * 60 * 1000 = 120000 ms, so requestSyncPluginState sends at most one request per two
     * minutes after a successful reply.
     */
    private static final long SYNC_STATE_INTERVAL = 2 * 60 * 1000;

    /**
     * This field is created lazily on the first onEventBind and reused on later binds.
     */
    private EventBinder mEventBinder;

    /**
     * This map is keyed by uid and filled only by handlerOwUserList, which keeps only users whose
     * role is below 230. It is never cleared there, so entries from earlier replies stay until
     * clearData runs.
     */
    private HashMap<Long, PluginInfo.AuthorityInfo> userInfos = new HashMap<>();
    /**
     * handlerOwUserList clears and refills this list on every ow-user reply, so it always reflects
     * only the latest reply.
     */
    private List<Long> owUserIds = new ArrayList<>();
    /**
     * This field holds the server list merged with the ex plugins. It stays null until the first
     * parse or addExPlugin, and clearPluginInfo resets it.
     */
    private PluginInfo pluginInfo;
    /**
     * These plugins were added locally through addExPlugin. mergePlugin reapplies them after each
     * server parse so they survive a refresh.
     */
    private List<ExSinglePluginInfo> exPluginInfoList;
    /**
     * This is a cached copy of the clicked ids. Null means the list has not been loaded from
     * preferences yet, and isNewPluginClick then loads it.
     */
    private List<String> clickPlugin;

    /**
     * onParsePlugs compares this plugin's id with the server's living flags to decide whether to
     * close it.
     */
    private SinglePluginInfo mCurrentActivatedPlugin = null;

    /**
     * This field is set only when a sync reply arrives. Its start value of 0 lets the first call
     * through the throttle.
     */
    private long lastSyncStateStamp = 0;

    /**
     * Keys pack a protocol pair as (max << 32) | min. onProtocolSuccess checks an open response
     * against these keys before applying the exclusion config.
     */
    private Set<Long> mFilterableProtocols = Collections.synchronizedSet(new HashSet<Long>());

    /**
     * The method returns the field itself, so callers see later changes made by handlerOwUserList
     * and clearData.
     */
    @Override
    public HashMap<Long, PluginInfo.AuthorityInfo> getUserInfos() {
        return userInfos;
    }

    @Override
    public List<Long> getOwUserIds() {
        return owUserIds;
    }

    /**
     * Bus handlers are bound first. Service data for this app id is then resubscribed, and both
     * protocol max types are registered so matching messages are routed to onProtocolSuccess.
     */
    public PluginCenterCoreImpl() {
        onEventBind();
        // The subscription is cancelled before it is made again, so building a second instance
        // does not leave a duplicate subscription for the same app id.
        SvcUtils.cancelSubscribe(new int[]{getAppId()});
        SvcUtils.subscribe(new int[]{getAppId()});
        MLog.info(TAG, "PluginCenterCoreImpl init appId = %d ", getAppId());

        // The protocol classes must be registered before the max types are mapped to this core, or
        // incoming messages of those types could not be decoded.
        PluginCenterProtocol.registerProtocols();
        ProtosMapper.registerAbstractCore(PluginCenterProtocol.MsgMaxType.MSG_MAX_PLUGINCENTER.longValue(), this);
        ProtosMapper.registerAbstractCore(PluginCenterProtocol.MsgMaxType.MSG_MAX_TYPE_TOP_BANNER.longValue(), this);
    }

    @Override
    public PluginInfo getPluginInfo() {
        return pluginInfo;
    }

    /**
     * Setting clickPlugin to null makes the next isNewPluginClick reload it from preferences. The
     * ex plugin list is emptied but kept, so locally added plugins are dropped as well.
     */
    @Override
    public void clearPluginInfo() {
        MLog.info(TAG, "clearPluginInfo");
        pluginInfo = null;
        clickPlugin = null;
        if (exPluginInfoList != null) {
            exPluginInfoList.clear();
        }
    }

    /**
     * This overload passes templateId 0, and the request body leaves templateId out unless it is
     * positive.
     */
    @Override
    public Flowable<PluginInfo> getPlugins(final long uid, final long topCid, final long subCid) {
        MLog.info(TAG, "getPlugins !!! uid =%d，topCid =%d，subCid =%d", uid, topCid, subCid);
        return getPlugins(uid, topCid, subCid, 0L);
    }

    /**
     * The returned Flowable is cold, so no request is built or sent until it is subscribed.
     * subscribeOn(io) runs the request building on an io thread. The Flowable emits one parsed
     * PluginInfo and then completes. Parsing replaces pluginInfo as a side effect, and a reply
     * that cannot be parsed still emits an empty PluginInfo instead of an error.
     */
    @Override
    public Flowable<PluginInfo> getPlugins(final long uid, final long topCid, final long subCid, final long templateId) {
        MLog.info(TAG, "getPlugins !!! uid = %d，topCid = %d，subCid = %d, templateId = %s", uid, topCid, subCid, templateId);
        return Flowable.create(
                new FlowableOnSubscribe<String>() {
                    @Override
                    public void subscribe(final FlowableEmitter<String> e) throws Exception {
                        try {
                            // The outer body holds appId and sign, and every other field goes
                            // inside the nested "data" object.
                            JSONObject jsonParams = new JSONObject();
                            jsonParams.put("appId", getAppId());
                            // The sign is a one-time password from the login protocol, generated
                            // fresh for each request.
                            jsonParams.put("sign", LoginProtocol.Factory.get().getOTP(AppidPlatform.getAppId()));
                            JSONObject dataParams = new JSONObject();
                            dataParams.put("uid", uid);
                            dataParams.put("topCid", topCid);
                            dataParams.put("subCid", subCid);
                            // getRole reports 0 when the channel power info or the role for these
                            // channels is missing.
                            dataParams.put("roleType", getRole(topCid, subCid, uid));
                            // aesEncrypt returns an empty string if encryption throws, so the
                            // request is still sent with an empty y12.
                            dataParams.put("y12", aesEncrypt("android"));

                            dataParams.put("appVer", VersionUtil.getLocalVer(BasicConfig.getInstance().getAppContext()).getVersionNameWithoutSnapshot());
                            dataParams.put("systemVer", Build.VERSION.RELEASE);
                            dataParams.put("device", getDevice());
                            dataParams.put("entliveVer", "");
                            dataParams.put("apiLevel", Build.VERSION.SDK_INT);
                            String appidentify = CoreFactory.getCore(IAppIdCore.class).getPluginCenterAppid();
                            MLog.info(TAG, "appidentify:" + appidentify);
                            if (!TextUtils.isEmpty(appidentify)) {
                                dataParams.put("appidentify", appidentify);
                            }
                            // A templateId of 0 or below is omitted, which is how the
                            // four-argument overload leaves it out.
                            if (templateId > 0) {
                                dataParams.put("templateId", templateId);
                            }

                            jsonParams.put("data", dataParams);

                            StringPostRequest<String> request = new StringPostRequest<>(getURL() + "v1/channel/plugins", new DefaultRequestParam(), new ResponseListener<String>() {
                                @Override
                                public void onResponse(String response) {
                                    MLog.info(TAG, "getPlugs response=" + response);
                                    // The raw response text is emitted unparsed; the map step
                                    // below does the parsing.
                                    e.onNext(response);
                                    e.onComplete();
                                }
                            }, new ResponseErrorListener() {
                                @Override
                                public void onErrorResponse(RequestError error) {
                                    // A network error ends the stream with onError, so the map
                                    // step and onParsePlugs never run and pluginInfo keeps its
                                    // previous value.
                                    e.onError(error);
                                    MLog.error(TAG, "getPlugs onErrorResponse error=" + error.toString());
                                }
                            });
                            request.setString(jsonParams.toString());
                            // Of the requests in this class, only this one adds these extra
                            // headers; the sync and ow-user posts send none.
                            Map<String, String> headers = CronetMain.INSTANCE.buildCronetHeader("live_channel");
                            request.setHeader(headers);
                            RequestManager.instance().submitRequest(request);
                            MLog.info(TAG, "getPlugs dataParams = %s", dataParams);
                        } catch (JSONException e1) {
                            e.onError(e1);
                            MLog.error(TAG, "getPlugs error", e1);
                        }
                    }
                }, BackpressureStrategy.BUFFER).map(new Function<String, PluginInfo>() {
            @Override
            public PluginInfo apply(String s) throws Exception {
                // onParsePlugs returns null on a null or malformed reply; that case becomes an
                // empty PluginInfo so downstream never receives null.
                PluginInfo info = onParsePlugs(s);
                return info != null ? info : new PluginInfo();
            }
        }).subscribeOn(Schedulers.io());

    }


    /**
     * Both flags are per-account preferences that default to false. When PluginIdTagMapHelper
     * returns a non-empty tag, the slide-biz flag for that tag must also be true. For example,
     * pluginId 7 with PLUGINCENTER_REDDOT_7 true but SLIDEBIZ_REDDOT_<tag> false gives false.
     */
    @Override
    public boolean isShowBizRedDot(long pluginId) {
        boolean isShow = AccountPref.instance(LoginUtil.getUid()).getBoolean("PLUGINCENTER_REDDOT_" + pluginId, false);
        MLog.debug(TAG, "isShowBizRedDot, pluginId:" + pluginId + ", isShow:" + isShow);
        String pluginTag = PluginIdTagMapHelper.getTagOrPluginId(String.valueOf(pluginId));
        if (!TextUtils.isEmpty(pluginTag)) {
            boolean isShowBizRedDotUser = AccountPref.instance(LoginUtil.getUid()).getBoolean("SLIDEBIZ_REDDOT_" + pluginTag, false);
            MLog.info(TAG, "isShowBizRedDot isShowBizRedDotUser:" + isShowBizRedDotUser);
            return isShowBizRedDotUser && isShow;
        }

        return isShow;
    }

    /**
     * This writes only the plugin-center flag. The slide-biz flag read in isShowBizRedDot is set
     * elsewhere.
     */
    @Override
    public void setBizRedDot(long pluginId, boolean isShow) {
        AccountPref.instance(LoginUtil.getUid()).putBoolean("PLUGINCENTER_REDDOT_" + pluginId, isShow);
    }

    /**
     * This bus handler writes through the core obtained from CoreFactory instead of calling
     * setBizRedDot on this instance directly.
     */
    @BusEvent
    public void updateBizRedDot(IPluginCenterClient_updateRedDot_EventArgs eventArgs) {
        MLog.info(TAG, "updateBizRedDot pluginId:" + eventArgs.pluginId + " isShow: " + eventArgs.isShow);
        IPluginCenterCore pluginCenterCore = CoreFactory.getCore(IPluginCenterCore.class);
        pluginCenterCore.setBizRedDot(eventArgs.pluginId, eventArgs.isShow);
    }

    /**
     * The call is skipped for a uid of 0 or below, or when the last successful reply came less
     * than two minutes ago. For example, a reply at t=0 makes a call at t=90000 return early,
     * while a call at t=120000 goes through. The stamp moves only on success, so a failed request
     * allows an immediate retry.
     */
    @Override
    public void requestSyncPluginState(final long uid, final long topCid, final long subCid) {
        if (uid <= 0 || System.currentTimeMillis() - lastSyncStateStamp < SYNC_STATE_INTERVAL) {
            return;
        }

        try {
            JSONObject jsonParams = new JSONObject();
            jsonParams.put("appId", getAppId());
            jsonParams.put("sign", LoginProtocol.Factory.get().getOTP(AppidPlatform.getAppId()));
            JSONObject dataParams = new JSONObject();
            dataParams.put("uid", uid);
            dataParams.put("topCid", topCid);
            dataParams.put("subCid", subCid);
            dataParams.put("y12", aesEncrypt("android"));

            jsonParams.put("data", dataParams);

            StringPostRequest<String> request = new StringPostRequest<>(getURL() + "v1/channel/syncstats", new DefaultRequestParam(), new ResponseListener<String>() {
                @Override
                public void onResponse(String response) {
                    MLog.info(TAG, "[requestSyncPluginState] response = %s", response);
                    // The stamp is taken when the reply arrives, not when the request is sent, so
                    // calls made before the first reply all pass the throttle.
                    lastSyncStateStamp = System.currentTimeMillis();
                }
            }, new ResponseErrorListener() {
                @Override
                public void onErrorResponse(RequestError error) {
                    MLog.error(TAG, "[requestSyncPluginState][onErrorResponse] error = %s", error);
                }
            });

            request.setString(jsonParams.toString());
            RequestManager.instance().submitRequest(request);
            MLog.info(TAG, "[requestSyncPluginState] dataParams = %s", dataParams);
        } catch (JSONException e) {
            // A failure while building the body is only logged; no request is sent and the stamp
            // is unchanged.
            MLog.error(TAG, e);
        }
    }

    /**
     * Any exception from the key lookup or the cipher is swallowed and turns into an empty string.
     */
    private String aesEncrypt(String data){
        try {
            return AesUtils.aesEncrypt(data, EncryptManager.INSTANCE.getDefaultAESKey());
        } catch (Exception e){
            return "";
        }
    }

    /**
     * The call returns at once. A successful reply goes to onParseOwUser, which refreshes
     * owUserIds and userInfos and posts the success event. A network or body-building failure
     * posts the get-ow-user error event instead.
     */
    @Override
    public void getOwUsers(long uid, long topCid, long subCid) {
        try {
            JSONObject jsonParams = new JSONObject();
            jsonParams.put("appId", getAppId());
            jsonParams.put("sign", LoginProtocol.Factory.get().getOTP(AppidPlatform.getAppId()));
            JSONObject dataParams = new JSONObject();
            dataParams.put("uid", uid);
            dataParams.put("topCid", topCid);
            dataParams.put("subCid", subCid);
            dataParams.put("y12", aesEncrypt("android"));


            jsonParams.put("data", dataParams);

            StringPostRequest<String> request = new StringPostRequest<>(getURL() + "v1/channel/owRightsUsers", new DefaultRequestParam(), new ResponseListener<String>() {
                @Override
                public void onResponse(String response) {
                    // Parse failures inside onParseOwUser post the same error event that a network
                    // failure posts here.
                    onParseOwUser(response);
                    MLog.info(TAG, "[getOwUsers] response=" + response);
                }
            }, new ResponseErrorListener() {
                @Override
                public void onErrorResponse(RequestError error) {
                    RxBus.getDefault().post(new IPluginCenterClient_onGetOwUserError_EventArgs(error));
                    MLog.error(TAG, "[getOwUsers]error", error);
                }
            });

            request.setString(jsonParams.toString());
            RequestManager.instance().submitRequest(request);
            MLog.info(TAG, "[getOwUsers] dataParams = %s", dataParams);
        } catch (JSONException e) {
            RxBus.getDefault().post(new IPluginCenterClient_onGetOwUserError_EventArgs(e));
            MLog.error(TAG, "[getOwUsers]error", e);
        }

    }

    /**
     * A null users list is sent as an empty owRightsUsers array. The reply is turned into an
     * onSetOwUsers event carrying the server's status, and owUserIds is not changed locally.
     */
    @Override
    public void setOwUsers(long uid, long topCid, long subCid, List<Long> users) {
        try {
            JSONObject jsonParams = new JSONObject();
            jsonParams.put("appId", getAppId());
            jsonParams.put("sign", LoginProtocol.Factory.get().getOTP(AppidPlatform.getAppId()));
            JSONObject dataParams = new JSONObject();
            dataParams.put("uid", uid);
            dataParams.put("topCid", topCid);
            dataParams.put("subCid", subCid);
            dataParams.put("y12", aesEncrypt("android"));
            JSONArray userArray = new JSONArray();
            if (null != users) {
                for (long user : users) {
                    userArray.put(user);
                }
            }
            dataParams.put("owRightsUsers", userArray);

            jsonParams.put("data", dataParams);

            StringPostRequest<String> request = new StringPostRequest<>(getURL() + "v1/channel/setOWRightsUsers", new DefaultRequestParam(), new ResponseListener<String>() {
                @Override
                public void onResponse(String response) {
                    onParseSetOwUsers(response);
                    MLog.info(TAG, "[setOwUsers] response=" + response);
                }
            }, new ResponseErrorListener() {
                @Override
                public void onErrorResponse(RequestError error) {
                    RxBus.getDefault().post(new IPluginCenterClient_onSetOwUsersError_EventArgs(error));
                    MLog.error(TAG, "[setOwUsers]error", error);
                }
            });

            request.setString(jsonParams.toString());
            RequestManager.instance().submitRequest(request);
            MLog.info(TAG, "[setOwUsers] dataParams = %s", dataParams);
        } catch (JSONException e) {
            RxBus.getDefault().post(new IPluginCenterClient_onSetOwUsersError_EventArgs(e));
            MLog.error(TAG, "[setOwUsers]error", e);
        }

    }

    /**
     * The method returns true only for a non-empty id that is missing from the clicked list. For
     * example, with "12,34" stored, "34" gives false and "56" gives true. When nothing is stored,
     * the cache becomes an empty list and this call returns false, but a later call for "56" on
     * that empty cache returns true.
     */
    public boolean isNewPluginClick(String pluginid) {
        if (TextUtils.isEmpty(pluginid)) {
            return false;
        }

        if (null == clickPlugin) {
            // The click list is loaded once per cache lifetime, and clearPluginInfo resets the
            // cache so it is loaded again.
            clickPlugin = getStringListFromSp(PLUGINCENTER_CLICK_LIST_PREF);
        }

        if (null == clickPlugin) {
            clickPlugin = new ArrayList<>();
            return false;
        } else {
            for (String id : clickPlugin) {
                if (pluginid.equals(id)) {
                    return false;
                }
            }
        }

        return true;

    }

    /**
     * The id is appended without checking for duplicates. The first matching plug then has
     * isNewPlugin cleared, and the whole list is written back to preferences.
     */
    @Override
    public void setNewPluginClick(String pluginid) {
        if (TextUtils.isEmpty(pluginid)) {
            return;
        }

        if (null == clickPlugin) {
            clickPlugin = new ArrayList<>();
        }

        clickPlugin.add(pluginid);

        if (null != pluginInfo && null != pluginInfo.plugs) {
            for (SinglePluginInfo plug : pluginInfo.plugs) {
                if (plug == null) {
                    continue;
                }
                // An ex plugin matches on its identification string, which covers ex plugins whose
                // pluginId is Long.MIN_VALUE and so cannot match by number.
                if (plug instanceof ExSinglePluginInfo) {
                    if (!TextUtils.isEmpty(((ExSinglePluginInfo) plug).identification) && pluginid.equals(((ExSinglePluginInfo) plug).identification)) {
                        plug.isNewPlugin = false;
                        break;
                    }
                }
                // A numeric id is also compared with pluginId. For example, "42" clears the first
                // plug whose pluginId is 42, and the break stops at that first match.
                if (TextUtils.isDigitsOnly(pluginid)) {
                    long id = StringUtils.safeParseLong(pluginid);
                    if (plug.pluginId == id) {
                        plug.isNewPlugin = false;
                        break;
                    }
                }
            }
        }


        // putStringListToSp skips an empty list, but here at least one id was just added, so the
        // list is always written.
        putStringListToSp(PLUGINCENTER_CLICK_LIST_PREF, clickPlugin);
    }

    /**
     * The method returns true on the first plug that is either an ex plugin without a numeric id
     * (pluginId Long.MIN_VALUE) still marked new, or a plug that is marked new, shows its icon and
     * is allowed to run by SmallProxy. It returns false when pluginInfo or its plug list is null.
     */
    @Override
    public boolean hasNewPlugin() {
        if (null != pluginInfo && null != pluginInfo.plugs) {
            for (SinglePluginInfo plug : pluginInfo.plugs) {
                if (null != plug && (plug instanceof ExSinglePluginInfo) && plug.pluginId == Long.MIN_VALUE && plug.isNewPlugin) {
                    return true;
                }

                if (null != plug && plug.showIcon && plug.isNewPlugin && SmallProxy.isPluginShouldRun(plug.getAndroidId())) {
                    return true;
                }
            }
        }

        return false;
    }

    @Override
    @Nullable
    public SinglePluginInfo getCurrentActivatedPlugin() {
        MLog.info(TAG, "getCurrentActivatedPlugin " + mCurrentActivatedPlugin);
        return mCurrentActivatedPlugin;
    }

    /**
     * Besides storing the plugin, this publishes its id to LiveRoomDataCenter as the current
     * running plugin; a null plugin is published as "".
     */
    @Override
    public void setCurrentActivatedPlugin(@Nullable SinglePluginInfo plugin) {
        MLog.info(TAG, "setCurrentActivatedPlugin pluginId " + plugin);
        mCurrentActivatedPlugin = plugin;
        // The id is sent as a string, and "" means no plugin is running.
        LiveRoomDataCenter.INSTANCE.dispatch(new LiveRoomDataState_CurrentRunningPluginIdAction(mCurrentActivatedPlugin == null ? "" : String.valueOf(mCurrentActivatedPlugin.pluginId)));
    }

    /**
     * Any existing entry that containPluginInfo matches is removed first, so each identity appears
     * once. An ex plugin is then inserted at its index, clamped to the list. For example, with 4
     * entries left, an index of -3 inserts at 0 and an index of 9 appends at 4. Any other plugin
     * is appended at the end.
     */
    private <T extends SinglePluginInfo> void addPlugin(List<T> list, T info) {
        MLog.info(TAG, "addPlugin list.size: %d, info: %s", FP.size(list), info);
        if (info == null) {
            return;
        }

        if (list == null) {
            list = new ArrayList();
        }

        T old = containPluginInfo(list, info);
        if (old != null) {
            // Removing the old entry before inserting makes the ex plugin's index count against
            // the list without its own stale copy.
            list.remove(old);
        }


        if (info instanceof ExSinglePluginInfo) {
            ExSinglePluginInfo einfo = (ExSinglePluginInfo) info;
            int index = einfo.index;
            index = index < 0 ? 0 : index;
            index = index > list.size() ? list.size() : index;
            list.add(index, (T) einfo);
        } else {
            list.add(info);
        }

    }

    /**
     * The base class handles the message first. Only plugin-center OPEN_RSP messages are then
     * forwarded to LiveRoomRxBus, unless the filter below drops them.
     */
    @Override
    public void onProtocolSuccess(IEntClient_onReceive_EventArgs busEventArgs) {
        super.onProtocolSuccess(busEventArgs);
        IEntProtocol entProtocol = busEventArgs.getProtocol();
        if (entProtocol.getMaxType().equals(PluginCenterProtocol.MsgMaxType.MSG_MAX_PLUGINCENTER)) {
            if (entProtocol.getMinType().equals(PluginCenterProtocol.MsgMinType.PLUGINCENTER_OPEN_RSP)) {
                PluginCenterProtocol.PluginOpenRsp rsp = (PluginCenterProtocol.PluginOpenRsp) entProtocol;
                MLog.info(TAG, "[PluginOpenRsp] rsp.topCid=" + rsp.topCid.longValue()
                        + ", rsp.subCid=" + rsp.subCid.longValue()
                        + ", rsp.pluginid=" + rsp.pluginId.longValue()
                        + ", rsp.data=" + rsp.data);

                long pluginId = rsp.pluginId.longValue();

                if (rsp.extendInfo != null) {
                    // The pair read from extendInfo is packed into one long to match
                    // mFilterableProtocols. For example, sMaxType 3 and sMinType 5 give (3 << 32)
                    // | 5 = 12884901893.
                    long max = StringUtils.safeParseInt(rsp.extendInfo.get("sMaxType"));
                    long min = StringUtils.safeParseInt(rsp.extendInfo.get("sMinType"));
                    if (mFilterableProtocols.contains((max << 32) | min)) {
                        // A response is dropped only when its protocol pair is listed and the
                        // plugin also appears in the exclusion config; either condition alone lets
                        // it through.
                        if (isNotSupportPlugin(pluginId)) {
                            MLog.warn(TAG, "[PluginOpenRsp] match black list rule, filtered!");
                            return;
                        }
                    }
                }

                LiveRoomRxBus.getInstance().post(rsp);
            }
        }
    }

    /**
     * The plugin is stored in the ex list, creating the list on first use, and then merged into
     * pluginInfo so it shows up without waiting for a server refresh.
     */
    public void addExPlugin(ExSinglePluginInfo info) {
        MLog.info(TAG, "addExPlugin info: %s", info);
        if (info == null) {
            return;
        }

        if (exPluginInfoList == null) {
            exPluginInfoList = new ArrayList();
        }
        addPlugin(exPluginInfoList, info);
        mergePlugin();

    }

    /**
     * The plugin is removed from the merged list and from the ex list. Without the first removal
     * it would stay visible, because mergePlugin only adds entries and never removes them.
     */
    public void removeExPlugin(ExSinglePluginInfo info) {
        MLog.info(TAG, "removeExPlugin info: %s", info);
        // An empty ex list means nothing could have been merged in, so the merged list is left
        // untouched as well.
        if (FP.empty(exPluginInfoList) || info == null) {
            return;
        }

        if (pluginInfo != null && !FP.empty(pluginInfo.plugs)) {
            SinglePluginInfo old2 = containPluginInfo(pluginInfo.plugs, info);
            if (old2 != null) {
                pluginInfo.plugs.remove(old2);
            }
        }
        ExSinglePluginInfo old = containPluginInfo(exPluginInfoList, info);
        if (old != null) {
            exPluginInfoList.remove(old);
            mergePlugin();

        }
    }

    /**
     * Each ex plugin is added to pluginInfo.plugs again. Because addPlugin replaces matching
     * entries, repeated merges do not create duplicates. A PluginInfo is created when only ex
     * plugins exist, and null is returned when there are neither ex plugins nor a parsed list.
     */
    private PluginInfo mergePlugin() {
        MLog.info(TAG, "mergePlugin exPluginInfoList.size: %d, pluginInfo.size  %d", FP.size(exPluginInfoList), pluginInfo == null ? 0 : FP.size(pluginInfo.plugs));
        if (exPluginInfoList != null) {
            if (pluginInfo == null) {
                pluginInfo = new PluginInfo();
            }

            for (ExSinglePluginInfo info : exPluginInfoList) {
                addPlugin(pluginInfo.plugs, info);
            }
        }
        return pluginInfo;
    }

    /**
     * The method returns the first entry with the same identity as info, or null. An ex entry
     * matches only an ex info, either by a pluginId other than Long.MIN_VALUE or, when the
     * pluginId is Long.MIN_VALUE, by a non-empty equal identification. A plain entry matches only
     * a plain info by a pluginId other than Long.MIN_VALUE. So an ex info with pluginId 5 never
     * matches a plain entry with pluginId 5, and both are kept.
     */
    private <T extends SinglePluginInfo> T containPluginInfo(List<T> list, T info) {
        if (info == null || FP.empty(list)) {
            return null;
        }

        T old = null;
        for (T pi : list) {
            if (pi == null) {
                continue;
            }

            if (pi instanceof ExSinglePluginInfo) {
                if (!(info instanceof ExSinglePluginInfo)) {
                    continue;
                }
                ExSinglePluginInfo einfo = (ExSinglePluginInfo) info;
                ExSinglePluginInfo epi = (ExSinglePluginInfo) pi;

                // Because && binds tighter than ||, these are two separate alternatives: match by
                // a real pluginId, or match by identification when pluginId is Long.MIN_VALUE.
                if (info.pluginId != Long.MIN_VALUE && info.pluginId == epi.pluginId
                        || ((info.pluginId == Long.MIN_VALUE) && !TextUtils.isEmpty(einfo.identification) && einfo.identification.equals(epi.identification))) {
                    old = (T) epi;
                    break;
                }
            } else {
                if (!(info instanceof ExSinglePluginInfo)) {
                    if (info.pluginId != Long.MIN_VALUE && info.pluginId == pi.pluginId) {
                        old = pi;
                        break;
                    }
                }

            }
        }
        return old;
    }

    /**
     * Only payloads whose service type equals getAppId() are handled. The bytes are read as UTF-8
     * JSON, the header's uri selects the handler, and the "data" object is passed along. Any
     * decoding or parsing failure is logged and the message is ignored.
     */
    @BusEvent
    public void onSvcDataNotify(ISvcDataClient_onSvcDataNotify_EventArgs busEventArgs) {
        int mSvcType = busEventArgs.getMSvcType();
        byte[] mData = busEventArgs.getMData();
        if (mSvcType == getAppId()) {
            try {
                String jsonStr = new String(mData, "utf-8");
                MLog.info(TAG, "[onReceiveSvcData] json string=" + jsonStr);
                JSONObject jsonObject = new JSONObject(jsonStr);
                if (null == jsonObject) {
                    return;
                }

                JSONObject headerObj = jsonObject.optJSONObject("header");
                if (null == headerObj) {
                    // A payload without a header object is ignored, since its uri cannot be read.
                    return;
                }

                String uri = headerObj.optString("uri");
                JSONObject dataObj = jsonObject.optJSONObject("data");

                onParseSvcData(uri, dataObj);
            } catch (UnsupportedEncodingException e) {
                MLog.info(TAG, "onReceiveSvcData error", e);
            } catch (Throwable e) {
                MLog.info(TAG, "onReceiveSvcData error", e);
            }
        }
    }

    /**
     * The role for the sub channel is used when present, otherwise the role for the top channel,
     * otherwise 0. For example, a map holding only topCid gives that channel's role.
     */
    private int getRole(long topCid, long subCid, long uid) {
        ChannelLoginUserPowerInfo powerInfo = ChannelLoginPowerApi.Factory.get().getCurrentChannelLoginUserPowerInfo();
        if (null == powerInfo) {
            return 0;
        }

        Integer role = (Integer) powerInfo.channelRolerMap.get(subCid);
        if (null == role) {
            role = (Integer) powerInfo.channelRolerMap.get(topCid);
        }

        return role == null ? 0 : role;
    }

    private String getURL() {
        if (BaseEnv.instance().shouldUseTestEnv()) {
            return TEST_URL;
        } else {
            return URL;
        }
    }

    /**
     * The same environment-dependent id is used for the service subscription, the request bodies
     * and the filter in onSvcDataNotify, so all three stay in step.
     */
    private int getAppId() {
        if (BaseEnv.instance().shouldUseTestEnv()) {
            return 60144;
        } else {
            return 10524;
        }
    }

    /**
     * Build.MODEL is sent when it is non-empty, and "unknown" otherwise.
     */
    private String getDevice() {
        String device = Build.MODEL;
        if (TextUtils.isEmpty(device)) {
            return "unknown";
        }
        return device;
    }

    /**
     * The id of the active plugin is captured before parsing, or -1 when none is active. A plug
     * that the server reports as the active one but not living closes the active plugin. Each plug
     * then gets isNewPlugin from the click list and showEntrance from isPlayable and its AB-test
     * layer. pluginInfo is replaced by the parsed list and merged with the ex plugins. Any
     * exception returns null and leaves pluginInfo unchanged.
     */
    private PluginInfo onParsePlugs(String response) {
        if (null == response) {
            MLog.error(TAG, "[onParsePlugs] response is null");
            return null;
        }
        long curActivePluginId = -1;
        if(null != mCurrentActivatedPlugin) {
            curActivePluginId = mCurrentActivatedPlugin.pluginId;
        }
        try {
            PluginCenterJsonObject object = (PluginCenterJsonObject) JsonParser.parseJsonObject(response, PluginCenterJsonObject.class);
            if(object != null
                    && object.pluginInfo != null
                    && FP.size(object.pluginInfo.plugs) > 0) {
                // This first pass records whether plugin 151 is living before the second loop
                // decides whether to close the active plugin.
                boolean isMaskedPluginLiving = false;
                for (SinglePluginInfo info : object.pluginInfo.plugs) {
                    if (info.pluginId == 151 && info.living) {
                        isMaskedPluginLiving = true;
                    }
                }
                for (SinglePluginInfo info : object.pluginInfo.plugs) {
                    if(info.pluginId == curActivePluginId) {
                        if(!info.living) {
                            // Closing is skipped only when the active plugin is 155 and plugin 151
                            // is living; any other active plugin that is not living is closed.
                            if (curActivePluginId != 155 || !isMaskedPluginLiving) {
                                PluginCenterController.INSTANCE.closeActivatedPlugin();
                            }
                        }
                    }
                    // The numeric id is turned into a string because stored click ids are strings.
                    info.isNewPlugin = isNewPluginClick("" + info.pluginId);
                    String abtestKey = info.getAbtestKey();
                    // The entrance is shown only for playable plugins. When an AB-test key is
                    // present, its layer must also have "action" equal to 1. For example,
                    // isPlayable true with a key whose action is 0 gives false.
                    info.showEntrance = info.isPlayable &&  (TextUtils.isEmpty(abtestKey) || Kinds.getLayerValue(abtestKey).optInt("action") == 1);
                }
            }
            if(null != object) {
                // The parsed list is stored even when it has no plugs, and even when
                // object.pluginInfo is null, which clears the server part until mergePlugin
                // re-adds the ex plugins.
                pluginInfo = object.pluginInfo;
            }
            return mergePlugin();
        } catch (Exception e) {
            MLog.error(TAG, "parsePlugin error ", e);
        }
        return null;
    }

    /**
     * Each element of data.owRightsUsers becomes a map of id, nick and type strings, with missing
     * fields read as "". The result goes to handlerOwUserList. Malformed JSON posts the
     * get-ow-user error event instead.
     */
    private void onParseOwUser(String response) {
        if (null == response) {
            MLog.error(TAG, "[onParseOwUser] response is null");
            return;
        }

        try {
            JSONObject responseObj = new JSONObject(response);
            responseObj = responseObj.optJSONObject("data");

            if (null == responseObj) {
                MLog.error(TAG, "[onParseOwUser] responseObj is null");
                return;
            }

            long uid = responseObj.optLong("uid");
            long topCid = responseObj.optLong("topCid");
            long subCid = responseObj.optLong("subCid");

            ArrayList<HashMap<String, String>> owUsers = new ArrayList<HashMap<String, String>>();

            HashMap<String, String> owUserMap = null;

            JSONArray owUsersArray = responseObj.optJSONArray("owRightsUsers");
            if (null != owUsersArray) {
                int size = owUsersArray.length();
                for (int i = 0; i < size; i++) {
                    JSONObject owUserObj = owUsersArray.optJSONObject(i);
                    if(null != owUserObj) {
                        owUserMap = null;
                        owUserMap = new HashMap<String, String>();
                        owUserMap.put("id", owUserObj.optString("id"));
                        owUserMap.put("nick", owUserObj.optString("nick"));
                        owUserMap.put("type", owUserObj.optString("type"));

                        owUsers.add(owUserMap);
                    }
                }
            }

            handlerOwUserList(uid, topCid, subCid, owUsers);

        } catch (JSONException e) {
            RxBus.getDefault().post(new IPluginCenterClient_onGetOwUserError_EventArgs(e));
            MLog.error(TAG, "[onParseOwUser] error", e);
        }
    }

    /**
     * The onSetOwUsers event is posted only when a "data" object exists; missing fields inside it
     * default to 0 or "". Malformed JSON posts the set-ow-users error event.
     */
    private void onParseSetOwUsers(String response) {
        if (null == response) {
            MLog.error(TAG, "[onParseSetOwUsers] response is null");
            return;
        }

        try {
            JSONObject responseObj = new JSONObject(response);

            JSONObject dataObj = responseObj.optJSONObject("data");
            if(null != dataObj) {
                int statusCode = dataObj.optInt("statusCode");
                String statusMsg = dataObj.optString("statusMsg");
                long uid = dataObj.optLong("uid");
                long topCid = dataObj.optLong("topCid");
                long subCid = dataObj.optLong("subCid");

                RxBus.getDefault().post(new IPluginCenterClient_onSetOwUsers_EventArgs(statusCode, statusMsg, uid, topCid, subCid));
            }



        } catch (JSONException e) {
            RxBus.getDefault().post(new IPluginCenterClient_onSetOwUsersError_EventArgs(e));
            MLog.error(TAG, "[onParseSetOwUsers] error", e);
        }
    }

    /**
     * Uris other than these two are ignored without logging.
     */
    private void onParseSvcData(String uri, JSONObject dataJson) {
        if ("/v1/plugincenter/channel/plugin/living".equals(uri)) {
            onParseLiving(dataJson);
        } else if ("/v1/plugincenter/channel/user/owRights".equals(uri)) {
            onParseOwRights(dataJson);
        }
    }

    /**
     * The first plugin reported as living is published as the current running plugin, and the
     * method returns. When none is living, or the plugins array is absent, "" is published. A null
     * data object publishes nothing. For example, [{pluginId:3, living:false}, {pluginId:9,
     * living:true}] publishes "9". Only LiveRoomDataCenter is updated; mCurrentActivatedPlugin is
     * left as it is.
     */
    private void onParseLiving(JSONObject dataObj) {
        ArrayList<String> ids = new ArrayList<String>();

        if (null != dataObj) {
            JSONArray pluginsArray = dataObj.optJSONArray("plugins");
            if (null != pluginsArray) {
                int size = pluginsArray.length();

                for (int i = 0; i < size; i++) {
                    JSONObject plugObj = pluginsArray.optJSONObject(i);
                    if (null != plugObj) {
                        try {
                            String pluginId = String.valueOf(plugObj.getInt("pluginId"));
                            boolean living = plugObj.getBoolean("living");
                            if (living) {
                                MLog.info(TAG, "from server setCurrentPlugin id " + pluginId);
                                LiveRoomDataCenter.INSTANCE.dispatch(new LiveRoomDataState_CurrentRunningPluginIdAction(pluginId));
                                return;
                            }
                        } catch (Throwable e) {
                            MLog.error(TAG, "json get pluginID living error", e);
                        }
                    }
                }

                MLog.info(TAG, "from server setCurrentPlugin id null");
                LiveRoomDataCenter.INSTANCE.dispatch(new LiveRoomDataState_CurrentRunningPluginIdAction(""));
            } else {
                MLog.info(TAG, "from server setCurrentPlugin id null");
                LiveRoomDataCenter.INSTANCE.dispatch(new LiveRoomDataState_CurrentRunningPluginIdAction(""));
            }

        }
    }

    /**
     * Fields missing from the push default to 0 and false, and the rights-change event is posted
     * even when the data object is null.
     */
    private void onParseOwRights(JSONObject dataObj) {
        long uid = 0;
        long topCid = 0;
        long subCid = 0;
        boolean owRights = false;

        if (null != dataObj) {
            uid = dataObj.optLong("uid");
            topCid = dataObj.optLong("topCid");
            subCid = dataObj.optLong("subCid");
            owRights = dataObj.optBoolean("owRights");
        }

        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug("Authority", "onOwRightChange uid:%d  topCid:%d  subCid:%d  owRights:%s", uid, topCid, subCid, owRights);
        }

        RxBus.getDefault().post(new IPluginCenterClient_onOwRightChange_EventArgs(uid, topCid, subCid, owRights));
    }

    /**
     * owUserIds is rebuilt from scratch while userInfos is only added to. Users whose type is 230
     * or higher are left out of both. For example, types "200" and "230" keep only the first user.
     * Basic user info is requested only when at least one user remains, and the success event is
     * always posted.
     */
    public void handlerOwUserList(long uid, long topCid, long subCid, ArrayList<HashMap<String, String>> owUsers) {
        MLog.info("Authority", "getOwUserSuccess size: %d ", owUsers.size());
        owUserIds.clear();
        for (int i = 0; i < owUsers.size(); i++) {
            PluginInfo.AuthorityInfo authorityInfo = new PluginInfo.AuthorityInfo();
            authorityInfo.uid = Long.parseLong(owUsers.get(i).get("id"));
            authorityInfo.nick = owUsers.get(i).get("nick");
            authorityInfo.role = Integer.parseInt(owUsers.get(i).get("type"));
            authorityInfo.select = -1;

            if (authorityInfo.role < 230) {
                owUserIds.add(authorityInfo.uid);
                userInfos.put(authorityInfo.uid, authorityInfo);
            }
        }
        if (owUserIds.size() > 0) {
            IUserCore userCore = CoreFactory.getCore(IUserCore.class);
            userCore.requestBasicUserInfo(owUserIds, false);
        }
        RxBus.getDefault().post(new IPluginCenterClient_getOwUserSuccess_EventArgs());
    }

    @Override
    public void clearData() {
        MLog.info(TAG, "clearData");
        owUserIds.clear();
        userInfos.clear();
    }

    /**
     * The values are joined with the delimiter, so ["12","34"] is stored as "12,34". A blank key
     * or an empty list writes nothing.
     */
    private void putStringListToSp(String key, List<String> values) {
        if (TextUtils.isEmpty(key) || FP.empty(values)) {
            return;
        }
        String value = android.text.TextUtils.join(DELIMITER, values);
        AccountPref ap = AccountPref.instance(LoginUtil.getUid());
        ap.put(key, value);
    }

    /**
     * The method returns null for a blank key or a missing or empty stored value. Otherwise the
     * split array is copied into an ArrayList, so callers such as setNewPluginClick can add to it.
     */
    private List<String> getStringListFromSp(String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        AccountPref ap = AccountPref.instance(LoginUtil.getUid());
        String str = ap.get(key);
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        String[] values = TextUtils.split(str, DELIMITER);
        if (FP.empty(values)) {
            return null;
        }
        return new ArrayList<>(Arrays.asList(values));
    }

    /**
     * A user who is currently broadcasting (isLoginUserMobileLive) is checked against the host
     * exclusion list; every other user is checked against the user exclusion list.
     */
    @Override
    public boolean isNotSupportPlugin(long pluginId) {
        AppBasicsData mBasicsConfig = Publess.of(AppBasicsData.class).getData();  //基础配置项
        return CoreFactory.getCore(IMobileLiveCore.class).isLoginUserMobileLive()
                ? mBasicsConfig.mHostExcludeGames.contains(pluginId) : mBasicsConfig.mUserExcludeGames.contains(pluginId);

    }

    /**
     * A new empty list is returned on every call.
     */
    @Override
    public List<Plugins> getActivePluginsWhenDownload() {
        List<Plugins> plugins = new ArrayList<>();
        return plugins;
    }

    /**
     * This flag is written only by the pluginCenterViewShow bus handler.
     */
    private boolean isPluginContainerShow;

    public boolean isPluginContainerShow() {
        return isPluginContainerShow;
    }

    /**
     * The method returns a new PlayableInfo copied from the first plug with this id, or null when
     * there is no plugin list or no match.
     */
    public SinglePluginInfo.PlayableInfo getPluginPlayableInfo(long taskId) {
        PluginInfo pluginInfo = getPluginInfo();
        if (null == pluginInfo || FP.size(pluginInfo.plugs) <= 0) {
            return null;
        }

        for (SinglePluginInfo singlePluginInfo : pluginInfo.plugs) {
            if (singlePluginInfo.pluginId == taskId) {
                SinglePluginInfo.PlayableInfo info = new SinglePluginInfo.PlayableInfo();
                info.isPlayable = singlePluginInfo.isPlayable;
                info.notPlayableReason = singlePluginInfo.notPlayablReason;
                return info;
            }
        }
        return null;

    }

    /**
     * The method returns the first plug with this id from the current merged list, or null when
     * the list is missing or no plug matches.
     */
    public SinglePluginInfo getPlugin(long pluginId) {
        PluginInfo pluginInfo = getPluginInfo();
        if (null == pluginInfo || FP.size(pluginInfo.plugs) <= 0) {
            return null;
        }

        for (SinglePluginInfo plugin : pluginInfo.plugs) {
            if (plugin.pluginId == pluginId) {
                return plugin;
            }
        }
        return null;
    }

    /**
     * For plugin 108, the lian-mai auth query is triggered on subscription. The first auth event
     * is then awaited, failing with a timeout after 3 seconds, and its result code is passed to
     * startPlugin. Every other plugin starts at once with result code 1. Both paths subscribe on
     * the main thread and emit startPlugin's boolean.
     */
    public Single<Boolean> checkAndStartPlugin(final long pluginId, final Bundle data) {
        MLog.info(TAG, "checkAndStartPlugin:" + pluginId);
        // 108 is the "yiqibo" plugin, which needs the lian-mai auth result first
        if (pluginId == 108L) {
            MLog.info(TAG, "checkAndStartPlugin start yiqibo");
            return RxBus.getDefault().register(ITransChannelLianMaiClient_onQueryTransLianMaiAuth_EventArgs.class)
                    .firstOrError().timeout(3, TimeUnit.SECONDS)
                    .map(new Function<ITransChannelLianMaiClient_onQueryTransLianMaiAuth_EventArgs, Boolean>() {
                        @Override
                        public Boolean apply(ITransChannelLianMaiClient_onQueryTransLianMaiAuth_EventArgs event) throws Exception {
                            SinglePluginInfo pluginInfo = getPlugin(pluginId);
                            return PluginCenterLoadUtil.startPlugin(pluginInfo, event.getAuthResultCode(), data);
                        }
                    })
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(new Consumer<Disposable>() {
                        @Override
                        public void accept(Disposable disposable) throws Exception {
                            CoreFactory.getCore(ITransChannelLianMaiCore.class).queryTransLianMaiAuth();
                        }
                    });
        } else {
            return Single.create(new SingleOnSubscribe<Boolean>() {
                @Override
                public void subscribe(SingleEmitter<Boolean> emitter) throws Exception {
                    SinglePluginInfo pluginInfo = getPlugin(pluginId);
                    emitter.onSuccess(PluginCenterLoadUtil.startPlugin(pluginInfo, 1, data));
                }
            }).subscribeOn(AndroidSchedulers.mainThread());
        }
    }

    /**
     * A query request is sent with the common parameters plus the current top and sub channel ids.
     * A reply with code 0 posts a success event carrying the server message, any other code posts
     * a failure with that message, and a network error posts a failure with a fixed message.
     */
    @Override
    public void isValidBarragePlugin() {
        MLog.info(TAG, "isValidBarragePlugin");
        RequestParam requestParam = CommonParamUtil.fillCommonParamPrivacy();
        String url = LinkUriProvider.GET_INTERCEPT_INFO;
        requestParam.put("sid", String.valueOf(ChannelApi.Factory.get().getCurrentChannelInfo().topSid));
        requestParam.put("ssid", String.valueOf(ChannelApi.Factory.get().getCurrentChannelInfo().subSid));
        ResponseListener<String> responseListener = new ResponseListener<String>() {
            @Override
            public void onResponse(String response) {
                MLog.info(TAG, "isValidBarragePlugin#response: %s", response);
                JsonObject jsonObject = new com.google.gson.JsonParser().parse(response).getAsJsonObject();
                int code = jsonObject.get("code").getAsInt();
                String message = jsonObject.get("message").getAsString();
                PluginBus.INSTANCE.get().post(new PluginBarrageEventArgs(code == 0, message));
            }
        };
        ResponseErrorListener errorResponse = new ResponseErrorListener() {
            @Override
            public void onErrorResponse(RequestError error) {
                MLog.error(TAG, "isValidBarragePlugin#errorResponse error:", error);
                PluginBus.INSTANCE.get().post(new PluginBarrageEventArgs(false, "网络不给力"));
            }
        };
        RequestManager.instance().submitStringQueryRequest(url, requestParam, responseListener, errorResponse, true);
    }


    @BusEvent
    public void pluginCenterViewShow(IPluginCenterClient_pluginCenterViewShow_EventArgs busEventArgs) {
        boolean isShow = busEventArgs.getIsShow();
        MLog.info(TAG, "pluginCenterViewShow isShow:" + isShow);
        isPluginContainerShow = isShow;
    }


    /**
     * The method sends a banner query over the ent protocol and maps the reply into banner entries
     * plus a switch interval. A non-zero result yields an empty list. Entries whose openType
     * parses to 0 are skipped. For openType 4 the "content" field is used as the target, and for
     * any other type "jumpUrlMob" is used.
     */
    @Override
    public Flowable<PluginCenterBannerInfo> requestBannerInfo() {
        final PluginCenterProtocol.PQueryPluginBannerReq req = new PluginCenterProtocol.PQueryPluginBannerReq();
        return sendEntRequest(PluginCenterProtocol.PQueryPluginBannerRsp.class, req).flatMap(new Function<IEntProtocol, Publisher<PluginCenterBannerInfo>>() {
            @Override
            public Publisher<PluginCenterBannerInfo> apply(IEntProtocol response) throws Exception {

                PluginCenterProtocol.PQueryPluginBannerRsp rsp = (PluginCenterProtocol.PQueryPluginBannerRsp) response;
                List<PluginCenterBannerInfo.TopBannerInfo> resultList = new ArrayList<>();
                PluginCenterBannerInfo.TopBannerInfo info;
                if (rsp.result.intValue() != 0) {
                    MLog.error(TAG, "PQueryPluginBannerRsp result = 0");
                } else {
                    if (!FP.empty(rsp.bannerInfo)) {
                        int openType = 1;
                        for (Map<String, String> map : rsp.bannerInfo) {
                            if (map == null) {
                                continue;
                            }
                            openType = StringUtils.safeParseInt(map.get("openType"));
                            if (openType == 0) {
                                MLog.error(TAG, "parse openType error");
                                continue;
                            }
                            if (openType == 4) {
                                info = new PluginCenterBannerInfo.TopBannerInfo(map.get("bannerId"),
                                        map.get("mobBannerUrl"), openType, map.get("content"));
                            } else {
                                info = new PluginCenterBannerInfo.TopBannerInfo(map.get("bannerId"),
                                        map.get("mobBannerUrl"), openType, map.get("jumpUrlMob"));
                            }
                            resultList.add(info);
                        }
                    } else {
                        MLog.info(TAG, "banner info is empty");
                    }
                }

                // switchTime is read in seconds and converted to milliseconds. For example, "5"
                // gives 5000, and 0 or a negative value falls back to 3000.
                int interval = StringUtils.safeParseInt(rsp.extendInfo.get("switchTime"));
                MLog.info(TAG, "get interval = " + interval);
                if (interval <= 0) {
                    interval = 3000;
                } else {
                    interval = interval * 1000;
                }

                return Flowable.just(new PluginCenterBannerInfo(interval, resultList));
            }
        });
    }

    @Override
    public void onEventBind() {
        super.onEventBind();
        if (mEventBinder == null) {
            mEventBinder = new PluginCenterCoreImpl$$EventBinder();
        }
        mEventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        super.onEventUnBind();
        // Only the binder created by onEventBind is detached; if binding never happened, only the
        // base class unbinds.
        if (mEventBinder != null) {
            mEventBinder.unBindEvent();
        }
    }

}
