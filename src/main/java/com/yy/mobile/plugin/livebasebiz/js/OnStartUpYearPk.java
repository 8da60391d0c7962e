/*
 * Exposes a JavaScript-callable "ui" module method. When the live core is available and the
 * logged-in user is broadcasting, it reads sid, ssid and status from a JSON parameter and posts
 * them as an event on the RxBus. Every outcome becomes a ResultData with a code and a message.
 * That result is sent to the JS callback wrapped in single quotes and is also returned as JSON.
 */
package com.yy.mobile.plugin.livebasebiz.js;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.duowan.mobile.livebasebiz.event.IWebViewClient_onStartUpYearPk_EventArgs;
import com.yy.mobile.RxBus;
import com.yy.mobile.util.javascript.ResultData;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.json.JsonParser;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.CoreFactory;
import com.garvato.core.mobilelive.IMobileLiveCore;

import org.json.JSONObject;

public class OnStartUpYearPk {

    private static final String TAG = "OnStartUpYearPk";
    private static final String description = "跨直播间转发，跨频道连麦";
    /**
     * Result codes: zero means success, and each negative value identifies which check or step
     * failed.
     */
    private static final int CODE_SUCCESS = 0;
    private static final int CODE_NOT_ANCHOR = -1;
    private static final int CODE_BASE_BIZ_NOT_READY = -2;
    private static final int CODE_EXCEPTION = -3;

    @JsMethod(module = "ui", methodName = "onStartUpYearPk", description = description)
    public String invoke(@Param(type = ParamType.JSON_PARAM) String param,
                         @Param(type = ParamType.JS_CALLBACK) IApiModule.IJSCallback callback) {
        MLog.info(TAG, "wwd onStartUpYearPk invoke param=" + param);
        ResultData res = new ResultData();
        try {
            IMobileLiveCore baseCore = CoreFactory.getCore(IMobileLiveCore.class);

            if (baseCore == null) {
                res.code = CODE_BASE_BIZ_NOT_READY;
                res.msg = "base biz plugin not ready";
                MLog.info(TAG, "wwd onStartUpYearPk null core");
            } else {
                // Only a user who is currently mobile-live may trigger the event; anyone else gets
                // -1 before param is parsed.
                boolean isAnchor = baseCore.isLoginUserMobileLive();
                if (!isAnchor) {
                    res.code = CODE_NOT_ANCHOR;
                    res.msg = "not anchor";
                    MLog.info(TAG, "wwd onStartUpYearPk not anchor");
                } else {
                    // A malformed or null param throws here and is reported as -3, while missing
                    // keys do not throw because optLong and optInt default them to 0.
                    JSONObject jsonParam = new JSONObject(param);
                    long sid = jsonParam.optLong("sid");
                    long ssid = jsonParam.optLong("ssid");
                    int state = jsonParam.optInt("status");

                    RxBus.getDefault().post(new IWebViewClient_onStartUpYearPk_EventArgs(sid, ssid, state));
                    res.code = CODE_SUCCESS;
                    res.msg = "success";
                    MLog.info(TAG, "wwd onStartUpYearPk execute");
                }
            }
        } catch (Exception e) {
            res.code = CODE_EXCEPTION;
            res.msg = "execute exception";
            MLog.error(TAG, "wwd onStartUpYearPk error:", e);
        }
        if (callback != null) {
            // The JSON is quoted so the callback receives it as a string literal; without a
            // callback this only logs, and the return value still carries the result.
            callback.invokeCallback("'" + JsonParser.toJson(res) + "'");
        } else {
            MLog.info(TAG, "wwd onStartUpYearPk invoke: no callback");
        }
        return JsonParser.toJson(res);
    }
}
