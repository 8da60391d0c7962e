/** Stand-in for the start-live module's request-event base: the request state (1 sent, 2 answered), the server's base response and message. */
package com.yy.mobile.startlive.event;

import com.yy.lpfm2.clientproto.nano.Lpfm2ClientBase;

public class BaseStartLiveEvent {
    public int state;
    public Lpfm2ClientBase.BaseResp baseResp;
    public String msg;

    public int getCode() {
        return baseResp == null ? -1 : baseResp.code;
    }

    public String getMsg() {
        return msg;
    }
}
