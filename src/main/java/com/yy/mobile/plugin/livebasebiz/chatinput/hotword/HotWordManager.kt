/*
 * Fetches hot words for the current channel over HTTP, caches them per top channel id, and turns
 * cached words into Label chips for chat input. request() checks live and network state and sends
 * the query. On success, parseJson stores the result, then fetchHotWord reads it back and the
 * words are posted on RxBus as a speech list. fetchHotWordData() reads only the cache and falls
 * back to key 0 when the channel's entry is empty, so it returns no labels until a request for
 * that channel or key 0 has stored words.
 */
package com.yy.mobile.plugin.livebasebiz.chatinput.hotword

import android.graphics.Color
import com.duowan.mobile.basemedia.api.channel.ChannelApi
import com.duowan.mobile.livebasebiz.privatechat.ChatFastSpeech
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import com.yy.mobile.RxBus
import com.yy.mobile.config.BasicConfig
import com.yy.mobile.http.CronetMain
import com.yy.mobile.http.DefaultCacheController
import com.yy.mobile.http.RequestError
import com.yy.mobile.http.RequestManager
import com.yy.mobile.http.RequestParam
import com.yy.mobile.http.ResponseErrorListener
import com.yy.mobile.http.ResponseListener
import com.yy.mobile.livebizwrapper.chatinput.event.IChatEmotionClient_onGetSpeechList_EventArgs
import com.yy.mobile.plugin.livebasebiz.R
import com.yy.mobile.ui.widget.labelView.Label
import com.yy.mobile.util.NetworkUtils
import com.yy.mobile.util.log.MLog
import com.garvato.core.CoreFactory
import com.garvato.core.LinkUriProvider
import com.garvato.core.mobilelive.IMobileLiveCore
import com.garvato.core.utils.CommonParamUtil

/**
 * 获取保存热词
 */
class HotWordManager {

    /**
     * Keyed by top channel id. Key 0 is also where getChannelSid lands when no channel info is
     * available.
     */
    private var cache = HotWordCacheImpl()

    companion object {
        const val TAG = "HotWordManager"
        // Shared instance, so callers using it see one cache.
        val instance = HotWordManager()
    }

    /**
     * Does no network work, and an empty result means neither the channel nor key 0 has a valid
     * entry.
     */
    fun fetchHotWordData(): List<Label> {
        val labelList = ArrayList<Label>()

        // fetch hotword
        val entry = fetchHotWord(getChannelSid())

        // 设置Label颜色
        val textColor = try {
            // A missing app context gives null here, and labels then keep their default text
            // color.
            BasicConfig.getInstance().appContext?.resources?.getColor(R.color.lbb_common_color_1D1D1D)
        } catch (e: Throwable) {
            MLog.error("fetchHotWordData", "parser color error")
            // Used only when the resource lookup throws.
            Color.parseColor("#1D1D1D")
        }

        for (word in entry.words) {
            val label = Label(word).apply {
                // Every label carries the class id of the entry it came from.
                this.classId = entry.classId
                textColor?.let { this.tagTextColor = it }
                this.layoutBgRes = R.drawable.hot_words_label_bg
            }
            labelList.add(label)
        }


        return labelList
    }


    /**
     * 获取热词
     *
     * @param sid 频道id
     *
     * @return entry, 返回空代表无效
     */
    private fun fetchHotWord(sid: Long): Entry {
        // get returns a new empty Entry for a missing key, so the fallback is taken whenever the
        // channel has no stored words.
        var entry: Entry? = cache.get(sid)
        // 如果判断为无效,则使用合集的位置缓存
        if (entry == null || !entry.valid()) {
            MLog.info(TAG, "cache for $sid is invalid, get cache for 0")
            // Key 0 holds whatever was stored while no channel id was known, since getChannelSid
            // maps that case to 0.
            entry = cache.get(0)
        }

        return if (entry != null && entry.valid()) {
            MLog.info(TAG, "fetch hotWord from cache: $sid")
            entry
        } else {
            MLog.info(TAG, "cache invalid， return empty: $sid")
            // Returns a fresh empty Entry instead of null, so callers can iterate words without
            // checks.
            Entry()
        }
    }


