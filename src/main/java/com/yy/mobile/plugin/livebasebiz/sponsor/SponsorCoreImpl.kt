/*
 * Connects the sponsor feature to the ent protocol channel. Creating the core registers the
 * sponsor protocols and maps their max type to this instance, so matching pushes arrive in
 * onProtocolSuccess. Each request method fills a SponsorProtocol request, sends it through
 * sendAsFlowable with the expected response class, and maps the reply into a sponsor bean. Pushed
 * unicasts go the other way: they are copied into a bean and posted on RxBus.
 */
package com.yy.mobile.plugin.livebasebiz.sponsor

import com.yy.android.sniper.annotation.sneak.DartsRegister
import com.yy.mobile.RxBus
import com.yy.mobile.util.log.MLog
import com.yy.mobile.yyprotocol.core.Uint32
import com.garvato.core.AbstractBaseCore
import com.garvato.core.CoreFactory
import com.garvato.core.ent.ProtosMapper
import com.garvato.core.ent.event.IEntClient_onReceive_EventArgs
import com.garvato.core.sponsor.ISponsorCore
import com.garvato.core.sponsor.bean.AddSponsorRsp
import com.garvato.core.sponsor.bean.CancelSponsorRsp
import com.garvato.core.sponsor.bean.QuerySponsorInfoRsp
import com.garvato.core.sponsor.bean.SetSponsorAutoPlayRsp
import com.garvato.core.sponsor.bean.SetSponsorInfoReq
import com.garvato.core.sponsor.bean.SetSponsorInfoRsp
import com.garvato.core.sponsor.bean.SponsorInfoUnicast
import com.garvato.event.sponsor.AddSponsorNoticeEvent

import io.reactivex.Flowable

import java.util.HashMap

@DartsRegister(dependent = ISponsorCore::class)
class SponsorCoreImpl : AbstractBaseCore(), ISponsorCore {
    /**
     * Protocols are registered before this core is mapped to the gold master max type, so pushes
     * of that type can be routed to onProtocolSuccess.
     */
    init {
        SponsorProtocol.registerProtocols()
        ProtosMapper.registerAbstractCore(SponsorProtocol.MsgMaxType.MSG_MAX_TYPE_GOLD_MASTER.longValue(), this)
    }

    /**
     * Not an override, so callers need the concrete class rather than ISponsorCore; the uid is
     * wrapped in Uint32 and the request is tagged with clientType android.
     */
    fun addSponsorReq(uid: Long): Flowable<AddSponsorRsp> {
        val req = SponsorProtocol.AddSponsorReq().also {
            it.uid = Uint32(uid)
            it.extendInfo = HashMap<String, String>().apply {
                put("clientType", "android")
            }
        }
        // Only the result code and extendInfo of the reply reach the caller.
        return CoreFactory.getEntCore().sendAsFlowable(SponsorProtocol.AddSponsorRsp::class.java, req).map {
            AddSponsorRsp(it.result.toInt(), it.extendInfo)
        }
    }

    override fun querySponsorInfoReq(): Flowable<QuerySponsorInfoRsp> {
        val req = SponsorProtocol.QuerySponsorInfoReq().also {
            it.extendInfo = HashMap<String, String>().apply {
                put("clientType", "android")
            }
        }
        return CoreFactory.getEntCore().sendAsFlowable(SponsorProtocol.QuerySponsorInfoRsp::class.java, req).map {
            // Besides result and extendInfo, each sponsor field of the reply is copied onto the
            // bean; Uint32 fields become Int and strings pass through unchanged.
            QuerySponsorInfoRsp(it.result.toInt(), it.extendInfo).also { sponsorInfoUnicast ->
                sponsorInfoUnicast.apply {
                    topCid = it.topCid.toInt()
                    subCid = it.subCid.toInt()
                    aUid = it.aUid.toInt()
                    fieldType = it.fieldType.toInt()
                    investorId = it.investorId.toInt()
                    investorName = it.investorName
                    seatType = it.seatType.toInt()
                    num = it.num.toInt()
                    showNum = it.showNum.toInt()
                    status = it.status.toInt()
                    autoOpen = it.autoOpen.toInt()
                    giftId = it.giftId.toInt()
                    giftUrl = it.giftUrl
                    giftName = it.giftName
                    investorTitle = it.investorTitle
                }
            }
        }
    }

