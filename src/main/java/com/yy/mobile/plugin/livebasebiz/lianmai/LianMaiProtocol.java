/*
 * Defines the client-side wire messages for co-hosting ("lianmai"): checking, applying for and
 * cancelling a co-host slot, the apply list, the personal co-host switch and the anchor
 * authorization query. Each message is an EntProtocolAdapter subclass constructed with a fixed
 * pair of MsgMaxType and MsgMinType values, and that pair names the message. Outgoing classes
 * write their fields into the caller's ByteString through Pack in toString(ByteString). Incoming
 * classes read fields back through Unpack in unString(ByteString). Each side's order must match
 * the other's byte for byte. registerProtocols adds most of these classes to the protocol mapper;
 * PLianMaiReq and PLianMaiRes are not in its list.
 */
package com.yy.mobile.plugin.livebasebiz.lianmai;

import com.yy.mobile.yyprotocol.core.ByteString;
import com.yy.mobile.yyprotocol.core.MarshalContainer;
import com.yy.mobile.yyprotocol.core.Pack;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.yy.mobile.yyprotocol.core.UnmarshalContainer;
import com.yy.mobile.yyprotocol.core.Unpack;
import com.garvato.core.MobileServers;
import com.garvato.core.ent.protos.EntProtocolAdapter;
import com.garvato.core.ent.v2.ProtosMapperV2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 客户端连麦相关的协议
 */
public class LianMaiProtocol {

    /**
     * Adds the listed request, response and notify classes to the ProtosMapperV2 instance for
     * MobileServers.sMobileSrv in one add call. A new message class stays out of that mapper
     * unless it is listed here as well.
     */
    public  static void registerProtocols() {
        ProtosMapperV2.getInstanceByServiceApp(MobileServers.sMobileSrv)
                .add(
                        LianMaiProtocol.PCheckLianMaiReq.class,
                        LianMaiProtocol.PCheckLianMaiRes.class,

                        LianMaiProtocol.PGetMySwitchReq.class,
                        LianMaiProtocol.PGetMySwitchRsp.class,
                        LianMaiProtocol.PSetMySwitchReq.class,
                        LianMaiProtocol.PSetMySwitchRsp.class,
                        LianMaiProtocol.PGetApplyListReq.class,
                        LianMaiProtocol.PGetApplyListRsp.class,
                        LianMaiProtocol.PDeleteApplyReq.class,
                        LianMaiProtocol.PNotifyApplyListInfo.class,
                        LianMaiProtocol.PApplyLianMaiReq.class,
                        LianMaiProtocol.PApplyLianMaiRsp.class,
                        LianMaiProtocol.PCancelMyApplyReq.class,

                        LianMaiProtocol.PQueryLianmaiAuthExReq.class,
                        LianMaiProtocol.PQueryLianmaiAuthExResp.class
                );
    }

    /**
     * Top-level type values. Every message passes one of these to the EntProtocolAdapter
     * constructor together with a MsgMinType value. Apply-list and switch messages use
     * LIANMAI_APPLY_MAX; the co-host, check and authorization messages use MOBILE_LIVE_MAX.
     */
    public static final class MsgMaxType{
        public final static Uint32 MOBILE_LIVE_MAX = new Uint32(9000);
        public final static Uint32 LIANMAI_APPLY_MAX = new Uint32(9527);
    }


    /**
     * Minor type values are unique only within one max type. The apply group restarts at 1 under
     * LIANMAI_APPLY_MAX, so for example 1 means an apply request only when paired with that max
     * type.
     */
    public static class MsgMinType
    {
        /** 下面是连麦相关的消息 */
        public final static Uint32 LIANMAI_REQ = new Uint32(62);
        public final static Uint32 LIANMAI_RES = new Uint32(63);
        /**
         * Requests and their replies take consecutive values, request first, as with 64 for the
         * check request and 65 for its reply.
         */
        public final static Uint32 CHECK_LIANMAI_REQ = new Uint32(64);
        public final static Uint32 CHECK_LIANMAI_RES = new Uint32(65);