    /**
     * 请求网络
     */
    fun request() {
        // The sid is captured before the async call, so the response is cached under the channel
        // that was current at request time.
        val sid = getChannelSid()
        MLog.info(TAG, "request hotWord for $sid")

        if (!isAllowRequest()) {
            return
        }
        MLog.info(TAG, "request...")

        val params = generateParam()

        val headers = CronetMain.buildCronetHeader("live_channel")

        // The success callback stores first and then rereads through fetchHotWord. A response that
        // fails to parse or is empty therefore still posts whatever the cache holds, possibly key
        // 0's words or nothing.
        RequestManager.instance().submitStringQueryRequest(LinkUriProvider.CHAT_FAST_SPEECH, params, headers, ResponseListener {
            parseJson(sid, it)

            // Listeners always get a one-element list.
            val list = ArrayList<ChatFastSpeech>()
            val speech = ChatFastSpeech()

            val entry = fetchHotWord(sid)

            speech.words = ArrayList<String>().apply { this.addAll(entry.words) }
            speech.classId = entry.classId
            list.add(speech)
            RxBus.getDefault().post(IChatEmotionClient_onGetSpeechList_EventArgs(list))
        }, ResponseErrorListener {
            // Failures are only logged, and the cache is left as it is.
            handleError(it)
        }, false)
    }

    /**
     * 清除无效的缓存
     */
    fun clear() {
        // Removes only entries with no words.
        cache.clear()
    }

    /**
     * 解析并保存
     */
    private fun parseJson(sid: Long, result: String) {
        MLog.info(TAG, "request success, result: $result")

        try {
            // Parsing errors are caught below and only logged, leaving the cache untouched.
            val res = JsonParser().parse(result).asJsonObject
            val data = res?.get("data")?.asJsonObject
            val words = data?.getAsJsonArray("words")

            val entry = Entry()
            val word = Gson().fromJson<List<String>>(words, object : TypeToken<List<String>>() {}.type)
            entry.words = word
            entry.cacheMilliSecond = System.currentTimeMillis()
            // A missing id gives class id 0. For example, {"data":{"words":["hi"]}} stores [hi]
            // with classId 0.
            entry.classId = if (data != null && data.has("id")) data.get("id").asInt else 0

            // An empty word list is not stored, so an older entry for the same sid survives.
            if (entry.valid()) {
                cache.put(sid, entry)
            }
        } catch (e: Throwable) {
            MLog.error(TAG, "parse hotWord error: $e")
        }
    }

    /**
     * 错误处理
     */
    private fun handleError(error: RequestError) {
        MLog.error(TAG, "request fail, message: ${error.message}")
    }

    /**
     * 生成请求参数
     */
    private fun generateParam(): RequestParam {
        val params = CommonParamUtil.fillCommonParam().apply {
            cacheController = DefaultCacheController()
        }

        val channelInfo = ChannelApi.Factory.get()?.currentChannelInfo
        // With no channel info, these become the text "null", because toString is called on a null
        // Long.
        params.put("sid", channelInfo?.topSid.toString())
        params.put("ssid", channelInfo?.subSid.toString())
        params.put("aid", ChannelApi.Factory.get()?.currentTopMicId.toString())
        params.put("tpl", ChannelApi.Factory.get()?.templateId)

        MLog.info(TAG, " params: $params")
        return params
    }

    /**
     * 判断是否允许请求
     *
     * @return true 允许
     */
    private fun isAllowRequest(): Boolean {
        // 登录用户正在手机开播时不请求
        if (CoreFactory.getCore(IMobileLiveCore::class.java).isLoginUserMobileLive) {
            // No request is sent while the logged-in user is live from the phone, and unlike the
            // network case this is not logged.
            return false
        }
        // network invalid
        if (!NetworkUtils.isNetworkAvailable(BasicConfig.getInstance().appContext)) {
            MLog.debug(TAG, "network unavailable, not request")
            return false
        }

        return true
    }

    private fun getChannelSid(): Long {
        // Yields 0 when the channel API or its channel info is missing.
        return ChannelApi.Factory.get()?.currentChannelInfo?.topSid ?: 0
    }
}
