/*
 * Queries slide-bar business configurations over the ent protocol channel and caches the result.
 * It also keeps a local tag list, the user's noble level, a linking flag and per-account red-dot
 * flags. The constructor binds bus events, registers the protocol classes, seeds the local tag
 * "turn_table_entry" and registers this core for max type 171. querySildeBizFunctions sends the
 * request, and the reply arrives asynchronously in onProtocolSuccess. That method replaces the
 * cached list with the AB-filtered entries and posts two completion events on LiveRoomRxBus.
 */
package com.yy.mobile.plugin.livebasebiz.slidefunction.impl;

import android.text.TextUtils;

import com.duowan.mobile.basemedia.api.LiveRoomRxBus;
import com.yy.abtest.YYABTestSDK;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.annotation.sneak.DartsRegister;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.mobile.RxBus;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.livebizwrapper.slidefunction.SlideBizInfo;
import com.yy.mobile.livebizwrapper.slidefunction.core.ISlideBizFunctionsCore;
import com.yy.mobile.livebizwrapper.slidefunction.events.SlideBizLoadFinshedEventArgs;
import com.yy.mobile.livebizwrapper.slidefunction.events.SlideBizRedDotEventArgs;
import com.yy.mobile.plugin.livebasebiz.slidefunction.event.IBasicFunctionClient_onBizFunctionCallBackUpdate_EventArgs;
import com.yy.mobile.plugin.livebasebiz.slidefunction.event.ISlideBizClient_updateBizeFunctionsFinished_EventArgs;
import com.yy.mobile.plugin.livebasebiz.slidefunction.util.PluginIdTagMapHelper;
import com.yy.mobile.plugin.main.events.IAuthClient_onLogout_EventArgs;
import com.yy.mobile.plugin.main.events.INobleChange_EventArgs;
import com.yy.mobile.util.VersionUtil;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.pref.AccountPref;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.AbstractBaseCore;
import com.garvato.core.CoreFactory;
import com.garvato.core.ent.ProtosMapper;
import com.garvato.core.ent.event.IEntClient_onReceive_EventArgs;
import com.garvato.core.ent.protos.IEntProtocol;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 查询并缓存滑动栏业务配置
 *
 */

@DartsRegister(dependent = ISlideBizFunctionsCore.class)
public class SlideBizFunctionsImpl extends AbstractBaseCore implements ISlideBizFunctionsCore {

    private static final String TAG = "SlideBizFunctionsImpl";

    /**
     * Replaced only by a successful, non-empty response; readers get a shallow copy.
     */
    private ArrayList<SlideBizInfo> mSlideBizInfoList = new ArrayList<>();
    /**
     * Holds no duplicates or empty tags when filled through addLocalSlideBizTag.
     */
    private ArrayList<String> mLocalSlideBizTagList = new ArrayList<>();
    /**
     * Starts at "0" and is reset to "0" on logout.
     */
    private String mNobleLevel = "0";

    public SlideBizFunctionsImpl() {
        onEventBind();
        SlideBizFunctionsProtocol.registerProtocols();
        addLocalSlideBizTag("turn_table_entry");
        // Registering under max type 171 is what routes replies of that type to onProtocolSuccess.
        ProtosMapper.registerAbstractCore(SlideBizFunctionsProtocol.MsgMaxType.MSG_MAX_TYPE_SLIDE_BIZ.longValue(), this);
    }