        /**
         * PQueryLianmaiAuthExReq and PQueryLianmaiAuthExResp are built with 300 and 301 under
         * MOBILE_LIVE_MAX.
         */
        public final static Uint32 ANCHOR_LIANMAI_AUTH_REQ = new Uint32(300);
        public final static Uint32 ANCHOR_LIANMAI_AUTH_RESP = new Uint32(301);
        public final static Uint32 ANCHOR_LIANMAI_VIEWER_AUTH_REQ = new Uint32(302);
        public final static Uint32 ANCHOR_LIANMAI_VIEWER_AUTH_RESP = new Uint32(303);

        /**
         * Every constructor in this file that uses one of the apply-group values below pairs it
         * with LIANMAI_APPLY_MAX.
         */
        public final static Uint32 LIANMAI_APPLY_APPLY_QEQ = new Uint32(1);
        public final static Uint32 LIANMAI_APPLY_APPLY_RES = new Uint32(2);
        public final static Uint32 LIANMAI_APPLY_LIST_REQ = new Uint32(3);
        public final static Uint32 LIANMAI_APPLY_LIST_RES = new Uint32(4);
        public final static Uint32 LIANMAI_APPLY_QUERY_SWITCH_REQ = new Uint32(5);
        public final static Uint32 LIANMAI_APPLY_QUERY_SWITCH_RES = new Uint32(6);
        public final static Uint32 LIANMAI_APPLY_NOTIFY = new Uint32(7);
        public final static Uint32 LIANMAI_APPLY_DELETE_REQ = new Uint32(9);
        public static final Uint32 LIANMAI_APPLY_CANCEL_REQ = new Uint32(11);
        public static final Uint32 LIANMAI_APPLY_SET_SWITCH_REQ = new Uint32(13);
        public static final Uint32 LIANMAI_APPLY_SET_SWITCH_RES = new Uint32(14);
        public static final Uint32 LIANMAI_NOTIFY_LINK_SWITCH = new Uint32(15);      // 原来的连麦，老连麦才会用到的通知
    }

    /**
     * 视频连麦比赛类型
     */
    public static class Type
    {
        public static final int TYPE_REQUEST = 0;    // 申请
        public static final int TYPE_RESPOND = 1;    // 答复

    }

    /**
     * 请求结果
     */
    public static class Result
    {
        /**
         * OK is 0, the same as the default of every result field. An object whose unString never
         * ran therefore reads as success.
         */
        public final static int OK = 0;    		// 成功
        public final static int FAIL = 1; 		// 失败

    }


    /**
     * 连麦开关
     */
    public static class Switch {
        /**
         * Matches the 1-open / 0-closed encoding noted on PGetMySwitchRsp.switcher. CLOSE equals
         * the 0 default of every switcher field, so a PSetMySwitchReq sent without setting
         * switcher carries 0.
         */
        public static final int CLOSE = 0;
        public static final int OPEN = 1;
    }

    // 连麦开关 Start
    public static class PLianMaiReq extends EntProtocolAdapter
    {

        /**
         * Every field has a non-null default, so toString(ByteString) can run on a freshly built
         * object; unset numbers are packed as 0.
         */
        public Uint32 uid		    			= new Uint32(0);
        public Uint32 type		    			= new Uint32(0);
        public Uint32 respond		    		= new Uint32(0);
        public Uint32 inviter		    		= new Uint32(0);
        public Uint32 invitee		    		= new Uint32(0);
        public Uint32 topcid		    		= new Uint32(0);
        public Uint32 subcid	      		= new Uint32(0);
        public Uint32 inviterTerminal			= new Uint32(0);	// 发起申请方的终端标识
        public Uint32 inviteeTerminal			= new Uint32(0);	// 目标的终端标识
        public Uint32 inviterAppid			= new Uint32(0);	// 发起申请方的appid
        public Uint32 inviteeAppid			= new Uint32(0);	// 目标的appid

        public String appdata         = "";   // 透传数据
        public Map<String, String>	extendInfo		= new HashMap<String, String>();


        /**
         * Binds this message to MOBILE_LIVE_MAX with LIANMAI_REQ (62). Its reply type LIANMAI_RES
         * (63) is the one PLianMaiRes uses.
         */
        public PLianMaiReq()
        {
            super(MsgMaxType.MOBILE_LIVE_MAX,MsgMinType.LIANMAI_REQ);
        }