    /**
     * Copies the caller's bean field by field into the protocol request; unlike the other
     * requests, no new extendInfo map is created here.
     */
    override fun setSponsorInfoReq(req: SetSponsorInfoReq): Flowable<SetSponsorInfoRsp> {
        val reqProtocol = SponsorProtocol.SetSponsorInfoReq().also {setSponsorInfoReq ->
            setSponsorInfoReq.apply {
                fieldType = req.fieldType
                investorId = req.investorId
                seatType = req.seatType
                num = req.num
                showNum = req.showNum
                status = req.status
                autoOpen = req.autoOpen
                giftId = req.giftId
                extendInfo = req.extendInfo
                // clientType is added only when the caller supplied an extendInfo map; with null
                // the request goes out without any extendInfo.
                if (extendInfo != null) {
                    setSponsorInfoReq.extendInfo?.put("clientType", "android")
                }
            }
        }
        return CoreFactory.getEntCore().sendAsFlowable(SponsorProtocol.SetSponsorInfoRsp::class.java, reqProtocol).map {
            SetSponsorInfoRsp(it.result.toInt(), it.extendInfo)
        }
    }

    /**
     * Sends an empty request with no extendInfo and no clientType tag.
     */
    override fun cancelSponsorPlay(): Flowable<CancelSponsorRsp> {
        val req = SponsorProtocol.CancelSponsorReq()
        return CoreFactory.getEntCore().sendAsFlowable(SponsorProtocol.CancelSponsorRsp::class.java, req).map {
            CancelSponsorRsp(it.result.toInt(), it.extendInfo)
        }
    }

    override fun setAutoPlayReq(autoPlay: Boolean): Flowable<SetSponsorAutoPlayRsp> {
        val req =  SponsorProtocol.SetSponsorAutoPlayReq().also {
            // The boolean is encoded as 1 for true and 0 for false.
            it.autoStatus = Uint32(if (autoPlay) 1 else 0)
            it.extendInfo = HashMap<String, String>().apply {
                put("clientType", "android")
            }
        }
        return CoreFactory.getEntCore().sendAsFlowable(SponsorProtocol.SetSponsorAutoPlayRsp::class.java, req).map {
            SetSponsorAutoPlayRsp(it.result.toInt(), it.extendInfo)
        }
    }

    /**
     * A null event leaves entProtocol null, so the type check fails and nothing is posted, though
     * the log line still runs.
     */
    override fun onProtocolSuccess(busEventArgs: IEntClient_onReceive_EventArgs?) {
        val entProtocol = busEventArgs?.protocol
        MLog.info(TAG, entProtocol.toString())
        if (entProtocol?.maxType == SponsorProtocol.MsgMaxType.MSG_MAX_TYPE_GOLD_MASTER
            && entProtocol?.minType == SponsorProtocol.MsgMinType.ON_GOLD_MASTER_UNICAST) {
            // The cast relies on this max and min type pair identifying a SponsorInfoUnicast
            // message.
            val bc = entProtocol as SponsorProtocol.SponsorInfoUnicast
            val unicast = SponsorInfoUnicast().apply {
                topCid = bc.topCid.toInt()
                subCid = bc.subCid.toInt()
                aLogo = bc.aLogo
                aNick = bc.aNick
                uid = bc.uid.toInt()
                logo = bc.logo
                nick = bc.nick
                investorId = bc.investorId.toInt()
                investorName = bc.investorName
                svgaUrl = bc.svgaUrl
                pcSvgaUrl = bc.pcSvgaUrl
                extendInfo = bc.extendInfo
            }
            // Subscribers to AddSponsorNoticeEvent receive the copied bean.
            RxBus.getDefault().post(AddSponsorNoticeEvent(unicast))
        }
    }

    companion object {
        private const val TAG = "SponsorCoreImpl"
    }
}
