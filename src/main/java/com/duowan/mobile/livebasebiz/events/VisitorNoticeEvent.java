/*
 * Event payload carrying one nick string, final and set at construction.
 */
package com.duowan.mobile.livebasebiz.events;

public final class VisitorNoticeEvent {
    public final String nick;

    public VisitorNoticeEvent(String nick) {
        this.nick = nick;
    }
}