        @Override
        public void toString(ByteString ssTemp){

            // Fields are pushed in a fixed order that the receiver reads back in the same order.
            // Inserting, dropping or reordering a push shifts every later field. The fields are
            // named topcid and subcid here, but toString() labels them tcid and scid; only their
            // position matters on the wire.
            Pack pak = new Pack();

            pak.push(uid);
            pak.push(type);
            pak.push(respond);

            pak.push(inviter);
            pak.push(invitee);
            pak.push(topcid);
            pak.push(subcid);
            pak.push(inviterTerminal);
            pak.push(inviteeTerminal);
            pak.push(inviterAppid);
            pak.push(inviteeAppid);
            // appdata follows all numeric fields and comes before the map. PLianMaiRes reads its
            // appdata in the same relative place.
            pak.push(appdata);
            // The string map is always written last, even when it is empty, so the payload ends
            // with it.
            MarshalContainer.marshalMapStringString(pak, this.extendInfo);

            // The method returns nothing. Its output is the packed bytes set into the caller's
            // ssTemp.
            ssTemp.setBytes(pak.toBytes());
        }

        /**
         * Debug text only; it does not affect the wire format.
         */
        @Override
        public String toString()
        {
            return "PLianMaiReq { "
                    + ", uid = " + uid
                    + ", type = " + type
                    + ", respond = " + respond
                    + ", inviter = " + inviter
                    + ", invitee = " + invitee
                    + ", tcid = " + topcid
                    + ", scid = " + subcid
                    + ", inviterTerminal = " + inviterTerminal
                    + ", inviteeTerminal = " + inviteeTerminal
                    + ", inviterAppid = " + inviterAppid
                    + ", inviteeAppid = " + inviteeAppid
                    + ", appdata = " + appdata
                    + ", extendInfo = " + extendInfo + " }";
        }

    }

    public static class PLianMaiRes extends EntProtocolAdapter
    {
        /**
         * Values for noticeByServer. Per that field's comment, 1 marks a flow prompt that came
         * from the server and 0 marks one that did not.
         */
        public final static int NOTICEBYSERVER_TRUE = 1;
        public final static int NOTICEBYSERVER_FALSE = 0;

        public Uint32 result		    			= new Uint32(0);
        public Uint32 uid		    			= new Uint32(0);
        public Uint32 type		    			= new Uint32(0);
        public Uint32 respond		    		= new Uint32(0);
        public Uint32 inviter		    		= new Uint32(0);
        public Uint32 invitee		    		= new Uint32(0);
        public Uint32 tcid		    		= new Uint32(0);
        public Uint32 scid	      		= new Uint32(0);
        public Uint32 inviterTerminal			= new Uint32(0);	// 发起申请方的终端标识
        public Uint32 inviteeTerminal			= new Uint32(0);	// 目标的终端标识
        public Uint32 inviterAppid			= new Uint32(0);	// 发起申请方的appid
        public Uint32 inviteeAppid			= new Uint32(0);	// 目标的appid
        public Uint32 noticeByServer			= new Uint32(0);	//是否是从服务器来的流程提示

        public String appdata         = "";   // 透传数据
        public Map<String, String>	extendInfo		= new HashMap<String, String>();

        public PLianMaiRes()
        {
            super(MsgMaxType.MOBILE_LIVE_MAX,MsgMinType.LIANMAI_RES);
        }

        @Override
        public void unString(ByteString ssTemp)
        {

            // Reads in the exact order the sender wrote. result comes first, and noticeByServer
            // sits between inviteeAppid and appdata. So this layout is not simply PLianMaiReq's
            // with a result prepended. Each pop assigns a new Uint32 in place of the default.
            Unpack unpack = new Unpack(ssTemp.getBytes());
            this.result = unpack.popUint32();
            this.uid = unpack.popUint32();
            this.type = unpack.popUint32();
            this.respond = unpack.popUint32();
            this.inviter = unpack.popUint32();
            this.invitee = unpack.popUint32();
            this.tcid = unpack.popUint32();
            this.scid = unpack.popUint32();
            this.inviterTerminal = unpack.popUint32();
            this.inviteeTerminal = unpack.popUint32();
            this.inviterAppid = unpack.popUint32();
            this.inviteeAppid = unpack.popUint32();
            this.noticeByServer = unpack.popUint32();
            this.appdata = unpack.popString();
            // The map is filled into the existing extendInfo object rather than assigned, and it
            // is read last, after appdata.
            UnmarshalContainer.unmarshalMapStringString(unpack, this.extendInfo);
        }