    @Override
    public void onProtocolSuccess(IEntClient_onReceive_EventArgs busEventArgs) {
        IEntProtocol p = busEventArgs.getProtocol();

        // Only min type 2, the query reply, is handled; other min types are ignored.
        if (p.getMinType().equals(SlideBizFunctionsProtocol.MsgMinType.QUERY_SLIDE_BIZ_RSP)) {
            SlideBizFunctionsProtocol.QuerySlideBizRsp rsp = (SlideBizFunctionsProtocol.QuerySlideBizRsp) p;
            // A null response (parse failure), a non-zero result or an empty infos list leaves the
            // previous cache and its listeners untouched.
            if (null != rsp.response && rsp.response.result == 0 && null != rsp.response.infos
                    && rsp.response.infos.size() > 0) {
                mSlideBizInfoList.clear();
                for (SlideBizInfo info : rsp.response.infos) {
                    // Entries rejected by the AB test are skipped; only the else branch keeps
                    // them.
                    if (abTestFilter(info)) {

                    } else {
                        mSlideBizInfoList.add(info);
                    }
                }
                LiveRoomRxBus.getInstance().post(new ISlideBizClient_updateBizeFunctionsFinished_EventArgs());
                MLog.info(TAG, "[SlideBizInfoList]" + mSlideBizInfoList.toString());
                LiveRoomRxBus.getInstance().post(new SlideBizLoadFinshedEventArgs());
            }
        }

    }

    /**
     * Returns true to drop an entry. An entry with no or blank androidAbtestId is kept. When layer
     * config exists, the entry is dropped if "action" is 2 or absent, and kept for other values
     * such as 1. When no config is returned it is dropped, and any exception keeps it.
     */
    private boolean abTestFilter(SlideBizInfo slideBizInfo) {
        /**
         * 判断slideBizInfo中有无abtestId,如果有，则按AB测试配置看是否要过滤掉；
         * 返回true表示过滤掉
         */
        try {
            if (slideBizInfo.androidAbtestId == null || slideBizInfo.androidAbtestId.trim().equals("")) {
                return false;
            }
            JSONObject abTestData = YYABTestSDK.getInstance().getLayerConfig(slideBizInfo.androidAbtestId);
            if (null != abTestData) {
                MLog.info(TAG,"[devB][abTestFilter][slideBizInfo abTestData="+abTestData.toString()+"]");
                int action = abTestData.optInt("action", 2);
                return action == 2;
            } else {
                MLog.info(TAG,"[devB][abTestFilter][slideBizInfo no]");
                return true;
            }
        } catch (Throwable t) {
            MLog.info(TAG,"[devB][abTestFilter][slideBizInfo t="+t+"]");
            return false;
        }
    }

    /**
     * Builds the request with platform value 2 and the app version name without its snapshot
     * suffix. The reply is handled later by onProtocolSuccess.
     */
    @Override
    public void querySildeBizFunctions(long topCid, long subCid, String moduleFlag) {
        MLog.info(TAG, "querySildeBizFunctions: topCid=%s, subCid=%s, moduleFlag=%s", topCid, subCid, moduleFlag);
        SlideBizFunctionsProtocol.QuerySlideBizReq querySlideBizReq = new SlideBizFunctionsProtocol.QuerySlideBizReq();
        querySlideBizReq.topCid = new Uint32(topCid);
        querySlideBizReq.subCid = new Uint32(subCid);
        querySlideBizReq.pf = new Uint32(2);
        querySlideBizReq.version = VersionUtil.getLocalVer(BasicConfig.getInstance().getAppContext()).getVersionNameWithoutSnapshot();
        querySlideBizReq.moduleFlag = moduleFlag;
        sendEntRequest(querySlideBizReq);
    }

    @BusEvent
    public void onReceiveNobelInfo(INobleChange_EventArgs eventArgs) {
        // Only noble changes for the logged-in uid with notice type 0, 3 or 4 update the level.
        // The change is then announced so listeners can re-read getNobleLevel.
        if (LoginUtil.getUid() == eventArgs.uid) {
            if (eventArgs.noticeType == 3 || eventArgs.noticeType == 4
                    || eventArgs.noticeType==0) {//特定类型才触发更新
                MLog.debug(TAG, "onReceiveNobelUpNotify" + eventArgs.type + "/" + eventArgs.noticeType);
                mNobleLevel = String.valueOf(eventArgs.type);
                RxBus.getDefault().post(new IBasicFunctionClient_onBizFunctionCallBackUpdate_EventArgs());
            }
        }
    }

