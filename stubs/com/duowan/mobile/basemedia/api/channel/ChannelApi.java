/*
 * Keeps channel info, state, mic queue, extend info and ids exactly as callers set them, with no
 * checks, and answers the getters from them. Command methods such as joinChannel or leaveChannel
 * only append one text line to requests and reach no channel service.
 */
package com.duowan.mobile.basemedia.api.channel;

import com.garvato.core.channel.AdminInfo;
import com.garvato.core.channel.ChannelInfo;
import com.garvato.core.channel.ChannelState;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the host app's channel API (com.duowan.mobile.basemedia.api.channel.ChannelApi): keeps the current
 * channel's info, state, mic queue, extend info... that a caller (the host, a test) sets, and answers from them; the
 * channel commands it is given (join, leave, mic invites...) are kept in {@link #requests}, no channel SDK is behind it.
 */
public class ChannelApi {
    public final Map<Long, AdminInfo> adminRoles = new HashMap<>();
    public final Map<Long, Long> subChannelOnlineCounts = new HashMap<>();
    public final List<String> requests = new ArrayList<>();
    private final Map<String, String> extendInfo = new HashMap<>();
    private final List<Long> micQueue = new ArrayList<>();
    private ChannelInfo currentChannelInfo = new ChannelInfo();
    private ChannelState channelState = ChannelState.No_Channel;
    private long currentTopMicId;
    private long channelOwUid;
    private String templateId;
    private String businessId;

    public static class Factory {
        private static final ChannelApi INSTANCE = new ChannelApi();

        public static ChannelApi get() {
            return INSTANCE;
        }
    }

    public ChannelInfo getCurrentChannelInfo() {
        return currentChannelInfo;
    }

    public void setCurrentChannelInfo(ChannelInfo currentChannelInfo) {
        this.currentChannelInfo = currentChannelInfo;
    }

    public ChannelState getChannelState() {
        return channelState;
    }

    public void setChannelState(ChannelState channelState) {
        this.channelState = channelState;
    }

    public long getCurrentTopMicId() {
        return currentTopMicId;
    }

    public void setCurrentTopMicId(long currentTopMicId) {
        this.currentTopMicId = currentTopMicId;
    }

    public long getChannelOwUid() {
        return channelOwUid;
    }

    public void setChannelOwUid(long channelOwUid) {
        this.channelOwUid = channelOwUid;
    }

    public String getTemplateId() {
        return templateId;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }

    public String getBusinessId() {
        return businessId;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public Map<String, String> getExtendInfo() {
        return extendInfo;
    }

    public List<Long> getCurrentMicQueue() {
        return micQueue;
    }

    public AdminInfo getChannelAdminRoles(long uid) {
        return adminRoles.get(uid);
    }

    public long getSubChannelOnlineCount(long subSid) {
        Long count = subChannelOnlineCounts.get(subSid);
        return count == null ? 0 : count;
    }

    public void getSubChannelDisableInfo(long topSid, long subSid) {
        requests.add("getSubChannelDisableInfo " + topSid + " " + subSid);
    }

    public void joinChannel(long sid, long ssid, String password, String templateId, Map<String, String> extendInfo) {
        requests.add("joinChannel " + sid + " " + ssid + " " + templateId + " " + extendInfo);
    }

    public void leaveChannel() {
        requests.add("leaveChannel");
    }

    public void micInviteModChorusMic(long tcid, long invitee, long inviter) {
        requests.add("micInviteModChorusMic " + tcid + " " + invitee + " " + inviter);
    }

    public void cancelInviteModChorusMic(long tcid, long invitee, long inviter) {
        requests.add("cancelInviteModChorusMic " + tcid + " " + invitee + " " + inviter);
    }

    public void sessMicTuorenReq(long uid) {
        requests.add("sessMicTuorenReq " + uid);
    }

    public void sendOneChatText(long toUid, String text) {
        requests.add("sendOneChatText " + toUid + " " + text);
    }
}