        @Override
        public String toString()
        {
            return "PLianMaiRes { "
                    + "result = " + result
                    + ", uid = " + uid
                    + ", type = " + type
                    + ", respond = " + respond
                    + ", inviter = " + inviter
                    + ", invitee = " + invitee
                    + ", tcid = " + tcid
                    + ", scid = " + scid
                    + ", inviterTerminal = " + inviterTerminal
                    + ", inviteeTerminal = " + inviteeTerminal
                    + ", inviterAppid = " + inviterAppid
                    + ", inviteeAppid = " + inviteeAppid
                    + ", noticeByServer = " + noticeByServer
                    + ", appdata = " + appdata
                    + ", extendInfo = " + extendInfo + " }";
        }
    }

    /**
     * Check request. The payload is uid, tcid and scid followed by extendInfo.
     */
    public static class PCheckLianMaiReq extends EntProtocolAdapter
    {
        public Uint32 uid		    			= new Uint32(0);
        public Uint32 tcid		    	= new Uint32(0);
        public Uint32 scid	      	= new Uint32(0);

        public Map<String, String>	extendInfo		= new HashMap<String, String>();

        public PCheckLianMaiReq() {
            super(MsgMaxType.MOBILE_LIVE_MAX,MsgMinType.CHECK_LIANMAI_REQ);
        }

        @Override
        public void toString(ByteString ssTemp){

            Pack pak = new Pack();

            pak.push(uid);
            pak.push(tcid);
            pak.push(scid);

            MarshalContainer.marshalMapStringString(pak, this.extendInfo);

            ssTemp.setBytes(pak.toBytes());
        }

        @Override
        public String toString()
        {
            return "PCheckLianMaiReq { "
                    + ", uid = " + uid
                    + ", tcid = " + tcid
                    + ", scid = " + scid
                    + ", extendInfo = " + extendInfo + " }";
        }

    }

    /**
     * Reply to PCheckLianMaiReq. It carries the same three ids behind a leading result, then the
     * map.
     */
    public static class PCheckLianMaiRes extends EntProtocolAdapter
    {

        public Uint32 result		    			= new Uint32(0);
        public Uint32 uid		    			= new Uint32(0);
        public Uint32 tcid		    	= new Uint32(0);
        public Uint32 scid	      	= new Uint32(0);

        public Map<String, String>	extendInfo		= new HashMap<String, String>();

        public PCheckLianMaiRes() {
            super(MsgMaxType.MOBILE_LIVE_MAX,MsgMinType.CHECK_LIANMAI_RES);
        }

        @Override
        public void unString(ByteString ssTemp)
        {

            // The pop order mirrors PCheckLianMaiReq's push order, with result read first.
            Unpack unpack = new Unpack(ssTemp.getBytes());
            this.result = unpack.popUint32();
            this.uid = unpack.popUint32();
            this.tcid = unpack.popUint32();
            this.scid = unpack.popUint32();

            UnmarshalContainer.unmarshalMapStringString(unpack, this.extendInfo);
        }

        @Override
        public String toString()
        {
            return "PCheckLianMaiRes { "
                    + "result = " + result
                    + ", uid = " + uid
                    + ", tcid = " + tcid
                    + ", scid = " + scid
                    + ", extendInfo = " + extendInfo + " }";
        }
    }

    // 连麦开关 End

    // 连麦申请列表相关 Start

    // 申请连麦申请列表请求
    public static class PGetApplyListReq extends EntProtocolAdapter
    {
        public Uint32 uid = new Uint32(0);
        public Map<String, String> extendInfo = new HashMap<String, String>();

