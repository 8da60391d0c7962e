/*
 * Immutable event carrying an int card status and an alert message.
 */
package com.duowan.mobile.livebasebiz.events;

public final class CardStatusChangeEvent {
    public final int status;
    public final String alertMsg;

    public CardStatusChangeEvent(int status, String alertMsg) {
        this.status = status;
        this.alertMsg = alertMsg;
    }
}
