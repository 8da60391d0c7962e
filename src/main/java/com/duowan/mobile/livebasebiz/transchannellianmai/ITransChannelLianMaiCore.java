/*
 * Contract for cross-channel co-streaming with another anchor: starting, accepting, refusing and
 * cancelling invitations addressed by uid and top and sub channel ids, controlling who may invite,
 * listing and searching anchors, and setting up or tearing down the shared stream. It also holds
 * the current connection's anchor info, its start time and refusal countdowns, and switches
 * between cross-channel mode and normal mode.
 */
package com.duowan.mobile.livebasebiz.transchannellianmai;

import java.util.Map;

/**
 * 跨频道连麦（一起播）
 */
public interface ITransChannelLianMaiCore {

    boolean isInTransChannelMode();

    void startTransChannelLianMai(long targetUid, long targetTopCid, long targetSubCid, int lianmaiType);

    void acceptTransChannelLianMai(long targetUid, long targetTopCid, long targetSubCid);

    void refuseTransChannelLianMai(long targetUid, long targetTopCid, long targetSubCid);

    void cancelTransChannelLianMai(long targetUid, long targetTopCid, long targetSubCid);

    /**
     * Overload of the three-id cancel that also carries a type string.
     */
    void cancelTransChannelLianMai(long targetUid, long targetTopCid, long targetSubCid, String type);

    void cancelCurrentTransChannelLianMai(String type);

    void cancelBeforeEstablish();

    /**
     * Keys and values here are plain ints, while the protocol's set-switch request carries Uint8
     * keys and Uint32 values.
     */
    void setTransChannelLianMaiInviteSwitch(Map<Integer, Integer> switchTypeMap);

    void queryTransChannelLianMaiInviteSwitch();

    boolean isInviteSwitchAll();

    boolean isInviteSwitchFriend();

    void reqTransChannelLianMaiInviteList(int listType, int pageIndex);

    void queryTransLianMaiAuth();

    void querySearchTransLianMaiAnchor(long yyNumber);

    boolean getTransChannelLianmaiSwitch();

    void establishTransChannelStream(int appId, long sid, long subSid, int lineid);

    void terminateTransChannelLianMaiStream(int appId, long sid, long subSid, int lineid);

    boolean isTransChannelEstablishStream();

    void setLianMaiTypeForFlowServer(int lianMaiType);

    void toTransChannelLianMaiMode();

    void toUnTransChannelLianMaiMode();

    void transChannelLianMaiReset();

    ITransChannelLianMaiProtocol.TransLianMaiAnchorInfo getConnectingInfo();

    void setConnectingInfo(ITransChannelLianMaiProtocol.TransLianMaiAnchorInfo connectingInfo);

    long getConnectingTime();

    void setConnectingTime(long connectingTime);

    long getRefusedCountDownSeconds(long uid);

    void setConnectFrom(int from);

    void setReqPushConsumed(boolean reqPushConsumed);
}