        /**
         * Apply-group message with minor 3. Its reply type, minor 4, is the one PGetApplyListRsp
         * uses.
         */
        public PGetApplyListReq()
        {
            super(MsgMaxType.LIANMAI_APPLY_MAX, MsgMinType.LIANMAI_APPLY_LIST_REQ);
        }

        @Override
        public void toString(ByteString ssTemp)
        {
            // Only extendInfo is written. uid stays on the object and appears in toString(), but
            // it is not part of the payload, so setting it does not change what is sent.
            Pack pak = new Pack();
            MarshalContainer.marshalMapStringString(pak, this.extendInfo);
            ssTemp.setBytes(pak.toBytes());
        }

        @Override
        public String toString()
        {
            return "PGetApplyListReq { "
                    + "uid = " + uid
                    + ", extendInfo = " + extendInfo + " }";
        }
    }

    // 申请连麦申请列表返回
    public static class PGetApplyListRsp extends EntProtocolAdapter
    {
        public Uint32 result = new Uint32(0);
        public Uint32 uid = new Uint32(0);
        public Uint32 cid = new Uint32(0);
        public Uint32 sid = new Uint32(0);
        /**
         * One string-to-string map per list entry, filled in order by unmarshalColMapStringString.
         */
        public List<Map<String, String>> applyList = new ArrayList<Map<String, String>>();
        public Map<String, String> extendInfo = new HashMap<String, String>();

        public PGetApplyListRsp()
        {
            super(MsgMaxType.LIANMAI_APPLY_MAX, MsgMinType.LIANMAI_APPLY_LIST_RES);
        }

        @Override
        public void unString(ByteString ssTemp)
        {
            // The layout is result, uid, cid, sid, the list of maps, then the single map. The list
            // must be read before extendInfo because every position in the stream is fixed.
            Unpack unpack = new Unpack(ssTemp.getBytes());
            this.result = unpack.popUint32();
            this.uid = unpack.popUint32();
            this.cid = unpack.popUint32();
            this.sid = unpack.popUint32();
            UnmarshalContainer.unmarshalColMapStringString(unpack, this.applyList);
            UnmarshalContainer.unmarshalMapStringString(unpack, this.extendInfo);
        }

        @Override
        public String toString()
        {
            return "PGetApplyListRsp { "
                    + "result = " + result
                    + ", uid = " + uid
                    + ", cid = " + cid
                    + ", sid = " + sid
                    + ", applyList = " + applyList
                    + ", extendInfo = " + extendInfo + " }";
        }
    }

    // 删除申请列表中成员请求
    public static class PDeleteApplyReq extends EntProtocolAdapter
    {
        /**
         * Users to remove, packed by marshalColUint32 ahead of extendInfo, so several users can be
         * removed in one request.
         */
        public List<Uint32> uids = new ArrayList<Uint32>();
        public Map<String, String> extendInfo = new HashMap<String, String>();

        public PDeleteApplyReq()
        {
            // Minor 9 in the apply group.
            super(MsgMaxType.LIANMAI_APPLY_MAX, MsgMinType.LIANMAI_APPLY_DELETE_REQ);
        }

        @Override
        public void toString(ByteString ssTemp)
        {
            Pack pak = new Pack();
            MarshalContainer.marshalColUint32(pak, this.uids);
            MarshalContainer.marshalMapStringString(pak, this.extendInfo);
            ssTemp.setBytes(pak.toBytes());
        }

        @Override
        public String toString()
        {
            return "PDeleteApplyReq { "
                    + "uids = " + uids
                    + ", extendInfo = " + extendInfo + " }";
        }
    }

    // 获取自己连麦开关的请求
    public static class PGetMySwitchReq extends EntProtocolAdapter
    {
        public Uint32 uid = new Uint32(0);
        public Map<String, String> extendInfo = new HashMap<String, String>();

        public PGetMySwitchReq()
        {
            super(MsgMaxType.LIANMAI_APPLY_MAX, MsgMinType.LIANMAI_APPLY_QUERY_SWITCH_REQ);
        }

        @Override
        public void toString(ByteString ssTemp)
        {
            // As in PGetApplyListReq, only extendInfo is packed; uid is left out of the payload.
            Pack pak = new Pack();
            MarshalContainer.marshalMapStringString(pak, this.extendInfo);
            ssTemp.setBytes(pak.toBytes());
        }

