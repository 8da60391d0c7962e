/*
 * Has no fields; the event type alone is the message.
 */
package com.duowan.mobile.livebasebiz.events;

public final class ILianMaiClient_onEstablishTransChannelStreamBefore_EventArgs {
}
