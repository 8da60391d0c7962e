/*
 * Requests noble-seat and top-mall lists from the server and turns the replies into plugin bus
 * events. The constructor binds events, registers the protocol classes and registers this core
 * with ProtosMapper under the MOBENT_MAX type, so replies reach onProtocolSuccess. Seat-list
 * replies are handled on the main thread. If the mall is marked initialised, they are posted at
 * once. Otherwise they are appended to nobleList and a load flag is raised, which a caller reads
 * with needLoadNobleListData, drains through getMobileNobleInfos and resets with the clear and set
 * methods. Top-mall and removal replies are posted straight away.
 */
package com.yy.mobile.plugin.livebasebiz.nobleseat;

import com.yy.android.sniper.annotation.sneak.DartsRegister;
import com.yy.mobile.livebizwrapper.events.INobleSeatClient_onNobleSeatInfoRemoveRsp_EventArgs;
import com.yy.mobile.livebizwrapper.events.INobleSeatClient_onNobleSeatInfoRsp_EventArgs;
import com.yy.mobile.livebizwrapper.events.INobleSeatClient_onNobleTopMallRsp_EventArgs;
import com.yy.mobile.livebizwrapper.nobleseat.core.INobleSeatCore;
import com.yy.mobile.livebizwrapper.nobleseat.core.NobleSeatProtocol;
import com.yy.mobile.livebizwrapper.nobleseat.core.NobleSeatProtocol.MobileNobleInfo;
import com.yy.mobile.livebizwrapper.nobleseat.core.NobleSeatProtocol.MsgMinType;
import com.yy.mobile.livebizwrapper.nobleseat.core.NobleSeatProtocol.PMobileNobelVipStandRemove;
import com.yy.mobile.livebizwrapper.nobleseat.core.NobleSeatProtocol.PMobileNobelVipStandReq;
import com.yy.mobile.livebizwrapper.nobleseat.core.NobleSeatProtocol.PMobileNobelVipStandRsp;
import com.yy.mobile.livebizwrapper.nobleseat.core.NobleSeatProtocol.PMobileNobleTopMallReq;
import com.yy.mobile.livebizwrapper.nobleseat.core.NobleSeatProtocol.PMobileNobleTopMallRsp;
import com.yy.mobile.plugin.livebasebiz.PluginBus;
import com.yy.mobile.util.taskexecutor.YYTaskExecutor;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.AbstractBaseCore;
import com.garvato.core.ent.ProtosMapper;
import com.garvato.core.ent.event.IEntClient_onReceive_EventArgs;
import com.garvato.core.ent.protos.IEntProtocol;

import java.util.Vector;

@DartsRegister(dependent = INobleSeatCore.class)
public class NobleSeatCoreImpl extends AbstractBaseCore implements INobleSeatCore {

  /**
   * Buffers seat-list entries that arrive while mNobleMallIsInit is false; entries from successive
   * replies pile up here until clearMobileNobleInfos is called.
   */
  private Vector<MobileNobleInfo> nobleList = new Vector<MobileNobleInfo>();
  /**
   * Chooses whether a seat-list reply is posted as an event or buffered in nobleList.
   */
  private boolean mNobleMallIsInit = false;
  private boolean isNeedLoadNobleListData = false;

  public NobleSeatCoreImpl() {
    onEventBind();
    NobleSeatProtocol.registerProtocols();
    ProtosMapper.registerAbstractCore(NobleSeatProtocol.MsgMaxType.MOBENT_MAX.longValue(), this);
  }

  @Override
  public void onProtocolSuccess(IEntClient_onReceive_EventArgs busEventArgs) {
    IEntProtocol entProtocol = busEventArgs.getProtocol();
    // Replies are dispatched by min type; a min type matching none of the three branches is
    // ignored.
    if (entProtocol.getMinType().equals(MsgMinType.MIN_TYPE_NOBLE_SEAT_RSP)) {
      PMobileNobelVipStandRsp p = (PMobileNobelVipStandRsp) entProtocol;
      YYTaskExecutor.postToMainThread(new Runnable() {
        @Override public void run() {
          // The flag is read when the runnable runs, not when the reply arrived, so a
          // setNobleMallInit call made in between decides the branch.
          if (mNobleMallIsInit) {
            PluginBus.INSTANCE.get().post(new INobleSeatClient_onNobleSeatInfoRsp_EventArgs(p.nobleList));
          } else {
            isNeedLoadNobleListData = true;
            nobleList.addAll(p.nobleList);
          }
        }
      });
    } else if (entProtocol.getMinType().equals(MsgMinType.MIN_TYPE_NOBLE_TOP_MALL_RSP)) {
      PMobileNobleTopMallRsp p = (PMobileNobleTopMallRsp) entProtocol;
      // Unlike seat-list replies, this is posted on the receiving thread with no buffering,
      // whatever the init flag holds.
      PluginBus.INSTANCE.get().post(new INobleSeatClient_onNobleTopMallRsp_EventArgs(p.nobleList));
    } else if (entProtocol.getMinType().equals(MsgMinType.MIN_TYPE_MOBILE_NOBLE_SEAT_REMOVE)) {
      PMobileNobelVipStandRemove p = (PMobileNobelVipStandRemove) entProtocol;
      PluginBus.INSTANCE.get().post(new INobleSeatClient_onNobleSeatInfoRemoveRsp_EventArgs(p.nobleList));
    }
  }

  public void queryNobleSeatInfo(long uid) {
    PMobileNobelVipStandReq pMobileNobelVipStandReq = new PMobileNobelVipStandReq();
    // The long uid is packed into the protocol's unsigned 32-bit field.
    pMobileNobelVipStandReq.uid = Uint32.toUInt(uid);
    // Only the first page is requested: offset 0 with up to 20 entries.
    pMobileNobelVipStandReq.extend.put("offset", "0");
    pMobileNobelVipStandReq.extend.put("limit", "20");
    sendEntRequest(pMobileNobelVipStandReq);
  }

  public void queryNobleTopMall() {
    PMobileNobleTopMallReq pMobileNobleTopMallReq = new PMobileNobleTopMallReq();
    pMobileNobleTopMallReq.extend.put("offset", "0");
    // The top-mall request asks for the first page of up to 39 entries.
    pMobileNobleTopMallReq.extend.put("limit", "39");
    sendEntRequest(pMobileNobleTopMallReq);
  }

  public Vector<MobileNobleInfo> getMobileNobleInfos() {
    // Returns the live buffer rather than a snapshot, so the caller sees later appends and clears.
    return nobleList;
  }

  public void clearMobileNobleInfos() {
    nobleList.clear();
  }

  public void setNobleMallInit(boolean isInit) {
    mNobleMallIsInit = isInit;
  }

  public boolean getNobleInit(){
    return mNobleMallIsInit;
  }

  public boolean needLoadNobleListData() {
    return isNeedLoadNobleListData;
  }

  public void setLoadNobleListDataState(boolean state) {
    this.isNeedLoadNobleListData = state;
  }
}