        @Override
        public String toString()
        {
            return "PGetMySwitchReq { "
                    + "uid = " + uid
                    + ", extendInfo = " + extendInfo + " }";
        }
    }

    // 获取自己连麦开关的返回
    public static class PGetMySwitchRsp extends EntProtocolAdapter
    {
        public Uint32 result = new Uint32(0);
        public Uint32 uid = new Uint32(0);
        public Uint32 switcher = new Uint32(0); // 个人连麦开关 1->打开 0->关闭
        public Uint32 sysSwitcher = new Uint32(0); // 系统连麦开关 1->打开 0->关闭

        public Map<String, String> extendInfo = new HashMap<String, String>();

        public PGetMySwitchRsp()
        {
            super(MsgMaxType.LIANMAI_APPLY_MAX, MsgMinType.LIANMAI_APPLY_QUERY_SWITCH_RES);
        }

        @Override
        public void unString(ByteString ssTemp)
        {
            // The order is result, uid, the personal switch, the system switch, then the map. Both
            // switches use 1 for open, matching Switch.OPEN.
            Unpack unpack = new Unpack(ssTemp.getBytes());
            this.result = unpack.popUint32();
            this.uid = unpack.popUint32();
            this.switcher = unpack.popUint32();
            this.sysSwitcher = unpack.popUint32();
            UnmarshalContainer.unmarshalMapStringString(unpack, this.extendInfo);
        }

        @Override
        public String toString()
        {
            return "PGetMySwitchRsp { "
                    + "result = " + result
                    + ", uid = " + uid
                    + ", switcher = " + switcher
                    + ", sysSwitcher = " + sysSwitcher
                    + ", extendInfo = " + extendInfo + " }";
        }
    }

    // 申请连麦申请列表变化通知
    public static class PNotifyApplyListInfo extends EntProtocolAdapter
    {
        public Uint32 anchorId = new Uint32(0);
        public Uint32 tid = new Uint32(0);
        public Uint32 sid = new Uint32(0);
        public Uint32 num = new Uint32(0);
        public Map<String, String> extendInfo = new HashMap<String, String>();

        public PNotifyApplyListInfo()
        {
            // Defines only unString, so it is parsed from server bytes and never built for sending
            // here.
            super(MsgMaxType.LIANMAI_APPLY_MAX, MsgMinType.LIANMAI_APPLY_NOTIFY);
        }

        @Override
        public void unString(ByteString ssTemp)
        {
            // The layout is anchorId, tid, sid and num, then the map. The ids are named tid/sid
            // here and tcid/scid in other messages, but each class reads only its own positions.
            Unpack unpack = new Unpack(ssTemp.getBytes());
            this.anchorId = unpack.popUint32();
            this.tid = unpack.popUint32();
            this.sid = unpack.popUint32();
            this.num = unpack.popUint32();
            UnmarshalContainer.unmarshalMapStringString(unpack, this.extendInfo);
        }

        @Override
        public String toString()
        {
            return "PNotifyApplyListInfo { "
                    + "anchorId = " + anchorId
                    + ", tid = " + tid
                    + ", sid = " + sid
                    + ", num = " + num
                    + ", extendInfo = " + extendInfo + " }";
        }
    }

    // 实现设置连麦开关的协议
    public static class PSetMySwitchReq extends EntProtocolAdapter
    {
        public Uint32 uid = new Uint32(0);
        public Uint32 switcher = new Uint32(0);
        public Map<String, String> extendInfo = new HashMap<String, String>();

        public PSetMySwitchReq() {
            // Minor 13 in the apply group. Its reply, minor 14, is the type PSetMySwitchRsp uses.
            super(MsgMaxType.LIANMAI_APPLY_MAX,MsgMinType.LIANMAI_APPLY_SET_SWITCH_REQ);
        }

        @Override
        public void toString(ByteString ssTemp){

            // uid is not packed; the payload is the switcher value followed by the map. For
            // example, switcher set to Switch.OPEN sends 1 and then extendInfo.
            Pack pak = new Pack();

            pak.push(switcher);

            MarshalContainer.marshalMapStringString(pak, this.extendInfo);

            ssTemp.setBytes(pak.toBytes());
        }

