/** Stand-in for the start-live module's LinkMicRequestManager: keeps the interconnect requests sent; a caller (a test) answers them. */
package com.yy.mobile.startlive.api.manager;

import com.yy.lpfm2.clientproto.nano.Lpfm2ClientLiveinterconnect;
import com.yy.mobile.RxBus;
import com.yy.mobile.startlive.event.BaseStartLiveEvent;
import com.yy.mobile.startlive.event.LinkMicHeartBeatEvent;
import com.yy.mobile.startlive.event.LinkMicRequestCloseInterconnectEvent;
import com.yy.mobile.startlive.event.LinkMicRequestInviteInterconnectEvent;
import com.yy.mobile.startlive.event.LinkMicRequestReplyInterconnectEvent;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LinkMicRequestManager {
    private static final LinkMicRequestManager INSTANCE = new LinkMicRequestManager();

    private final List<Object> requests = new CopyOnWriteArrayList<>();
    private String connectId = "";

    public static LinkMicRequestManager getInstance() {
        return INSTANCE;
    }

    public void inviteLiveInterconnect(Lpfm2ClientLiveinterconnect.InviteLiveInterconnectReq req) {
        requests.add(req);
    }

    public void replyInviteLiveInterconnect(Lpfm2ClientLiveinterconnect.ReplyInviteLiveInterconnectReq req) {
        requests.add(req);
    }

    public void closeLiveInterconnect(Lpfm2ClientLiveinterconnect.CloseLiveInterconnectReq req) {
        requests.add(req);
    }

    public void startTransConnectHeartbeat(Lpfm2ClientLiveinterconnect.LiveInterconnectHeartbeatReq req) {
        requests.add(req);
    }

    public String getConnectId() {
        return connectId;
    }

    public void resetConnectId() {
        connectId = "";
    }

    public void setConnectId(String connectId) {
        this.connectId = connectId;
    }

    public List<Object> getRequests() {
        return requests;
    }

    public <T> T getLastRequest(Class<T> cls) {
        for (int i = requests.size() - 1; i >= 0; i--) {
            if (cls.isInstance(requests.get(i))) {
                return cls.cast(requests.get(i));
            }
        }
        return null;
    }

    /** Answers the last request of the event's kind: fills the event's originReq if unset and posts the event. */
    public void answer(BaseStartLiveEvent event) {
        if (event instanceof LinkMicRequestInviteInterconnectEvent) {
            LinkMicRequestInviteInterconnectEvent e = (LinkMicRequestInviteInterconnectEvent) event;
            e.originReq = e.originReq != null ? e.originReq : getLastRequest(Lpfm2ClientLiveinterconnect.InviteLiveInterconnectReq.class);
        } else if (event instanceof LinkMicRequestReplyInterconnectEvent) {
            LinkMicRequestReplyInterconnectEvent e = (LinkMicRequestReplyInterconnectEvent) event;
            e.originReq = e.originReq != null ? e.originReq : getLastRequest(Lpfm2ClientLiveinterconnect.ReplyInviteLiveInterconnectReq.class);
        } else if (event instanceof LinkMicRequestCloseInterconnectEvent) {
            LinkMicRequestCloseInterconnectEvent e = (LinkMicRequestCloseInterconnectEvent) event;
            e.originReq = e.originReq != null ? e.originReq : getLastRequest(Lpfm2ClientLiveinterconnect.CloseLiveInterconnectReq.class);
        } else if (event instanceof LinkMicHeartBeatEvent) {
            LinkMicHeartBeatEvent e = (LinkMicHeartBeatEvent) event;
            e.originReq = e.originReq != null ? e.originReq : getLastRequest(Lpfm2ClientLiveinterconnect.LiveInterconnectHeartbeatReq.class);
        }
        RxBus.getDefault().post(event);
    }
}