    @BusEvent
    public void onLogoutSuccessEvent(IAuthClient_onLogout_EventArgs eventArgs) {
        mNobleLevel = "0";
        MLog.debug(TAG, "logout");
    }
    @BusEvent(busType = 1,busName = "Live")
    public void updateBizRedDotState(SlideBizRedDotEventArgs busEventArgs){
        MLog.info(TAG, "updateBizRedDotState busEventArgs= " + busEventArgs);
        // Goes through CoreFactory rather than calling setBizRedDot directly, so the flag is
        // written only if a user is logged in.
        CoreFactory.getCore(ISlideBizFunctionsCore.class).setBizRedDot(busEventArgs.actionTag,busEventArgs.showRedDot);
    }

    @Override
    public List<SlideBizInfo> getSlideBizInfoList() {
        // ArrayList.clone copies the list but not the SlideBizInfo objects, so callers can reorder
        // the copy but share the entries.
        return (List<SlideBizInfo>) mSlideBizInfoList.clone();
    }

    public List<String> getLocalSlideBizTagList() {
        return (List<String>) mLocalSlideBizTagList.clone();
    }

    /**
     * Null or empty tags and tags already present are ignored.
     */
    public void addLocalSlideBizTag(String tag) {
        if (TextUtils.isEmpty(tag)) {
            return;
        }
        if (!mLocalSlideBizTagList.contains(tag)) {
            mLocalSlideBizTagList.add(tag);
        }
    }

    @Override
    public boolean containsLocalSlideBizTag(String tag) {
        return mLocalSlideBizTagList.contains(tag);
    }

    /**
     * Removes at most one occurrence of the tag; an absent tag is a no-op.
     */
    public void removeLocalSlideBizTag(String tag) {
        if (mLocalSlideBizTagList.contains(tag)) {
            mLocalSlideBizTagList.remove(tag);
        }
    }

    /**
     * Held only in memory and changed only through setNewUserLinkingStatus.
     */
    boolean isLinking = false;
    public void setNewUserLinkingStatus(boolean linking) {
        isLinking = linking;
    }
    @Override
    public boolean isNewUserLinkingStatus() {
        return isLinking;
    }


    public void setNobleLevel(String level) {
        mNobleLevel = level;
    }
    @Override
    public String getNobleLevel() {
        return mNobleLevel;
    }
    /**
     * Reads the user flag keyed by tag from the logged-in account's preferences. If the tag maps
     * to no plugin id ("0" or empty), that flag alone is returned. Otherwise the plugin-center
     * flag for that id must also be true. For example, user flag true and plugin flag false gives
     * false.
     */
    @Override
    public boolean isShowBizRedDot(String tag) {
        boolean isShowBizRedDotUser =
                AccountPref.instance(LoginUtil.getUid()).getBoolean("SLIDEBIZ_REDDOT_" + tag, false);
        MLog.info(TAG, "isShowBizRedDot==" + tag + "/" + isShowBizRedDotUser);
        String pluginId =PluginIdTagMapHelper.getTagOrPluginId(tag);
        if ("0".equals(pluginId) || TextUtils.isEmpty(pluginId)) {
            return isShowBizRedDotUser;
        }
        boolean isShowBizRedDotForAnchor =
                AccountPref.instance(LoginUtil.getUid()).getBoolean("PLUGINCENTER_REDDOT_" + pluginId, false);
        MLog.info(TAG, "isShowBizRedDot==" + isShowBizRedDotForAnchor);
        return isShowBizRedDotUser && isShowBizRedDotForAnchor;
    }
    @Override
    public void setBizRedDot(String tag, boolean isShow) {
        // While logged out the write is skipped, so the flag keeps its previous stored value.
        if (LoginUtil.isLogined()) {
            AccountPref.instance(LoginUtil.getUid()).putBoolean("SLIDEBIZ_REDDOT_" + tag, isShow);
        }
    }

    private EventBinder mEventBinder;

    @Override
    public void onEventBind() {
        super.onEventBind();
        // The binder is created once and reused on every later bind.
        if (mEventBinder == null) {
            mEventBinder = new SlideBizFunctionsImpl$$EventBinder();
        }
        mEventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        super.onEventUnBind();
        if (mEventBinder != null) {
            mEventBinder.unBindEvent();
        }
    }
}
