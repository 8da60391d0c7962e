/*
 * Has no fields; the event type is the whole message.
 */
package com.duowan.mobile.livebasebiz.event;

public final class ITouchComponentClient_onSwipeVertical_EventArgs {
}
