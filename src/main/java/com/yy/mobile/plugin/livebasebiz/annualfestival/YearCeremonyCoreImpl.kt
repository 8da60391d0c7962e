/*
 * Keeps the year ceremony config for each top channel id and broadcasts it on RxBus. Config
 * arrives on two paths. Replies routed by ProtosMapper land in onProtocolSuccess, and
 * sendYearCeremonyConfigReq sends its own request and handles the reply on the main thread. On
 * success, both paths store the config in the in-memory map and post it; on failure, both post an
 * all-zero event. Only the request path also saves the config as JSON in CommonPref, which
 * getCurrentYearCeremonyConfig reads when the map has no entry.
 */
package com.yy.mobile.plugin.livebasebiz.annualfestival

import android.text.TextUtils

import com.google.gson.Gson
import com.yy.android.sniper.annotation.sneak.DartsRegister
import com.yy.mobile.RxBus
import com.yy.mobile.plugin.livebasebiz.annualfestival.YearCeremonyProtocol.MsgMaxType
import com.yy.mobile.plugin.livebasebiz.annualfestival.YearCeremonyProtocol.MsgMinType
import com.yy.mobile.plugin.livebasebiz.annualfestival.YearCeremonyProtocol.PYearCeremonyConfigReq
import com.yy.mobile.plugin.livebasebiz.annualfestival.YearCeremonyProtocol.PYearCeremonyConfigRsp
import com.yy.mobile.util.log.MLog
import com.yy.mobile.util.pref.CommonPref
import com.garvato.core.AbstractBaseCore
import com.garvato.core.annualfestival.IYearCeremonyCore
import com.garvato.core.annualfestival.YearCeremonyConfigEvent
import com.garvato.core.ent.ProtosMapper
import com.garvato.core.ent.event.IEntClient_onReceive_EventArgs

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

import java.util.HashMap

@DartsRegister(dependent = IYearCeremonyCore::class)
class YearCeremonyCoreImpl : AbstractBaseCore(), IYearCeremonyCore{
    /**
     * Holds the subscription of the latest request, and each new call overwrites it. Both result
     * callbacks dispose it once they have handled the reply.
     */
    private var configDispose: Disposable? = null
    /**
     * Keyed by topCid widened to Long, so a later config for the same channel replaces the earlier
     * one. The map lives only in memory.
     */
    private var yearCeremonyMap:HashMap<Long,YearCeremonyConfigEvent> = HashMap()
    /**
     * Prefix for CommonPref keys. The full key adds an underscore and the topCid, so topCid 1234
     * gives YEAR_CEREMONY_CONFIG_1234.
     */
    private val YEAR_CEREMONY_CONFIG = "YEAR_CEREMONY_CONFIG"
    private val gson = Gson()

    /**
     * Construction binds events, registers the protocol classes, then maps the year ceremony max
     * type to this core. Pushed replies can reach onProtocolSuccess only after this object exists.
     */
    init {
        onEventBind()
        YearCeremonyProtocol.registerProtocols()
        ProtosMapper.registerAbstractCore(MsgMaxType.MSG_MAX_YEAR_CEREMONY.toLong(), this)
    }