        @Override
        public String toString()
        {
            return "PSetMySwitchReq { "
                    + "uid = " + uid
                    + ", switcher = " + switcher
                    + ", extendInfo = " + extendInfo + " }";
        }
    }

    // 实现设置连麦开关的协议
    public static class PSetMySwitchRsp extends EntProtocolAdapter
    {

        public Uint32 result		    			= new Uint32(0);
        public Uint32 uid		    			= new Uint32(0);
        public Uint32 switcher	      	= new Uint32(0);

        public Map<String, String>	extendInfo		= new HashMap<String, String>();

        public PSetMySwitchRsp() {
            super(MsgMaxType.LIANMAI_APPLY_MAX,MsgMinType.LIANMAI_APPLY_SET_SWITCH_RES);
        }

        @Override
        public void unString(ByteString ssTemp)
        {
            // The reply layout is result, uid, switcher, then the map. switcher uses the same 1/0
            // values as the request.
            Unpack unpack = new Unpack(ssTemp.getBytes());
            this.result = unpack.popUint32();
            this.uid = unpack.popUint32();
            this.switcher = unpack.popUint32();

            UnmarshalContainer.unmarshalMapStringString(unpack, this.extendInfo);
        }

        @Override
        public String toString()
        {
            return "PGetMySwitchRsp { "
                    + "result = " + result
                    + ", uid = " + uid
                    + ", switcher = " + switcher
                    + ", extendInfo = " + extendInfo + " }";
        }
    }

    // 提交申请现在申请列表协议
    public static class PApplyLianMaiReq extends EntProtocolAdapter
    {
        public Uint32 uid = new Uint32(0);
        /**
         * Unlike the other String fields in this file, key has no default, so it is null until
         * assigned. It is packed right after uid.
         */
        public String key;
        public Map<String, String> extendInfo = new HashMap<String, String>();

        public PApplyLianMaiReq() {
            super(MsgMaxType.LIANMAI_APPLY_MAX, MsgMinType.LIANMAI_APPLY_APPLY_QEQ);
        }

        @Override
        public void toString(ByteString ssTemp){

            // The layout is uid, key, then the map. This is minor 1 in the apply group;
            // PApplyLianMaiRsp uses minor 2.
            Pack pak = new Pack();
            pak.push(uid);
            pak.push(key);
            MarshalContainer.marshalMapStringString(pak, this.extendInfo);

            ssTemp.setBytes(pak.toBytes());
        }

        @Override
        public String toString()
        {
            return "PApplyLianMaiReq { "
                    + ", uid = " + uid
                    + ", key = " + key
                    + ", extendInfo = " + extendInfo + " }";
        }
    }

    // 提交申请现在申请列表返回
    public static class PApplyLianMaiRsp extends EntProtocolAdapter
    {

        public Uint32 result		    			= new Uint32(0);
        public Uint32 uid		    			= new Uint32(0);
        public Uint32 tcid		    	= new Uint32(0);
        public Uint32 scid	      	= new Uint32(0);

        public Map<String, String>	extendInfo		= new HashMap<String, String>();

        public PApplyLianMaiRsp() {
            super(MsgMaxType.LIANMAI_APPLY_MAX,MsgMinType.LIANMAI_APPLY_APPLY_RES);
        }

        @Override
        public void unString(ByteString ssTemp)
        {

            // The order is result, uid, tcid, scid, then the map. This is the same shape as
            // PCheckLianMaiRes, so the two are told apart only by their type pair, not by their
            // content.
            Unpack unpack = new Unpack(ssTemp.getBytes());
            this.result = unpack.popUint32();
            this.uid = unpack.popUint32();
            this.tcid = unpack.popUint32();
            this.scid = unpack.popUint32();

            UnmarshalContainer.unmarshalMapStringString(unpack, this.extendInfo);
        }

        @Override
        public String toString()
        {
            return "PApplyLianMaiRsp { "
                    + ", result = " + result
                    + ", uid = " + uid
                    + ", tcid = " + tcid
                    + ", scid = " + scid
                    + ", extendInfo = " + extendInfo + " }";
        }
    }

