package com.garvato.core.channel;

/** Stand-in for the host app's com.garvato.core.channel.ChannelInfo: the current channel's info as the host keeps it. */
public class ChannelInfo {
    public enum ChannelMode { MicQueue_Mode }

    public long topSid;
    public long subSid;
    public String templateid;
    public ChannelMode channelMode;
    public boolean disableAllText;
    public boolean disableVisitorText;
    public boolean isGuestLimited;
    public boolean forbidGuestSendUrl;
    public boolean forbidMemberSendUrl;
    public int guestMaxLength;
    public boolean auditFailedClose;

    public boolean closeReasonDuetoAuditFailed() {
        return auditFailedClose;
    }
}