    override fun onProtocolSuccess(busEventArgs: IEntClient_onReceive_EventArgs) {
        val protocol = busEventArgs.protocol
        MLog.info(TAG, protocol.toString())
        // Every received protocol is logged, but only a config response with this max and min type
        // is handled; anything else is ignored.
        if (protocol.maxType == MsgMaxType.MSG_MAX_YEAR_CEREMONY && protocol.minType == MsgMinType.YEAR_CEREMONY_CONFIG_RSP) {
            val rsp = protocol as PYearCeremonyConfigRsp
            // A result of 0 means success. Any other value posts an event whose fields are all
            // zero or null, and listeners get that instead of a config.
            if (rsp.result.toInt() == 0) {
                // Both branches store a new event for the topCid and read it back, so an existing
                // entry is always replaced.
                val configEvent= if (!yearCeremonyMap.containsKey(rsp.topCid.toLong())) {
                    yearCeremonyMap.put(rsp.topCid.toLong(),YearCeremonyConfigEvent(rsp.result.toInt(),rsp.topCid.toLong(),rsp.subCid.toLong(),rsp.templateElems,rsp.extendInfo))
                    yearCeremonyMap.get(rsp.topCid.toLong())
                } else {
                    yearCeremonyMap.put(rsp.topCid.toLong(),YearCeremonyConfigEvent(rsp.result.toInt(),rsp.topCid.toLong(),rsp.subCid.toLong(),rsp.templateElems,rsp.extendInfo))
                    yearCeremonyMap.get(rsp.topCid.toLong())
                }
                // Unlike the request path, this path writes nothing to CommonPref, so a pushed
                // config is lost when the process ends.
                RxBus.getDefault().post(configEvent)
            } else {
                MLog.info(TAG, rsp.toString())
                RxBus.getDefault().post(YearCeremonyConfigEvent(0,0,0,null,null))
            }
        }
    }

    override fun sendYearCeremonyConfigReq() {
        val req = PYearCeremonyConfigReq()
        // The reply is observed on the main thread, so the map update, the pref write and the post
        // all happen there.
        configDispose = sendEntRequest(PYearCeremonyConfigRsp::class.java, req)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer {
                    if(it.result.toInt() == 0){
                        val configEvent = if (yearCeremonyMap.containsKey(it.topCid.toLong())) {
                            yearCeremonyMap.put(it.topCid.toLong(), YearCeremonyConfigEvent(it.result.toInt(), it.topCid.toLong(), it.subCid.toLong(), it.templateElems, it.extendInfo))
                            yearCeremonyMap.get(it.topCid.toLong())
                        } else {
                            yearCeremonyMap.put(it.topCid.toLong(), YearCeremonyConfigEvent(it.result.toInt(), it.topCid.toLong(), it.subCid.toLong(), it.templateElems, it.extendInfo))
                            yearCeremonyMap.get(it.topCid.toLong())
                        }
                        // Saves the stored event as JSON under the key for this topCid, so
                        // getCurrentYearCeremonyConfig can recover it when the map lacks that id.
                        CommonPref.instance().putString(YEAR_CEREMONY_CONFIG +"_"+ it.topCid.toLong(), gson.toJson(yearCeremonyMap.get(it.topCid.toLong())))
                        RxBus.getDefault().post(configEvent)
                        MLog.info(TAG, "PYearCeremonyConfigResp post config " + it)
                    }
                    else{
                        RxBus.getDefault().post(YearCeremonyConfigEvent(0,0,0,null,null))
                        MLog.warn(TAG, "result is " + it.result)
                    }
                    // Disposes the subscription after the first reply, so each call handles a
                    // single result.
                    configDispose?.dispose()
                }, Consumer {
                    MLog.error(TAG, it.toString())
                    RxBus.getDefault().post(YearCeremonyConfigEvent(0,0,0,null,null))
                    configDispose?.dispose()
                })
    }

    /**
     * Looks in memory first, then in CommonPref, and returns null when neither has the topCid. A
     * hit from the cached JSON is parsed but not put back into the map, so each later call parses
     * it again.
     */
    fun getCurrentYearCeremonyConfig(topCid:Long): YearCeremonyConfigEvent? {
        val configEvent: YearCeremonyConfigEvent? = if (yearCeremonyMap.get(topCid) != null) {
            yearCeremonyMap.get(topCid)
        } else {

            // The empty default marks a missing key, which leads to the null result below.
            val json = CommonPref.instance().getString(YEAR_CEREMONY_CONFIG +"_"+ topCid, "")
            MLog.info(TAG, "getCurrentYearCeremonyConfig getCache json = $json")
            if (!TextUtils.isEmpty(json)) {
                gson.fromJson(json, YearCeremonyConfigEvent::class.java)
            } else {
                null
            }
        }
        return configEvent
    }

    companion object{
        private const val TAG = "YearCeremonyCoreImpl"
    }
}