    //取消之前的申请
    public static class PCancelMyApplyReq extends EntProtocolAdapter {

        public Uint32 uid = new Uint32(0);
        public Map<String, String> extendInfo = new HashMap<String, String>();

        public PCancelMyApplyReq(){
            super(MsgMaxType.LIANMAI_APPLY_MAX, MsgMinType.LIANMAI_APPLY_CANCEL_REQ);
        }

        @Override
        public void toString(ByteString ssTemp) {
            // Unlike the get-list and get/set-switch requests, this one puts uid on the wire
            // before the map.
            Pack pak = new Pack();
            pak.push(uid);
            MarshalContainer.marshalMapStringString(pak, this.extendInfo);
            ssTemp.setBytes(pak.toBytes());
        }

        @Override
        public String toString() {
            return "PCancelMyApplyReq { "
                    + ", uid = " + uid
                    + ", extendInfo = " + extendInfo+" }";
        }
    }

    /**
     * 连麦权限请求
     */
    public static class PQueryLianmaiAuthExReq extends EntProtocolAdapter{
        public Uint32 tcid		    	 	= new Uint32(0);					/** ==> 观众所在的tcid */
        public Uint32 scid		         	= new Uint32(0);					/** ==> 观众所在的scid */
        public Map<String, String>	extendInfo		= new HashMap<String, String>();
        public PQueryLianmaiAuthExReq() {
            super(MsgMaxType.MOBILE_LIVE_MAX,MsgMinType.ANCHOR_LIANMAI_AUTH_REQ);
        }

        @Override
        public void toString(ByteString ssTemp) {
            // Packs the channel ids, tcid then scid, followed by the map; no uid is sent. The
            // message is built with MOBILE_LIVE_MAX and minor 300.
            Pack pak = new Pack();
            pak.push(tcid);
            pak.push(scid);
            MarshalContainer.marshalMapStringString(pak, this.extendInfo);
            ssTemp.setBytes(pak.toBytes());
        }

        @Override
        public String toString() {
            return "PQueryLianmaiAuthExReq { "
                    + ", tcid = " + tcid
                    + ", scid = " + scid
                    + ", extendInfo = " + extendInfo + " }";
        }
    }


    /**
     * 连麦权限body
     */
    public static class PQueryLianmaiAuthExResp extends EntProtocolAdapter
    {
        public Uint32 result		    			= new Uint32(0);				/**	==>	请求结果	 */
        public Uint32 reqUid		    			= new Uint32(0);				/**	==>	请求权限的用户uid	 */
        public Uint32 anchorUid		    			= new Uint32(0);					/** ==> 主播uid */
        public Uint32 tcid		    	 	= new Uint32(0);					/** ==> 观众所在的tcid */
        public Uint32 scid		         	= new Uint32(0);					/** ==> 观众所在的scid */
        public Map<String, String>	extendInfo		= new HashMap<String, String>();		/** ==>  扩展数据，按需填	 */

        public PQueryLianmaiAuthExResp() {
            super(MsgMaxType.MOBILE_LIVE_MAX,MsgMinType.ANCHOR_LIANMAI_AUTH_RESP);
        }

        @Override
        public void unString(ByteString ssTemp)
        {
            // Reads result, the requesting uid and the anchor uid, then the channel ids in the
            // same tcid-then-scid order the request used, and finally the map.
            Unpack unpack = new Unpack(ssTemp.getBytes());
            this.result = unpack.popUint32();
            this.reqUid = unpack.popUint32();
            this.anchorUid = unpack.popUint32();
            this.tcid = unpack.popUint32();
            this.scid = unpack.popUint32();
            UnmarshalContainer.unmarshalMapStringString(unpack, this.extendInfo);
        }

        @Override
        public String toString()
        {
            return "PQueryLianmaiAuthExResp { "
                    + "result = " + result
                    + ", reqUid = " + reqUid
                    + ", anchorUid = " + anchorUid
                    + ", tcid = " + tcid
                    + ", scid = " + scid
                    + ", extendInfo = " + extendInfo + " }";
        }
    }

}
