/*
 * Has no fields; the event type itself is the message.
 */
package com.duowan.mobile.livebasebiz.event;

public final class IMobileLiveClient_replayReportFinish_EventArgs {
}
