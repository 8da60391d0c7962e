/*
 * Has no fields; the event type itself is the whole message.
 */
package com.duowan.mobile.livebasebiz.event;

public final class ILiveClient_onPreviewStartSuccess_EventArgs {
}
